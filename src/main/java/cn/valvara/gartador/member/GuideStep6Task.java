/*
 * Adds "0" to the activity's selectedIndexes, so the first member shows as chosen. It refreshes
 * the adapter only if one exists, then queues GuideStep7Task 300 ms later.
 */
package cn.valvara.gartador.member;

final class GuideStep6Task
  implements Runnable
{
  final GuideStep5Task step5;

  GuideStep6Task(GuideStep5Task step5)
  {
    this.step5 = step5;
  }

  public final void run()
  {
    this.step5.step4.step3.step2.step1.activity.selectedIndexes.add("0");
    if (this.step5.step4.step3.step2.step1.activity.adapter != null)
      this.step5.step4.step3.step2.step1.activity.adapter.notifyDataSetChanged();
    this.step5.step4.step3.step2.step1.activity.handler.postDelayed(new GuideStep7Task(this), 300L);
  }
}
