/*
 * Posted by SalesFetchThread2 when the server call returns null; shows the same short
 * connection-failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

class FetchNullToast implements Runnable {
    final SalesFetchThread2 fetchTask;

    FetchNullToast(SalesFetchThread2 fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        Toast.makeText(fetchTask.activity.getApplicationContext(),
                "连接失败", Toast.LENGTH_SHORT).show();
    }
}
