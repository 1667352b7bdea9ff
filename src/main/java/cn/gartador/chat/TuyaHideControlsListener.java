/*
 * Click handler that hides the colour palette scroller and its prompt text together;
 * TuyaPaletteToggleListener shows both again.
 */
package cn.gartador.chat;

import android.view.View;

final class TuyaHideControlsListener implements View.OnClickListener {
    final TuyaActivity activity;

    TuyaHideControlsListener(TuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.colorScrollView.setVisibility(View.GONE);
        this.activity.promptText.setVisibility(View.GONE);
    }
}
