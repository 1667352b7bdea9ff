/*
 * Leaves AddActivity in a fixed order: it calls AddActivity.enableAlertThread, waits 200 ms,
 * interrupts the timeout thread, then starts the login activity by its action name and finishes.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class AddExitRunnable implements Runnable {
    final AddExitConfirmListener listener;
    private final Thread thread;

    AddExitRunnable(AddExitConfirmListener listener, Thread timeoutThread) {
        this.listener = listener;
        this.thread = timeoutThread;
    }

    public final void run() {
        AddActivity.enableAlertThread(listener.activity);
        try {
            // The sleep blocks whichever thread runs this handler for 200 ms before the interrupt
            // is sent.
            Thread.sleep(200);
            // Skipped if the sleep itself is interrupted, but the login redirect below still runs.
            thread.interrupt();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        Intent intent = new Intent(ActivityNames.loginActivity);
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
