/*
 * Dialog button handler that lets MoreActivity close the dialog, then posts a MoreExitRunnable
 * with the constructor's thread to the activity's handler, so the exit work runs from that
 * handler's queue.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class MoreExitDialogClickListener implements DialogInterface.OnClickListener {

    final MoreActivity activity;
    private final Thread thread;

    MoreExitDialogClickListener(MoreActivity activity, Thread thread) {
        this.activity = activity;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoreActivity.dismissDialog(dialog);
        activity.handler.post(new MoreExitRunnable(this, thread));
    }
}
