package cn.valvara.gartador.main;

import android.widget.Toast;

final class AttSuccessToastRunnable
  implements Runnable
{
  final AttUploadThread owner;

  AttSuccessToastRunnable(AttUploadThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    // Only a reply starting with "OK" passes true; clearUploadState then runs before the toast.
    attActivity.refreshUploadProgress(this.owner.owner, true);
    attActivity.clearUploadState(this.owner.owner);
    Toast.makeText(this.owner.owner.getApplicationContext(), "考勤成功", Toast.LENGTH_SHORT).show();
  }
}
