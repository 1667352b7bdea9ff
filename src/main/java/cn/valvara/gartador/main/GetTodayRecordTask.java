/*
 * Shows a hint animation on the activity's bg view, which it reaches through the owner chain from
 * DemoStepUploadDone. It then posts LoadDemoRunnable to the activity handler 1500 ms later.
 */
package cn.valvara.gartador.main;

final class GetTodayRecordTask
    implements Runnable
{

    @Override
    public final void run()
    {
        owner.owner.controller.owner.owner.owner.activity.bg.animateHint("\u83B7\u53D6\u5F53\u65E5\u8BB0\u5F55", 2D, 2D, 8D, 8D, 1000);
        owner.owner.controller.owner.owner.owner.activity.handler.postDelayed(new LoadDemoRunnable(this), 1500L);
    }

    final DemoStepUploadDone owner;

    GetTodayRecordTask(DemoStepUploadDone todayrecordstarter)
    {
        owner = todayrecordstarter;
    }
}
