/*
 * Posted by AttSummaryThread when fetching or parsing the summary throws; shows the fetch-failed
 * toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class SummaryFailToastRunnable3
  implements Runnable
{
  final AttSummaryThread owner;

  SummaryFailToastRunnable3(AttSummaryThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.owner.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
  }
}
