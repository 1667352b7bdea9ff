/*
 * Dialog button handler for confirming exit: lets the dialog close, then posts an ExitRunnable5
 * that interrupts the given thread and returns to the login screen.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ExitConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final hodgeActivity activity;
    private final Thread thread;

    ExitConfirmClickListener(hodgeActivity activity, Thread thread) {
        this.activity = activity;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        hodgeActivity.allowDialogDismiss(dialog);
        this.activity.handler.post(new ExitRunnable5(this, thread));
    }
}
