/*
 * Posted by AttSummaryThread when the summary query returns null; shows the same fetch-failed
 * toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class SummaryFailToastRunnable2
  implements Runnable
{
  final AttSummaryThread owner;

  SummaryFailToastRunnable2(AttSummaryThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.owner.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
  }
}
