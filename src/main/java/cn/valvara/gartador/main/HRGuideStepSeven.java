/*
 * Demo step that animates a hint over 1000 ms and schedules step eight one second later, which
 * then loads the demo detail records.
 */
package cn.valvara.gartador.main;

final class HRGuideStepSeven
  implements Runnable
{
  final HRGuideStepSix step;

  HRGuideStepSeven(HRGuideStepSix step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    this.step.step.step.step.step.step.activity.demoController.animateHint("点击获取详细", 2.0D, -2.0D, 8.0D, -5.0D, 1000);
    this.step.step.step.step.step.step.activity.handler.postDelayed(new HRGuideStepEight(this), 1000L);
  }
}
