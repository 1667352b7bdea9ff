/*
 * Shows a short attendance-timeout, retry toast using the attendance activity's application
 * context when run.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class AttTimeoutToastRunnable
  implements Runnable
{
  final attActivity owner;

  AttTimeoutToastRunnable(attActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.getApplicationContext(), "考勤超时,请重试", Toast.LENGTH_SHORT).show();
  }
}
