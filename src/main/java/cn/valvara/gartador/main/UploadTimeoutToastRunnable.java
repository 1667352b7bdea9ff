package cn.valvara.gartador.main;

import android.widget.Toast;

final class UploadTimeoutToastRunnable
  implements Runnable
{
  final AttUploadThread owner;

  UploadTimeoutToastRunnable(AttUploadThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    // Calls resetUploadedSize before the toast; used only when the upload reply contains "timeout".
    attActivity.resetUploadedSize(this.owner.owner);
    Toast.makeText(this.owner.owner.getApplicationContext(), "发送超时", Toast.LENGTH_SHORT).show();
  }
}
