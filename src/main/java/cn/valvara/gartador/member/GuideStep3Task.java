/*
 * Animates the second demo hint over 1000 ms and queues GuideStep4Task for 1000 ms later, when the
 * hint ends.
 */
package cn.valvara.gartador.member;

final class GuideStep3Task
  implements Runnable
{
  final GuideStep2Task step2;

  GuideStep3Task(GuideStep2Task step2)
  {
    this.step2 = step2;
  }

  public final void run()
  {
    this.step2.step1.activity.demoGuide.animateHint("选择开启会议", -3.0D, 4.0D, -7.0D, -6.0D, 1000);
    this.step2.step1.activity.handler.postDelayed(new GuideStep4Task(this), 1000L);
  }
}
