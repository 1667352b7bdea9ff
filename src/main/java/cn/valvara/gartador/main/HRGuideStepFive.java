/*
 * Demo step that animates the next hint over 1000 ms, then schedules step six one second later, as
 * that animation ends.
 */
package cn.valvara.gartador.main;

final class HRGuideStepFive
  implements Runnable
{
  final HRGuideStepFour step;

  HRGuideStepFive(HRGuideStepFour step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    this.step.step.step.step.activity.demoController.animateHint("读取人事数据", -2.0D, 2.0D, -2.0D, 8.0D, 1000);
    this.step.step.step.step.activity.handler.postDelayed(new HRGuideStepSix(this), 1000L);
  }
}
