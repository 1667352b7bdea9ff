/*
 * Row view holder for MessageListAdapter3 that keeps a row's container and message text so a
 * recycled row skips findViewById.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageItemHolder {
    RelativeLayout container;
    TextView message;
    final WBActivity activity;

    MessageItemHolder(WBActivity activity) {
        this.activity = activity;
    }
}
