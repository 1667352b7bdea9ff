package cn.gartador.chat;

import android.content.Intent;

final class TimeoutExitRunnable implements Runnable {
    final TimeoutWatchThread watchThread;
    TimeoutExitRunnable(final TimeoutWatchThread watchThread) {
        this.watchThread = watchThread;
    }
    /**
     * reloginEnabled is read when this runs, so a cancel made after the post still keeps the
     * login screen from opening.
     */
    public final void run() {
        if (watchThread.activity.reloginEnabled) {
            Intent intent = new Intent(cn.valvara.gartador.dialog.ActivityNames.loginActivity);
            watchThread.activity.startActivity(intent);
            watchThread.activity.finish();
        }
    }
}
