/*
 * Posted by AttUploadThread when the submit reply is neither OK-prefixed nor "timeout"; shows the
 * attendance-failed, retry toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class AttFailToastRunnable3
  implements Runnable
{
  final AttUploadThread owner;

  AttFailToastRunnable3(AttUploadThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.owner.getApplicationContext(), "考勤失败,请重试", Toast.LENGTH_SHORT).show();
  }
}
