package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class InterruptAndExitRunnable implements Runnable {
    final ExitClickListener listener;
    private final Thread thread;

    InterruptAndExitRunnable(ExitClickListener listener, Thread thread) {
        this.listener = listener;
        this.thread = thread;
    }

    @Override
    public final void run() {
        // Marked first, before the wait and the interrupt of the countdown thread.
        shmainActivity.resetDialogPending(listener.activity);
        try {
            // The 200 ms sleep blocks the handler's thread for that time. The login screen opens
            // whether or not the sleep is interrupted.
            Thread.sleep(200L);
            thread.interrupt();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
