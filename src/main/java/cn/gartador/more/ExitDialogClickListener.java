/*
 * Dialog button handler. It lets MainbgActivity close the dialog, then posts an ExitRunnable
 * carrying the constructor's thread to the activity's handler, so the exit work runs from that
 * handler's queue.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final MainbgActivity activity;
    private final Thread thread;

    ExitDialogClickListener(MainbgActivity activity, Thread thread) {
        this.activity = activity;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainbgActivity.allowDialogDismiss(dialog);
        activity.handler.post(new ExitRunnable(this, thread));
    }
}
