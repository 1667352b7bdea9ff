/*
 * Demo step run one second after showTeamDialog; it animates the next hint and schedules step four
 * a second later.
 */
package cn.valvara.gartador.main;

final class HRGuideStepThree
  implements Runnable
{
  final HRGuideStepTwo step;

  HRGuideStepThree(HRGuideStepTwo step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    this.step.step.activity.demoController.animateHint("点击选择部门", 2.0D, -2.0D, -8.0D, -2.0D, 1000);
    this.step.step.activity.handler.postDelayed(new HRGuideStepFour(this), 1000L);
  }
}
