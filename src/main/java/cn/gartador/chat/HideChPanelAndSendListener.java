/*
 * On click, hides the head layout first and then asks the chat adapter to start a group chat for
 * the activity's chatId.
 */
package cn.gartador.chat;

import android.view.View;

final class HideChPanelAndSendListener implements View.OnClickListener {
    final ChatActivity activity;

    HideChPanelAndSendListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.headLayout.setVisibility(View.GONE);
        activity.chatAdapter.startGroupChat(activity.chatId);
    }
}
