/*
 * Handles the dialog's confirm button: it calls allowDismiss on the dialog, then posts
 * DialogConfirmRunnable to the activity handler, passing on the worker thread to interrupt.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final salesActivity activity;
    private final Thread worker;

    DialogConfirmListener(salesActivity salesactivity, Thread thread) {
        activity = salesactivity;
        worker = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	salesActivity.allowDismiss(dialog);
        activity.handler.post(new DialogConfirmRunnable(this, worker));
    }
}
