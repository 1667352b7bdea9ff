/*
 * Dialog button handler for AddActivity. It passes the clicked dialog to
 * AddActivity.allowDialogClose, then posts an AddExitRunnable holding the timeout thread to the
 * activity's handler.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;

final class AddExitConfirmListener implements DialogInterface.OnClickListener {
    final AddActivity activity;
    private final Thread thread;

    AddExitConfirmListener(AddActivity addActivity, Thread timeoutThread) {
        this.activity = addActivity;
        this.thread = timeoutThread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddActivity.allowDialogClose(dialog);
        activity.handler.post(new AddExitRunnable(this, thread));
    }
}
