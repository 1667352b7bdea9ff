/*
 * Posted by DepartmentSalesFetchThread when submitSalesRecord returns null; shows a short "连接失败"
 * (connection failed) toast, the same text as other failure cases.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowDepartConnectErrorToastRetry implements Runnable {
    final DepartmentSalesFetchThread owner;

    ShowDepartConnectErrorToastRetry(DepartmentSalesFetchThread salesThread)
    {
        owner = salesThread;
    }

    public final void run()
     {
        Toast.makeText(owner.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
     }
}
