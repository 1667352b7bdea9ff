/*
 * Dialog click handler that lets the dialog close through wyshowActivity.allowDialogClose. It then
 * posts DelayedExitRunnable with the thread passed in, which stops that thread and leads to the
 * login screen.
 */
package cn.gartador.weibo;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements android.content.DialogInterface.OnClickListener {
    ConfirmDialogClickListener(wyshowActivity wyshowactivity, Thread thread) {
        owner = wyshowactivity;
        this.thread = thread;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        wyshowActivity.allowDialogClose(dialoginterface);
        owner.uiHandler.post(new DelayedExitRunnable(this, thread));
    }

    final wyshowActivity owner;
    private final Thread thread;
}
