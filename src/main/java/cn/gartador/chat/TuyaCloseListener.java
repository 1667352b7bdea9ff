/*
 * Close-button handler that finishes the drawing activity without saving the image or setting a
 * result.
 */
package cn.gartador.chat;

import android.view.View;

final class TuyaCloseListener implements View.OnClickListener {
    final TuyaActivity activity;

    TuyaCloseListener(TuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
