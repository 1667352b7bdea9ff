/*
 * Posted by SalesFetchThread2 when the decoded reply equals "timeout"; shows a short
 * connection-timeout toast instead.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

class FetchTimeoutToast implements Runnable {
    final SalesFetchThread2 fetchTask;

    FetchTimeoutToast(SalesFetchThread2 fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        Toast.makeText(fetchTask.activity.getApplicationContext(),
                "连接超时", Toast.LENGTH_SHORT).show();
    }
}
