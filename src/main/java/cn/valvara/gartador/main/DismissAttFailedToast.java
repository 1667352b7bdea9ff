/*
 * Closes the upload dialog reached through the thread's listener, ignoring errors so the
 * attendance-failed, retry toast still appears when the dismissal throws.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class DismissAttFailedToast
  implements Runnable
{
  final AttendUploadThread owner;

  DismissAttFailedToast(AttendUploadThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      this.owner.listener.activity.uploadDialog.dismiss();
    }
    catch (Exception e)
    {
    }
    Toast.makeText(this.owner.listener.activity.getApplicationContext(), "考勤失败,请重试", Toast.LENGTH_SHORT).show();
  }
}
