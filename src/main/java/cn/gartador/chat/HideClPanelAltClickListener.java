/*
 * Click handler for the album panel. Each click sets albumLayout to GONE, the same as
 * HideClPanelClickListener, and touches nothing else.
 */
package cn.gartador.chat;

import android.view.View;

final class HideClPanelAltClickListener implements View.OnClickListener {
    final ChatActivity activity;

    HideClPanelAltClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
       // This only hides the album layout.
       activity.albumLayout.setVisibility(View.GONE);
    }
}
