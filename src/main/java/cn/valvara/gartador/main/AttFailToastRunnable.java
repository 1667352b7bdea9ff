/*
 * Shows a short toast saying attendance failed and asking the user to retry, using the attendance
 * activity's application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class AttFailToastRunnable
  implements Runnable
{
  final attActivity owner;

  AttFailToastRunnable(attActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.getApplicationContext(), "考勤失败,请重试", Toast.LENGTH_SHORT).show();
  }
}
