/*
 * Shows a short, fixed error toast from the application context. As a Runnable, it can be posted
 * to the UI thread from a worker thread.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {
    final shmainActivity activity;

    ErrorToastRunnable(final shmainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "获取出错", Toast.LENGTH_SHORT).show();
    }
}
