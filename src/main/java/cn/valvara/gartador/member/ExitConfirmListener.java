/*
 * Dialog button handler for MemberImActivity. It passes the clicked dialog to
 * MemberImActivity.markDialogShowing, then posts an ExitRunnable holding the timeout thread to the
 * activity's handler.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MemberImActivity activity;
    private final Thread thread;

    ExitConfirmListener(MemberImActivity activity, Thread timeoutThread) {
        this.activity = activity;
        this.thread = timeoutThread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MemberImActivity.markDialogShowing(dialog);
        activity.handler.post(new ExitRunnable(this, thread));
    }
}
