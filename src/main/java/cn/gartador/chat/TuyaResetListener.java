/*
 * Click handler that calls reset on the drawing view directly, without the stroke check and
 * confirmation dialog used before clearAll.
 */
package cn.gartador.chat;

import android.view.View;

final class TuyaResetListener implements View.OnClickListener {
    final TuyaActivity activity;

    TuyaResetListener(TuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.tuyaView.reset();
    }
}
