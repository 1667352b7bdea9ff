/*
 * Demo step that hides glPanel and, 200 ms later, runs step twelve; it reaches the activity
 * through the ten-link step chain.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HRGuideStepEleven
  implements Runnable
{
  final HRGuideStepTen step;

  HRGuideStepEleven(HRGuideStepTen step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    this.step.step.step.step.step.step.step.step.step.step.activity.glPanel.setVisibility(View.GONE);
    this.step.step.step.step.step.step.step.step.step.step.activity.handler.postDelayed(new HRGuideStepTwelve(this), 200L);
  }
}
