/*
 * Posted when the point reply is exactly timeout, and shows a short toast saying the fetch timed
 * out.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class PoiTimeoutToast implements Runnable {
    final PoiFetchThread fetchThread;
    PoiTimeoutToast(final PoiFetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }
    public final void run() {
        Toast.makeText(fetchThread.activity.getApplicationContext(), "获取超时", Toast.LENGTH_SHORT).show();
    }
}
