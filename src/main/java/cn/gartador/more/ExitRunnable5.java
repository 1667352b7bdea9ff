/*
 * Leaves the activity for the login screen: resets the thread-startable state, waits 200 ms,
 * interrupts the supplied thread, then starts the login activity and finishes this one.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable5 implements Runnable {
    final ExitConfirmClickListener listener;
    private final Thread thread;

    ExitRunnable5(ExitConfirmClickListener listener, Thread thread) {
        this.listener = listener;
        this.thread = thread;
    }

    @Override
    public final void run() {
        hodgeActivity.resetThreadStartable(listener.activity);
        try {
            // The sleep blocks whichever thread runs the handler; if that sleep is interrupted,
            // the target thread is not interrupted, but the login activity still starts.
            Thread.sleep(200);
            thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
