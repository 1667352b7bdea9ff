/*
 * Dialog button handler that confirms leaving. It re-enables dismissal of the dialog, then posts
 * an ExitRunnable3 to the activity handler, which stops the worker thread and opens login.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ConfirmExitListener implements DialogInterface.OnClickListener {
    final WFActivity activity;
    private final Thread worker;

    ConfirmExitListener(WFActivity activity, Thread worker) {
        this.activity = activity;
        this.worker = worker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WFActivity.enableDialogDismiss(dialog);
        activity.handler.post(new ExitRunnable3(this, worker));
    }
}
