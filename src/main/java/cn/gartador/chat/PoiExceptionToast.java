/*
 * Posted when PoiFetchThread's run throws, and shows the same short fetch-failed toast that
 * PoiFailToast and PoiNullToast show.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class PoiExceptionToast implements Runnable {
    final PoiFetchThread fetchThread;
    PoiExceptionToast(final PoiFetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }
    public final void run() {
        Toast.makeText(fetchThread.activity.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
    }
}
