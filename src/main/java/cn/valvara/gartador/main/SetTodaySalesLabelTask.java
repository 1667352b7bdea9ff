/*
 * Posted by DepartmentSalesFetchThread after a singlesale reply is parsed; sets the tip label to
 * "今日业绩" (today's performance).
 */
package cn.valvara.gartador.main;

final class SetTodaySalesLabelTask implements Runnable {
    final DepartmentSalesFetchThread owner;

    SetTodaySalesLabelTask(DepartmentSalesFetchThread salesThread)
    {
        owner = salesThread;
    }

    public final void run()
     {
        owner.activity.layTipText.setText("今日业绩");
     }
}
