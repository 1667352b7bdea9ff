/*
 * Final demo step: it clears selectedText and the records list, refreshes the adapter, swaps
 * recordList for tipText and hides demoView. It schedules nothing further, so the chain ends here.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HRGuideStepThirteen
  implements Runnable
{
  final HRGuideStepTwelve step;

  HRGuideStepThirteen(HRGuideStepTwelve step)
  {
    this.step = step;
  }

  @Override
  public final void run()
  {
    this.step.step.step.step.step.step.step.step.step.step.step.step.activity.selectedText.setText("");
    // records and adapter may still be null if nothing was loaded, hence the checks; notifying
    // after the clear makes the list show empty.
    if (this.step.step.step.step.step.step.step.step.step.step.step.step.activity.records != null)
      this.step.step.step.step.step.step.step.step.step.step.step.step.activity.records.clear();
    if (this.step.step.step.step.step.step.step.step.step.step.step.step.activity.adapter != null)
      this.step.step.step.step.step.step.step.step.step.step.step.step.activity.adapter.notifyDataSetChanged();
    this.step.step.step.step.step.step.step.step.step.step.step.step.activity.recordList.setVisibility(View.GONE);
    this.step.step.step.step.step.step.step.step.step.step.step.step.activity.tipText.setVisibility(View.VISIBLE);
    this.step.step.step.step.step.step.step.step.step.step.step.step.activity.demoView.setVisibility(View.GONE);
  }
}
