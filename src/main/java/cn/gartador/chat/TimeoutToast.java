/*
 * Runnable for FetchInfoThread that shows a short connection-timed-out toast on the UI thread.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class TimeoutToast implements Runnable {

    final FetchInfoThread owner;

    TimeoutToast(FetchInfoThread task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
    }
}
