/*
 * Posted by SalesFetchThread when fetchSalesSummary returns null; shows a short "连接失败" (connection
 * failed) toast, the same text as the other failure cases.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowConnectErrorToastRetry implements Runnable {
    final SalesFetchThread owner;

    ShowConnectErrorToastRetry(SalesFetchThread salesFetchThread)
    {
        owner = salesFetchThread;
    }

    public final void run()
     {
        Toast.makeText(owner.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
     }
}
