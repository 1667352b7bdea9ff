/*
 * Dialog button handler that calls restoreDialog and then posts StopThreadRunnable for the given
 * thread. It posts to a new Handler on the calling thread's looper, so the stop work runs after
 * this click returns.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;
import android.os.Handler;

final class StopThreadListener implements
        android.content.DialogInterface.OnClickListener {
    private final Thread thread;
    final MemberActivity activity;

    StopThreadListener(MemberActivity activity, Thread thread) {
        this.activity = activity;
        this.thread = thread;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MemberActivity.restoreDialog(dialog);
        (new Handler()).post(new StopThreadRunnable(this, thread));
    }
}
