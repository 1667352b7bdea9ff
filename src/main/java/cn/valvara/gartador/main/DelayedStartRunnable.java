/*
 * Clears the load tag on the listener's activity, waits 200 ms, interrupts the given worker
 * thread, then starts the login screen by its action name and finishes the current activity.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class DelayedStartRunnable implements Runnable {
    final DialogConfirmListener2 outer;

    private final Thread thread;

    DelayedStartRunnable(DialogConfirmListener2 listener, Thread workerThread) {
        outer = listener;
        thread = workerThread;
    }

    @Override
    public final void run() {
        CLActivity.resetLoadTag(outer.activity);
        try {
            Thread.sleep(200L);
            thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent speicalIntent = new Intent(ActivityNames.loginActivity);
        outer.activity.startActivity(speicalIntent);
        outer.activity.finish();
    }
}
