/*
 * Draws the checkbox as checked but leaves isMainGroup untouched, so only the picture changes.
 * GuideStep5Task then runs 300 ms later.
 */
package cn.valvara.gartador.member;

import cn.valvara.gartador.R;

final class GuideStep4Task
  implements Runnable
{
  final GuideStep3Task step3;

  GuideStep4Task(GuideStep3Task step3)
  {
    this.step3 = step3;
  }

  public final void run()
  {
    this.step3.step2.step1.activity.checkBox.setBackgroundResource(R.drawable.checked);
    this.step3.step2.step1.activity.handler.postDelayed(new GuideStep5Task(this), 300L);
  }
}
