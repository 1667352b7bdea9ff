/*
 * Posted by SalesFetchThread when the decoded reply is neither OK-prefixed nor "timeout"; shows a
 * short "连接失败" (connection failed) toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowConnectErrorToast implements Runnable {
    final SalesFetchThread owner;

    ShowConnectErrorToast(SalesFetchThread salesFetchThread)
    {
        owner = salesFetchThread;
    }

    public final void run()
     {
        Toast.makeText(owner.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
     }
}
