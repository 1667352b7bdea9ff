/*
 * Demo step that animates a new hint over 1000 ms, then schedules step eleven one second later to
 * hide glPanel.
 */
package cn.valvara.gartador.main;

final class HRGuideStepTen
  implements Runnable
{
  final HRGuideStepNine step;

  HRGuideStepTen(HRGuideStepNine step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    this.step.step.step.step.step.step.step.step.step.activity.demoController.animateHint("点击返回退出", -2.0D, -6.0D, 6.0D, -9.0D, 1000);
    this.step.step.step.step.step.step.step.step.step.activity.handler.postDelayed(new HRGuideStepEleven(this), 1000L);
  }
}
