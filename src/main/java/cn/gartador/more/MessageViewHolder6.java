package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views for MessageListAdapter9, cached on each row's tag.
 */
final class MessageViewHolder6 {

	MessageViewHolder6(hodgeActivity activity) {
		this.activity = activity;
	}

	RelativeLayout container;
	TextView messageText;
	final hodgeActivity activity;
}
