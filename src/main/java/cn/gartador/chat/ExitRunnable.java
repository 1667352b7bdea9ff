/*
 * Runs on the activity handler after dialog confirmation. It clears the dialog-shown state, waits
 * 200 ms, interrupts the given thread, then opens the login activity and finishes PIActivity.
 */
package cn.gartador.chat;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable implements Runnable {
    final DialogConfirmListener parent;
    private final Thread thread;

    ExitRunnable(DialogConfirmListener parent, Thread thread) {
        this.parent = parent;
        this.thread = thread;
    }

    @Override
    public final void run() {

        PIActivity.resetDialogShown(parent.activity);
        try {
            // If this sleep is interrupted, the given thread is not interrupted, but the login
            // screen still opens.
            Thread.sleep(200);
            thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent chat = new Intent(ActivityNames.loginActivity);
        parent.activity.startActivity(chat);
        parent.activity.finish();
    }
}
