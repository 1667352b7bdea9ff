/*
 * Posted by SalesFetchThread when the decoded reply is exactly "timeout"; shows a short "连接超时"
 * (connection timed out) toast instead of the failure message.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowRequestTimeoutToast implements Runnable {
    final SalesFetchThread owner;

    ShowRequestTimeoutToast(SalesFetchThread salesFetchThread)
    {
        owner = salesFetchThread;
    }

    public final void run()
     {
        Toast.makeText(owner.activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
     }
}
