/*
 * Caches a popup message row's clickable layout and text view, stored as the row's tag by
 * MessageListAdapter.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder {
	final shmaninfoActivity activity;
	RelativeLayout rowLayout;
	TextView messageView;

	MessageViewHolder(shmaninfoActivity owner) {
		activity = owner;
	}
}
