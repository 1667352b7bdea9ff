/*
 * Posted by AttSummaryThread on success; makes the summary panel visible. On first use it creates
 * and attaches a SalesAllAdapter; after that it only notifies the existing adapter that the data
 * changed.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ShowSummaryRunnable
  implements Runnable
{
  final AttSummaryThread owner;

  ShowSummaryRunnable(AttSummaryThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    this.owner.owner.allLayout.setVisibility(View.VISIBLE);
    if (this.owner.owner.unusedHandlerHolder != null)
    {
      this.owner.owner.unusedHandlerHolder.notifyDataSetChanged();
    }
    else
    {
      this.owner.owner.unusedHandlerHolder = new SalesAllAdapter(this.owner.owner);
      this.owner.owner.allList.setAdapter(this.owner.owner.unusedHandlerHolder);
    }
  }
}
