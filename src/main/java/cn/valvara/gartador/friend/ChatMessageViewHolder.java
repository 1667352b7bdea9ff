/*
 * Holds a row's layout and message text view, so ChatMessageAdapter can rebind a recycled row
 * without looking the views up again.
 */
package cn.valvara.gartador.friend;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ChatMessageViewHolder {

	final GRActivity activity;
	RelativeLayout layout;
	TextView msgView;
	
	ChatMessageViewHolder(GRActivity activity) {
		this.activity = activity;
	}
}
