package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class HRTimeoutRedirect
  implements Runnable
{
  final HRTimeoutThread timeoutThread;

  HRTimeoutRedirect(HRTimeoutThread timeoutThread)
  {
    this.timeoutThread = timeoutThread;
  }

  @Override
  public final void run()
  {
    // Checked when the task runs, so setting remoteLoginShown still stops a redirect that is
    // already queued.
    if (!this.timeoutThread.activity.remoteLoginShown)
    {
      Intent intent = new Intent(ActivityNames.loginActivity);
      this.timeoutThread.activity.startActivity(intent);
      this.timeoutThread.activity.finish();
    }
  }
}
