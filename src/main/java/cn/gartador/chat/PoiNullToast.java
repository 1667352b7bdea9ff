/*
 * Posted when the point request returns null, and shows a short toast saying the fetch failed.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class PoiNullToast implements Runnable {
    final PoiFetchThread fetchThread;
    PoiNullToast(final PoiFetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }
    public final void run() {
        Toast.makeText(fetchThread.activity.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
    }
}
