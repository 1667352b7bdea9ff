package cn.valvara.gartador.main;

final class HRGuideStepTwo
  implements Runnable
{
  final HRGuideStepOne step;

  HRGuideStepTwo(HRGuideStepOne step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    // access$3900 runs 1.5 s after step one's hint.
    HRActivity.access$3900(this.step.activity);
    this.step.activity.handler.postDelayed(new HRGuideStepThree(this), 1000L);
  }
}
