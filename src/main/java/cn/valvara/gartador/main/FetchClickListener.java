/*
 * Shows fetchDialog, then starts a FetchThread that calls refreshProject off the UI thread and
 * posts the dismissal back.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class FetchClickListener implements View.OnClickListener {
    final PLShowActivity activity;

    FetchClickListener(PLShowActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        try {
            activity.fetchDialog.show();
        } catch (Exception ignored) {
        }
        new FetchThread(this).start();
    }
}
