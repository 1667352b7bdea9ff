package cn.valvara.gartador.main;

import android.widget.Toast;

final class UploadTimeoutToastRunnable
  implements Runnable
{
  final AttUploadThread owner;

  UploadTimeoutToastRunnable(AttUploadThread paramAttUploadThread)
  {
    this.owner = paramAttUploadThread;
  }

  public final void run()
  {
    // Calls access$3500 before the toast; used only when the upload reply contains "timeout".
    attActivity.access$3500(this.owner.owner);
    Toast.makeText(this.owner.owner.getApplicationContext(), "发送超时", Toast.LENGTH_SHORT).show();
  }
}
