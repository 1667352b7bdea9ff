/*
 * Same hiding behaviour in a separate listener: each click sets memberLayout and footerLayout to
 * GONE, and repeated clicks leave them hidden.
 */
package cn.gartador.chat;

import android.view.View;

final class HideViewsClickListener2 implements View.OnClickListener {

    final ChatActivity activity;

    HideViewsClickListener2(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        // Same effect as HideViewsClickListener: both panels become View.GONE.
        this.activity.memberLayout.setVisibility(View.GONE);
        this.activity.footerLayout.setVisibility(View.GONE);
    }
}
