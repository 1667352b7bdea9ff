/*
 * Forwards every click on its view to ChatActivity.refreshGroupView and keeps no state of its own.
 */
package cn.gartador.chat;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ActionClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.refreshGroupView();
    }
}
