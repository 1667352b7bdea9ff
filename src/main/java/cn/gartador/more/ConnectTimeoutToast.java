/*
 * A Runnable that shows a short "connection timed out" toast using shmainActivity's application
 * context.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ConnectTimeoutToast implements Runnable {
    final shmainActivity activity;

    ConnectTimeoutToast(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
    }
}
