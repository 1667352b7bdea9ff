/*
 * Click handler that asks for confirmation before clearing. The clear dialog opens only when at
 * least one stroke exists and the dialog is not already showing.
 */
package cn.gartador.chat;

import android.view.View;

import cn.valvara.gartador.model.TuyaView;

final class TuyaPopupShowListener implements View.OnClickListener {
    final TuyaActivity activity;

    TuyaPopupShowListener(TuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The stroke count comes from a static on TuyaView, not from this activity's view
        // instance.
        if (TuyaView.getStrokeCount() > 0 && !this.activity.clearDialog.isShowing()) {
            this.activity.clearDialog.show();
        }
    }
}
