/*
 * Shows a short, fixed timeout toast from the application context. As a Runnable, it can be posted
 * to the UI thread.
 */
package cn.gartador.more;

import android.widget.Toast;

final class TimeoutToastRunnable implements Runnable {
    final shmainActivity activity;

    TimeoutToastRunnable(final shmainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
    }
}
