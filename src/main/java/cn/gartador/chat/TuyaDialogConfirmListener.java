/*
 * Dialog button handler that clears all drawing on the canvas. It ignores the button index, so it
 * acts the same for any button it is attached to.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

final class TuyaDialogConfirmListener implements DialogInterface.OnClickListener {
    final TuyaActivity activity;

    TuyaDialogConfirmListener(TuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.tuyaView.clearAll();
    }
}
