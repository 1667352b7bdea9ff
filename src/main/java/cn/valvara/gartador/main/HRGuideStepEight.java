package cn.valvara.gartador.main;

final class HRGuideStepEight
  implements Runnable
{
  final HRGuideStepSeven step;

  HRGuideStepEight(HRGuideStepSeven step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    HRActivity activity = this.step.step.step.step.step.step.step.activity;
    // Passes demoRecordData to loadGlRecords, the same call HRPersonDetailThread makes with a real OK
    // reply.
    HRActivity.loadGlRecords(activity, HRActivity.demoRecordData(), "张三");
    this.step.step.step.step.step.step.step.activity.handler.postDelayed(new HRGuideStepNine(this), 1000L);
  }
}
