/*
 * Shows a fixed toast when FetchThread's refreshProject throws. It reaches the activity through
 * fetchThread.owner and is posted to the UI thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class FetchFailToastRunnable implements Runnable {
    final FetchThread fetchThread;

    FetchFailToastRunnable(FetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }

    public final void run() {
        Toast.makeText(fetchThread.owner.activity.getApplicationContext(), "\u83B7\u53D6\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }
}
