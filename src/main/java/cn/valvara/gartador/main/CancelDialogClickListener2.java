package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class CancelDialogClickListener2 implements DialogInterface.OnClickListener {
    final SelfActivity activity;
    private final Thread worker;
    CancelDialogClickListener2(SelfActivity activity, Thread worker) {
        this.activity = activity;
        this.worker = worker;
    }

    /**
     * Passes the dialog to allowDialogClose first, then queues the interrupt and redirect on uiHandler
     * instead of running them inside the click.
     */
    public final void onClick(DialogInterface dialog, int which) {
        SelfActivity.allowDialogClose(dialog);
        activity.uiHandler.post(new InterruptAndRedirectRunnable(this, worker));
    }
}
