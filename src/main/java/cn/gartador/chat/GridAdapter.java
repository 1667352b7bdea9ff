/*
 * Supplies the grid of music items straight from the activity's musicItems array. Every cell shows
 * the same music icon with the item's title. Rows are recycled through a GridViewHolder stored as
 * the view tag.
 */
package cn.gartador.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

public final class GridAdapter extends BaseAdapter {

	/**
	 * Reads the array length on every call, so a replaced array shows up after the adapter is
	 * notified.
	 */
	public int getCount() {
		return activity.musicItems.length;
	}

	public Object getItem(int position) {
		return activity.musicItems[position];
	}

	/**
	 * The position doubles as the id, so ids are not stable if the array is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder viewHolder;
		String gMusicTitle;
		// A new view is inflated and its children looked up only once; recycled views reuse the
		// holder saved in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.gridview_child, null);
			viewHolder = new GridViewHolder(this);
			viewHolder.text = (TextView) convertView
					.findViewById(R.id.gridtext);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.gridimg);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (GridViewHolder) convertView.getTag();

		gMusicTitle = activity.musicItems[position];
		// The icon is set again on every bind because recycled views arrive already filled.
		viewHolder.image.setImageResource(R.drawable.chat_music);
		viewHolder.text.setText(gMusicTitle);

		return convertView;
	}

	public GridAdapter(ChatActivity chatActivity) {
		super();
		activity = chatActivity;
	}

	final ChatActivity activity;

}
