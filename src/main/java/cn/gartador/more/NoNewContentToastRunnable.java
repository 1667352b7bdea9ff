/*
 * Shows a long toast with the fixed no-new-content message, without the orderType check that
 * NewContentToastRunnable makes.
 */
package cn.gartador.more;

import android.widget.Toast;

final class NoNewContentToastRunnable implements Runnable {
    final hodgeActivity activity;

    NoNewContentToastRunnable(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "无新内容", Toast.LENGTH_LONG).show();
    }
}
