/*
 * Handles a dialog button by closing the dialog through the static GRActivity.closeExitDialog,
 * then posting a CancelExitRunnable with the given thread to the activity's handler, so the exit
 * steps run on that handler's thread.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener
{
    final GRActivity activity;
    private final Thread thread;

    CancelDialogClickListener(GRActivity grActivity, Thread thread) {
        this.activity = grActivity;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GRActivity.closeExitDialog(dialog);
        activity.handler.post(new CancelExitRunnable(this, thread));
	}
}
