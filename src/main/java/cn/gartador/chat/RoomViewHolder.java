/*
 * Caches a row's three views so RoomListAdapter looks them up only when the row is inflated.
 */
package cn.gartador.chat;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder设计模式提高ListView效率
 *
 */
final class RoomViewHolder {
	ImageView headView;
	TextView timeView;
	TextView titleView;

	RoomViewHolder(final RoomListAdapter adapter) {
		this.adapter = adapter;
	}

	final RoomListAdapter adapter;

}
