/*
 * Runs MainbgActivity's exit sequence: prepareExit first, then a 200 ms pause before interrupting
 * the stored thread, then starting the login activity by its action name and finishing. If the
 * sleep is interrupted, the stored thread is not interrupted, but the login screen still opens.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable implements Runnable {

    final ExitDialogClickListener exitListener;
    private final Thread thread;

    ExitRunnable(ExitDialogClickListener exitListener, Thread thread) {
        this.exitListener = exitListener;
        this.thread = thread;
    }

    @Override
    public final void run() {
        MainbgActivity.prepareExit(exitListener.activity);

        try {
            Thread.sleep(200L);
            thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(ActivityNames.loginActivity);
        exitListener.activity.startActivity(intent);
        exitListener.activity.finish();
    }
}
