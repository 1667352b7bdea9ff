/*
 * Click handler that shows the info dialog, ignoring any error in showing it, and starts
 * PmListFetchThread to load the list off the main thread.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class PmListClickListener implements View.OnClickListener {
    final questSelectActivity activity;

    PmListClickListener(questSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.activity.infoDialog.show();
        } catch (Exception e) {
        }
        new PmListFetchThread(this).start();
    }
}
