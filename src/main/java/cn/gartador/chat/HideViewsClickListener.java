/*
 * Click handler that hides both the member panel and the footer panel of ChatActivity; it shows
 * nothing and changes no other state.
 */
package cn.gartador.chat;

import android.view.View;

final class HideViewsClickListener implements View.OnClickListener {

    final ChatActivity activity;

    HideViewsClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        // Both panels collapse and give up their layout space.
        this.activity.memberLayout.setVisibility(View.GONE);
        this.activity.footerLayout.setVisibility(View.GONE);
    }
}
