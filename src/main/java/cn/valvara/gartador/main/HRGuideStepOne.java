/*
 * First link of the timed demo chain: each later step keeps the previous one, so it reaches the
 * activity through that chain.
 */
package cn.valvara.gartador.main;

final class HRGuideStepOne
  implements Runnable
{
  final HRActivity activity;

  HRGuideStepOne(HRActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.demoController.animateHint("首先获取部门", 0.0D, 2.0D, 0.0D, -8.0D, 1000);
    this.activity.handler.postDelayed(new HRGuideStepTwo(this), 1500L);
  }
}
