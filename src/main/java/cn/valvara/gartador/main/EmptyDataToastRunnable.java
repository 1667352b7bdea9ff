/*
 * Posted by AttSummaryThread when an OK reply leaves the row list empty; shows an empty-data
 * toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class EmptyDataToastRunnable
  implements Runnable
{
  final AttSummaryThread owner;

  EmptyDataToastRunnable(AttSummaryThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.owner.getApplicationContext(), "空数据", Toast.LENGTH_SHORT).show();
  }
}
