/*
 * Fills the search field with sample group text, then queues GuideStep3Task 300 ms later on the
 * activity handler.
 */
package cn.valvara.gartador.member;

final class GuideStep2Task
  implements Runnable
{
  final GuideStep1Task step1;

  GuideStep2Task(GuideStep1Task step1)
  {
    this.step1 = step1;
  }

  public final void run()
  {
    this.step1.activity.searchEdit.setText("促销安排");
    this.step1.activity.handler.postDelayed(new GuideStep3Task(this), 300L);
  }
}
