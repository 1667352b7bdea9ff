/*
 * Second demo step: opens the dialog via showTeamDialog and schedules step three, which shows the
 * next hint, one second later.
 */
package cn.valvara.gartador.main;

final class HRGuideStepTwo
  implements Runnable
{
  final HRGuideStepOne step;

  HRGuideStepTwo(HRGuideStepOne step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    // showTeamDialog runs 1.5 s after step one's hint.
    HRActivity.showTeamDialog(this.step.activity);
    this.step.activity.handler.postDelayed(new HRGuideStepThree(this), 1000L);
  }
}
