/*
 * A Runnable that shows a short toast reporting a fetch error, using shmainActivity's application
 * context.
 */
package cn.gartador.more;

import android.widget.Toast;

final class FetchErrorToast implements Runnable {
    final shmainActivity activity;

    FetchErrorToast(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "获取出错", Toast.LENGTH_SHORT).show();
    }
}
