package cn.valvara.gartador.main;

import android.widget.Toast;

final class AttSuccessToastRunnable
  implements Runnable
{
  final AttUploadThread owner;

  AttSuccessToastRunnable(AttUploadThread paramAttUploadThread)
  {
    this.owner = paramAttUploadThread;
  }

  public final void run()
  {
    // Only a reply starting with "OK" passes true; access$3800 then runs before the toast.
    attActivity.access$1000(this.owner.owner, true);
    attActivity.access$3800(this.owner.owner);
    Toast.makeText(this.owner.owner.getApplicationContext(), "考勤成功", Toast.LENGTH_SHORT).show();
  }
}
