/*
 * Next-to-last demo step: it animates the last hint over 1000 ms and schedules step thirteen's
 * cleanup 1200 ms later, just after the animation.
 */
package cn.valvara.gartador.main;

final class HRGuideStepTwelve
  implements Runnable
{
  final HRGuideStepEleven step;

  HRGuideStepTwelve(HRGuideStepEleven step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    this.step.step.step.step.step.step.step.step.step.step.step.activity.demoController.animateHint("谢谢观看演示", -6.0D, 0.0D, -9.0D, 4.0D, 1000);
    this.step.step.step.step.step.step.step.step.step.step.step.activity.handler.postDelayed(new HRGuideStepThirteen(this), 1200L);
  }
}
