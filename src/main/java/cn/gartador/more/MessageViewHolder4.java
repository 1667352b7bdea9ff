/*
 * Row holder for the more screen's message list, caching one row's container layout and text view.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder4 {
    RelativeLayout layout;
    TextView text;
    final MoreExActivity activity;
    
    
    MessageViewHolder4(MoreExActivity activity) {
		this.activity = activity;
	}

}
