/*
 * Click handler for the album panel, identical to HideClPanelAltClickListener; it changes only
 * albumLayout's visibility.
 */
package cn.gartador.chat;

import android.view.View;

final class HideClPanelClickListener implements View.OnClickListener {
    final ChatActivity activity;

    HideClPanelClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        // This only hides the album layout.
        activity.albumLayout.setVisibility(View.GONE);
    }
}
