/*
 * Exit-dialog button handler: it calls allowDialogDismiss on the dialog, then posts ExitTask2 with
 * the thread that ExitTask2 will interrupt before returning to login.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class ExitDialogClickListener2 implements DialogInterface.OnClickListener {
    final attsActivity activity;
    private final Thread thread;

    ExitDialogClickListener2(attsActivity activity, Thread thread) {
        this.activity = activity;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        attsActivity.allowDialogDismiss(dialog);
        activity.handler.post(new ExitTask2(this, thread));
    }
}
