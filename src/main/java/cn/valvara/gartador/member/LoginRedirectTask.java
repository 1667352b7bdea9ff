/*
 * TimeoutThread3 posts this task when its count runs out. It opens the login screen and finishes
 * the activity only if canStartAlertThread is false; otherwise it does nothing.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class LoginRedirectTask
  implements Runnable
{
  final TimeoutThread3 timeoutThread;

  LoginRedirectTask(TimeoutThread3 timeoutThread)
  {
    this.timeoutThread = timeoutThread;
  }

  public final void run()
  {
    if (!this.timeoutThread.activity.canStartAlertThread)
    {
      Intent intent = new Intent(ActivityNames.loginActivity);
      this.timeoutThread.activity.startActivity(intent);
      this.timeoutThread.activity.finish();
    }
  }
}
