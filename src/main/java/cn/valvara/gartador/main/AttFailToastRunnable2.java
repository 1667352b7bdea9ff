/*
 * Does the same as AttFailToastRunnable: on run it shows the attendance-failed, retry toast, with
 * the context taken from the activity passed in.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class AttFailToastRunnable2
  implements Runnable
{
  final attActivity owner;

  AttFailToastRunnable2(attActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.getApplicationContext(), "考勤失败,请重试", Toast.LENGTH_SHORT).show();
  }
}
