/*
 * Posted by AttSummaryThread when a decoded reply is neither OK-prefixed nor "timeout"; shows a
 * fetch-failed toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class SummaryFailToastRunnable
  implements Runnable
{
  final AttSummaryThread owner;

  SummaryFailToastRunnable(AttSummaryThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.owner.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
  }
}
