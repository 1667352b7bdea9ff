/*
 * Posted by SalesFetchThread2 when the fetch throws an exception; shows a short connection-failure
 * toast using the application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

class FetchExceptionToast implements Runnable {
    final SalesFetchThread2 fetchTask;

    FetchExceptionToast(SalesFetchThread2 fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        Toast.makeText(fetchTask.activity.getApplicationContext(),
                "连接失败", Toast.LENGTH_SHORT)
                .show();

    }
}
