/*
 * Posted by DepartmentSalesFetchThread after a singletask reply is parsed; sets the activity's tip
 * label to "今日计划" (today's plan).
 */
package cn.valvara.gartador.main;

final class SetTodayPlanLabelTask implements Runnable {
    final DepartmentSalesFetchThread owner;

    SetTodayPlanLabelTask(DepartmentSalesFetchThread salesThread)
    {
        owner = salesThread;
    }

    public final void run()
     {
        owner.activity.layTipText.setText("今日计划");
     }
}
