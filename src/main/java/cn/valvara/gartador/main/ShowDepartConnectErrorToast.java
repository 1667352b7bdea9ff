/*
 * Posted by DepartmentSalesFetchThread when the decoded reply is neither OK-prefixed nor
 * "timeout"; shows a short "连接失败" (connection failed) toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowDepartConnectErrorToast implements Runnable {
    final DepartmentSalesFetchThread owner;

    ShowDepartConnectErrorToast(DepartmentSalesFetchThread salesThread)
    {
        owner = salesThread;
    }

    public final void run()
     {
        Toast.makeText(owner.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
     }
}
