/*
 * Click handler for the head panel, identical to HideChPanelAltClickListener; it touches no state
 * besides headLayout's visibility.
 */
package cn.gartador.chat;

import android.view.View;

final class HideChPanelClickListener implements View.OnClickListener {
    final ChatActivity activity;

    HideChPanelClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        // This only hides the head layout.
        activity.headLayout.setVisibility(View.GONE);
    }
}
