/*
 * Leaves MemberImActivity in a fixed order: it calls resetDialogFlag, waits 200 ms, interrupts the
 * timeout thread, then starts the login activity by its action name and finishes.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable implements Runnable {
    final ExitConfirmListener listener;
    private final Thread thread;

    ExitRunnable(ExitConfirmListener listener, Thread timeoutThread) {
        this.listener = listener;
        this.thread = timeoutThread;
    }

    public final void run() {
        MemberImActivity.resetDialogFlag(listener.activity);
        try {
            Thread.sleep(200);
            // Not reached if the sleep is interrupted, but the redirect below runs either way.
            thread.interrupt();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        Intent intent = new Intent(ActivityNames.loginActivity);
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
