/*
 * Dialog button handler that first calls allowDialogDismiss on the clicked dialog. It then queues
 * an ExitRunnable on the activity handler and passes along the thread that ExitRunnable will
 * interrupt.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    ExitDialogClickListener(PLNewActivity activity, Thread thread) {
        this.activity = activity;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PLNewActivity.allowDialogDismiss(dialog);
        this.activity.handler.post(new ExitRunnable(this, this.thread));
    }

    final PLNewActivity activity;
    private final Thread thread;

}
