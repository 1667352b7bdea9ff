/*
 * Posted by AttUploadThread when the submit call returns null; shows the attendance-failed, retry
 * toast through the thread's activity.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class AttFailToastRunnable4
  implements Runnable
{
  final AttUploadThread owner;

  AttFailToastRunnable4(AttUploadThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.owner.getApplicationContext(), "考勤失败,请重试", Toast.LENGTH_SHORT).show();
  }
}
