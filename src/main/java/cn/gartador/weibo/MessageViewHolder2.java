/*
 * Holds the container layout and message text view of one pop_item row; MessageListAdapter2 stores
 * it as the row's tag so the views are found only once.
 */
package cn.gartador.weibo;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder2 {
    final wywelActivity activity;
    RelativeLayout container;
    TextView messageText;

    MessageViewHolder2(wywelActivity activity) {
        super();
        this.activity = activity;
    }
}
