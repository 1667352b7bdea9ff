/*
 * Click handler that shows the colour palette and its prompt. It first highlights the swatch for
 * the drawing view's current paint colour, so the selection matches what will be drawn.
 */
package cn.gartador.chat;

import android.view.View;

final class TuyaPaletteToggleListener implements View.OnClickListener {
    final TuyaActivity activity;

    TuyaPaletteToggleListener(TuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int selectedColor = this.activity.tuyaView.getPaintColor();
        TuyaActivity.updateColorSelection(activity, selectedColor);
        this.activity.colorScrollView.setVisibility(View.VISIBLE);
        this.activity.promptText.setVisibility(View.VISIBLE);
    }
}
