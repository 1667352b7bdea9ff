/*
 * Posted by SalesFetchThread when an exception escapes the request or parsing; shows the same
 * short "连接失败" (connection failed) toast as the other failures.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowConnectErrorToastFallback implements Runnable {
    final SalesFetchThread owner;

    ShowConnectErrorToastFallback(SalesFetchThread salesFetchThread)
    {
        owner = salesFetchThread;
    }

    public final void run()
     {
        Toast.makeText(owner.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
     }
}
