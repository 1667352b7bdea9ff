/*
 * Posted by PoiFetchThread when an OK reply has no point section and the activity's type is null,
 * and toasts that there is no data.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class NoPoiDataToast implements Runnable {
    final PoiFetchThread fetchThread;
    NoPoiDataToast(final PoiFetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }
    public final void run() {
        Toast.makeText(fetchThread.activity.getApplicationContext(), "无数据", Toast.LENGTH_SHORT).show();
    }
}
