/*
 * Dismisses the clicked dialog, then posts a CancelWaitTask to the activity handler, passing along
 * the wait thread that task will interrupt.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class CancelWaitDialogListener implements DialogInterface.OnClickListener {
    final synActivity owner;
    private final Thread waitThread;

    CancelWaitDialogListener(synActivity owner, Thread waitThread) {
        this.owner = owner;
        this.waitThread = waitThread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        synActivity.dismissDialog(dialog);
        owner.handler.post(new CancelWaitTask(this, waitThread));
    }
}
