/*
 * Lists the comments in the activity's blogList, one row per CommentItem, numbering the rows as
 * floors from 1. getView reuses a recycled row through its CommentItemHolder tag, then fills in
 * the author, the floor number and the unescaped content.
 */
package cn.gartador.weibo;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.CommentItem;

final class CommentListAdapter extends BaseAdapter {
    final wyshowActivity activity;

    CommentListAdapter(wyshowActivity wyshowActivity) {
	this.activity = wyshowActivity;
    }

    @Override
    public final int getCount() {
	return this.activity.blogList.size();
    }

    @Override
    public final Object getItem(int position) {
	return position;
    }

    @Override
    public final long getItemId(int position) {
	return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
	CommentItemHolder holder;
	if (view == null) {
	    view = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.wypl_item, null);
	    holder = new CommentItemHolder(this);
	    holder.vestText = (TextView) view.findViewById(R.id.wypl_item_vest);
	    holder.timeText = (TextView) view.findViewById(R.id.wypl_item_time);
	    holder.contentText = (TextView) view.findViewById(R.id.wypl_item_content);
	    holder.itemLayout = (RelativeLayout) view.findViewById(R.id.wypl_item_lay);
	    view.setTag(holder);
	} else {
	    holder = (CommentItemHolder) view.getTag();
	}

	CommentItem wypl2 = (CommentItem) this.activity.blogList.get(position);
	Log.d("blog", "wypl2.getPaper():" + wypl2.getPaper());
	// The paper text is appended in parentheses only when present: vest Wang with paper Sales
	// shows "Wang(Sales)", while a null or empty paper shows just "Wang".
	if (wypl2.getPaper() == null || wypl2.getPaper().length() <= 0) {
	    holder.vestText.setText(wypl2.getVest());
	} else {
	    holder.vestText.setText(String.valueOf(wypl2.getVest()) + "(" + wypl2.getPaper() + ")");
	}
	// Position 0 shows as 1楼 and position 4 as 5楼.
	holder.timeText.setText(String.valueOf(position + 1) + "楼");
	holder.contentText.setText(wyshowActivity.unescapeSymbols(wypl2.getContent()));
	// The minimum height comes from the row layout's current height, which is 0 for a view not yet
	// laid out.
	view.setMinimumHeight(holder.itemLayout.getHeight());
	return view;
    }
}
