/*
 * Posted by SalesFetchThread2 when the decoded reply neither starts with OK nor equals "timeout";
 * shows a short connection-failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

class FetchFailToast implements Runnable {
    final SalesFetchThread2 fetchTask;

    FetchFailToast(SalesFetchThread2 fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        Toast.makeText(fetchTask.activity.getApplicationContext(),
                "连接失败", Toast.LENGTH_SHORT)
                .show();
    }
}
