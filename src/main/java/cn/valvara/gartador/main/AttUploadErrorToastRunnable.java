/*
 * Posted when AttUploadThread's submit step throws. It closes the photo dialog itself, because
 * that path posts no separate dismissal, then shows the failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class AttUploadErrorToastRunnable
  implements Runnable
{
  final AttUploadThread owner;

  AttUploadErrorToastRunnable(AttUploadThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      this.owner.owner.photoDialog.dismiss();
    }
    catch (Exception e)
    {
    }
    Toast.makeText(this.owner.owner.getApplicationContext(), "考勤失败,请重试", Toast.LENGTH_SHORT).show();
  }
}
