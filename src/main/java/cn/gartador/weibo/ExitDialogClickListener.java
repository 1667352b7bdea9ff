/*
 * Positive-button handler for an exit dialog. It closes the dialog through
 * WeiboActivity.closeDialog, then posts an ExitRunnable to the activity handler, handing over the
 * thread that runnable will interrupt.
 */
package cn.gartador.weibo;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final WeiboActivity activity;
    private final Thread thread;

    ExitDialogClickListener(WeiboActivity activity, Thread thread) {
        super();
        this.activity = activity;
        this.thread = thread;
    }

    public final void onClick(DialogInterface dialog, int which) {
        WeiboActivity.closeDialog(dialog);
        this.activity.handler.post(new ExitRunnable(this, this.thread));
    }
}
