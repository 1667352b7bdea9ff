/*
 * Dialog button listener that passes the clicked dialog to upsaleActivity.markDialogShowing, then
 * posts a CancelDialogRunnable for the given worker thread to the activity's handler.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final upsaleActivity activity;
    private final Thread worker;

    CancelDialogClickListener(upsaleActivity activity, Thread worker) {
        this.activity = activity;
        this.worker = worker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        upsaleActivity.markDialogShowing(dialog);
        // The interrupt and the login redirect happen later on the handler, not inside this click
        // callback.
        activity.handler.post(new CancelDialogRunnable(this, worker));

    }
}
