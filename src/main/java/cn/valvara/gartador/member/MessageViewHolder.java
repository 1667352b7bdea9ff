/*
 * Per-row cache of a popup row's container and text views. MessageListAdapter.getView fills it and
 * stores it as the row view's tag.
 */
package cn.valvara.gartador.member;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder {
    RelativeLayout container;
    TextView messageText;
    final MemberActivity activity;
    MessageViewHolder(MemberActivity activity) {
        this.activity = activity;
    }
}
