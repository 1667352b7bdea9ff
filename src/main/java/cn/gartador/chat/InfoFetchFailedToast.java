/*
 * Runnable posted from FetchInfoThread that shows a short toast on the UI thread saying the
 * information could not be fetched.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class InfoFetchFailedToast implements Runnable {

    final FetchInfoThread owner;

    InfoFetchFailedToast(FetchInfoThread task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
    }
}
