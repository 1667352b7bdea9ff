/*
 * Posted by AttUploadThread when the submit reply equals "timeout"; shows the attendance-timeout,
 * retry toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class AttTimeoutToastRunnable2
  implements Runnable
{
  final AttUploadThread owner;

  AttTimeoutToastRunnable2(AttUploadThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.owner.getApplicationContext(), "考勤超时,请重试", Toast.LENGTH_SHORT).show();
  }
}
