/*
 * Holds the message text and clickable container of one notification row, cached in the row's tag.
 */
package cn.valvara.gartador.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder2 {
    TextView message;

    RelativeLayout container;
    final MCActivity activity;

    MessageViewHolder2(MCActivity activity) {
        this.activity = activity;
    }
}
