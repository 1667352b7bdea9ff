/*
 * Confirm-button handler for a PIActivity dialog. It lets the dialog close, then posts an
 * ExitRunnable to the activity's handler, carrying the thread to be stopped.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

final class DialogConfirmListener implements
		DialogInterface.OnClickListener {
    private final Thread thread;
    final PIActivity activity;

    DialogConfirmListener(PIActivity activity, Thread thread) {
        this.activity = activity;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PIActivity.allowDialogDismiss(dialog);
        activity.handler.post(new ExitRunnable(DialogConfirmListener.this, thread));
    }
}
