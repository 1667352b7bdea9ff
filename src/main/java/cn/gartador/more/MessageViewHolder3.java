/*
 * Caches one popup row's container and message text views, so getView can skip findViewById on
 * reused rows.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder3 {
	RelativeLayout container;
	final MoreActivity activity;
	TextView messageText;

	MessageViewHolder3(MoreActivity moreActivity) {
		activity = moreActivity;
	}
}
