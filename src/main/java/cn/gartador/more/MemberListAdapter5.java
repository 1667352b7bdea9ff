/*
 * List adapter that renders the activity's finalList strings as member rows, and treats entries
 * containing the "{部门}" marker as section headers. Each row is inflated once, and its child views
 * are cached in a MemberViewHolder4 kept in the view's tag for reuse on later binds.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class MemberListAdapter5 extends BaseAdapter {

	final offlinefileActivity activity;

	MemberListAdapter5(offlinefileActivity activity) {
		this(activity, (byte) 0);
	}

	private MemberListAdapter5(offlinefileActivity activity, byte unused) {
		this.activity = activity;

	}

	/**
	 * The count reads the activity's list on each call, so the adapter follows whatever finalList
	 * currently holds.
	 */
	public final int getCount() {
		return activity.finalList.size();
	}

	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		MemberViewHolder4 viewholder;
		String s;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.fmemlist_item_back, null);
			viewholder = new MemberViewHolder4(this);
			viewholder.layout = (RelativeLayout) view
					.findViewById(R.id.team_list_lay);
			viewholder.label = (TextView) view.findViewById(R.id.team_list_text);
			viewholder.checkBox = (ImageView) view
					.findViewById(R.id.fmem_item_cb);
			view.setTag(viewholder);
		} else {
			viewholder = (MemberViewHolder4) view.getTag();
		}

		// Both branches set text size, background and checkbox visibility, because a recycled row
		// keeps the settings of the last row it showed.
		s = (String) activity.finalList.get(position);
		if (s.indexOf("{部门}") != -1) {
			viewholder.layout.setBackgroundResource(R.drawable.unsel);
			viewholder.checkBox.setVisibility(View.GONE);
			viewholder.label.setTextSize(22f);
			// Header text is everything before the first "{": for example, "Sales{部门}" shows
			// "Sales".
			viewholder.label.setText(s.substring(0, s.indexOf("{")));
		} else {
			viewholder.label.setTextSize(18f);
			viewholder.layout.setBackgroundResource(R.drawable.health_listbg);
			viewholder.checkBox.setVisibility(View.GONE);
			// Member rows show the characters from index 12 up to the first ")[".
			viewholder.label.setText(s.substring(12, s.indexOf(")[")));
		}
		return view;
	}

}
