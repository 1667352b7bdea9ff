/*
 * Runs on the UI thread to leave the activity. It calls prepareForExit, waits 200 ms, interrupts
 * the given thread, then starts the login activity and finishes the owner.
 */
package cn.gartador.weibo;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class DelayedExitRunnable implements Runnable {
    DelayedExitRunnable(ConfirmDialogClickListener confirmdialogclicklistener, Thread thread) {
        confirm = confirmdialogclicklistener;
        this.thread = thread;
    }

    public final void run() {
        wyshowActivity.prepareForExit(confirm.owner);
        try {
            // The sleep blocks the UI thread for 200 ms. If it is interrupted, the interrupt call
            // is skipped but the login screen still opens.
            Thread.sleep(200L);
            thread.interrupt();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        confirm.owner.startActivity(intent);
        confirm.owner.finish();
    }

    final ConfirmDialogClickListener confirm;
    private final Thread thread;
}
