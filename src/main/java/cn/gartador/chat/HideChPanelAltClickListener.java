/*
 * Click handler for the head panel. Each click sets headLayout to GONE, the same as
 * HideChPanelClickListener.
 */
package cn.gartador.chat;

import android.view.View;

final class HideChPanelAltClickListener implements View.OnClickListener {
    final ChatActivity activity;

    HideChPanelAltClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        // This only hides the head layout.
        activity.headLayout.setVisibility(View.GONE);
    }
}
