/*
 * On click, toggles the chat adapter's name filter and then hides the head layout, so the panel
 * closes after the filter changes.
 */
package cn.gartador.chat;

import android.view.View;

final class HideChPanelAndClearListener implements View.OnClickListener {
    final ChatActivity activity;

    HideChPanelAndClearListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.chatAdapter.toggleNameFilter();
        activity.headLayout.setVisibility(View.GONE);
    }
}
