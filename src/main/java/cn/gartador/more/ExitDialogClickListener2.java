/*
 * Dialog button handler that first calls WFinfoActivity.allowDialogClose on the dialog, then posts
 * an ExitAfterInterruptRunnable to the activity's checker, passing on the thread that runnable
 * will interrupt.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ExitDialogClickListener2 implements DialogInterface.OnClickListener {
    final WFinfoActivity activity;
    private final Thread thread;

    ExitDialogClickListener2(WFinfoActivity wFinfoActivity, Thread thread) {
        activity = wFinfoActivity;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WFinfoActivity.allowDialogClose(dialog);
        activity.checker.post(new ExitAfterInterruptRunnable(this, thread));
    }
}
