/*
 * Animates the third demo hint for 1000 ms, then queues GuideStep6Task after the same 1000 ms on
 * the activity handler.
 */
package cn.valvara.gartador.member;

final class GuideStep5Task
  implements Runnable
{
  final GuideStep4Task step4;

  GuideStep5Task(GuideStep4Task step4)
  {
    this.step4 = step4;
  }

  public final void run()
  {
    this.step4.step3.step2.step1.activity.demoGuide.animateHint("点击选择成员", 4.0D, 4.0D, -6.0D, -4.0D, 1000);
    this.step4.step3.step2.step1.activity.handler.postDelayed(new GuideStep6Task(this), 1000L);
  }
}
