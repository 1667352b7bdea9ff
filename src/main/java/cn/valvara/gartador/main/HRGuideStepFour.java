/*
 * Demo step that mimics a selection: it writes the first achiFields entry into selectedText, hides
 * demoDialog and schedules step five 500 ms later; achiFields must be non-empty.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HRGuideStepFour
  implements Runnable
{
  final HRGuideStepThree step;

  HRGuideStepFour(HRGuideStepThree step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    this.step.step.step.activity.selectedText.setText(this.step.step.step.activity.achiFields[0]);
    this.step.step.step.activity.demoDialog.setVisibility(View.GONE);
    this.step.step.step.activity.handler.postDelayed(new HRGuideStepFive(this), 500L);
  }
}
