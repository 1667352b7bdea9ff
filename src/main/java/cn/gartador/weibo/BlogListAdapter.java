package cn.gartador.weibo;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.util.AppConfig;
import java.util.Date;

/**
 * Tab1/Tab3 list: one blog per row from activity.displayItems.
 */
final class BlogListAdapter extends BaseAdapter {
	final wyNewsActivity activity;

	BlogListAdapter(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.displayItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.displayItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		WeiboDetailHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.wynews_item1, null);
			holder = new WeiboDetailHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.wynew_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.wynew_item_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.wynew_item_con);
			holder.sourceText = (TextView) convertView.findViewById(R.id.wynew_item_tip);
			holder.commentText = (TextView) convertView.findViewById(R.id.wynew_pin_text);
			holder.likeText = (TextView) convertView.findViewById(R.id.wynew_zan_text);
			holder.repostText = (TextView) convertView.findViewById(R.id.wynew_read_text);
			holder.headImage = (ImageView) convertView.findViewById(R.id.wynew_item_img);
			holder.sexImage = (ImageView) convertView.findViewById(R.id.wynew_zan_img);
			holder.contentRow = (RelativeLayout) convertView.findViewById(R.id.wynew_copy);
			holder.repostRow = (RelativeLayout) convertView.findViewById(R.id.wynew_zan);
			holder.nameRow = (RelativeLayout) convertView.findViewById(R.id.wynew_read);
			holder.timeRow = (RelativeLayout) convertView.findViewById(R.id.wynew_pin);
			convertView.setTag(holder);
		} else {
			holder = (WeiboDetailHolder) convertView.getTag();
		}
		BlogEntry blog = (BlogEntry) activity.displayItems.get(position);
		if (AppConfig.getCustomFlag(activity.getApplicationContext()).equals("0") || blog.getDept() == null || blog.getDept().length() < 2) {
			holder.nameText.setText(blog.getName());
		} else {
			holder.nameText.setText(blog.getName() + "(" + blog.getDept() + ") ");
		}
		holder.contentText.setText("");
		wyNewsActivity.appendEmojiText(activity, wyNewsActivity.unescapeSymbols(blog.getContent()), holder.contentText);
		if (holder.contentText.getLineCount() > 3) {
			holder.sourceText.setText("(全文阅读...)");
		} else {
			holder.sourceText.setText("");
		}
		// time is in seconds
		holder.timeText.setText(activity.shortDateFormat.format(new Date(blog.getTime() * 1000L)));
		holder.commentText.setText(blog.getCommentCount());
		holder.likeText.setText(blog.getZanCount());
		holder.repostText.setText(blog.getReadCount());
		if (!blog.getImageUrl().equals("无图片")) {
			holder.headImage.setVisibility(View.VISIBLE);
			String path = blog.getLocalPath();
			NetImageStore imageStore = new NetImageStore(activity.getApplicationContext());
			imageStore.open();
			try {
				Cursor c = imageStore.queryHave(blog.getImageUrl());
				if (c.moveToNext()) {
					path = c.getString(0);
				}
				c.close();
			} catch (Exception ex) {
			}
			imageStore.close();
			Bitmap bitmap = null;
			if (path != null && !path.equals("未下载")) {
				bitmap = wyNewsActivity.loadMidBitmap(path);
			}
			if (bitmap != null) {
				holder.headImage.setImageBitmap(bitmap);
			} else {
				holder.headImage.setImageResource(R.drawable.pub_img);
			}
			holder.headImage.setOnClickListener(new ViewImageClickListener(this, position));
		} else {
			holder.headImage.setVisibility(View.GONE);
		}
		if (blog.getLikeStatus().equals("no") && !blog.getName().equals(AppConfig.getCategory())) {
			holder.sexImage.setImageResource(R.drawable.wy_zan);
		} else {
			holder.sexImage.setImageResource(R.drawable.wy_zan2);
		}
		holder.contentRow.setOnClickListener(new CopyContentListener(this, position));
		holder.repostRow.setOnClickListener(new ForwardClickListener(this, position));
		return convertView;
	}
}
