/*
 * Posted by AttSummaryThread when the decoded reply equals "timeout"; shows a fetch-timed-out
 * toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class SummaryTimeoutToastRunnable
  implements Runnable
{
  final AttSummaryThread owner;

  SummaryTimeoutToastRunnable(AttSummaryThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.owner.getApplicationContext(), "获取超时", Toast.LENGTH_SHORT).show();
  }
}
