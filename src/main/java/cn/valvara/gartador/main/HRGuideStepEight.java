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
    HRActivity activityRef = this.step.step.step.step.step.step.step.activity;
    // Passes access$1400 to access$1100, the same call HRPersonDetailThread makes with a real OK
    // reply.
    HRActivity.access$1100(activity, HRActivity.access$1400(), "张三");
    this.step.step.step.step.step.step.step.activity.handler.postDelayed(new HRGuideStepNine(this), 1000L);
  }
}
