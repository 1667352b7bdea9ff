/*
 * Shows a long toast after a refresh: one message when orderType equals "1", a no-new-content
 * message otherwise; orderType must be non-null.
 */
package cn.gartador.more;

import android.widget.Toast;

final class NewContentToastRunnable implements Runnable {
    final hodgeActivity activity;

    NewContentToastRunnable(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.orderType.equals("1")) {
            Toast.makeText(activity, "还有新内容，可继续刷新。", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "无新内容", Toast.LENGTH_LONG).show();
        }
    }
}
