/*
 * Caches a popup row's layout and text views for MessageAdapter, with a link to the activity.
 */
package cn.gartador.chat;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder {

	RelativeLayout layout;

	TextView text;
	final ChatActivity activity;
	MessageViewHolder(ChatActivity chatActivity) {
		activity = chatActivity;
	}

}
