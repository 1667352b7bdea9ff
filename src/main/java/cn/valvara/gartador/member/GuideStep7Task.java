/*
 * Animates the last hint for 1500 ms, then queues CreateSuccessRunnable 1500 ms later. The whole
 * chain takes 1200+300+1000+300+1000+300+1500 = 5600 ms from step one.
 */
package cn.valvara.gartador.member;

final class GuideStep7Task
  implements Runnable
{
  final GuideStep6Task step6;

  GuideStep7Task(GuideStep6Task step6)
  {
    this.step6 = step6;
  }

  public final void run()
  {
    this.step6.step5.step4.step3.step2.step1.activity.demoGuide.animateHint("点击确定创建", 4.0D, 10.0D, -4.0D, -7.0D, 1500);
    this.step6.step5.step4.step3.step2.step1.activity.handler.postDelayed(new CreateSuccessRunnable(this), 1500L);
  }
}
