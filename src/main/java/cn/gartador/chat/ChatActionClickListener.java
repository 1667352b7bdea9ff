/*
 * Click handler that hides the chat screen's bottom bar through the static
 * ChatActivity.hideBottomBar helper.
 */
package cn.gartador.chat;

import android.view.View;

final class ChatActionClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatActionClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        ChatActivity.hideBottomBar(this.activity);
    }
}
