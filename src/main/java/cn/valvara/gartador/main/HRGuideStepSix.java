package cn.valvara.gartador.main;

final class HRGuideStepSix
  implements Runnable
{
  final HRGuideStepFive step;

  HRGuideStepSix(HRGuideStepFive step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    HRActivity activity = this.step.step.step.step.step.activity;
    // Loads demoStaffData's records, then waits two seconds before the next hint.
    activity.loadRecords(HRActivity.demoStaffData());
    this.step.step.step.step.step.activity.handler.postDelayed(new HRGuideStepSeven(this), 2000L);
  }
}
