/*
 * Holds one popup row's text and container views, stored as the row's tag so MessageListAdapter2
 * can rebind recycled rows.
 */
package cn.valvara.gartador.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder {
    TextView text;
    RelativeLayout container;
    final questSelectActivity activity;

    MessageViewHolder(questSelectActivity activity) {
        this.activity = activity;
    }
}
