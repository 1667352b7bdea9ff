/*
 * Demo step that animates the same hint text as step seven along a different path, then waits
 * three seconds before step ten.
 */
package cn.valvara.gartador.main;

final class HRGuideStepNine
  implements Runnable
{
  final HRGuideStepEight step;

  HRGuideStepNine(HRGuideStepEight step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    this.step.step.step.step.step.step.step.step.activity.demoController.animateHint("点击获取详细", -2.0D, -2.0D, -5.0D, 6.0D, 1000);
    this.step.step.step.step.step.step.step.step.activity.handler.postDelayed(new HRGuideStepTen(this), 3000L);
  }
}
