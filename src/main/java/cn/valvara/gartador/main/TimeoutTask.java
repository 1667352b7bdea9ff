/*
 * Runnable posted by TimeoutThread4 after its countdown; unless the activity's loginAlertPending
 * flag is set, it starts the login activity and finishes the current one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutTask implements Runnable
{
  final TimeoutThread4 thread;

  TimeoutTask(TimeoutThread4 thread)
  {
    this.thread = thread;
  }

  public void run()
  {
    if (!this.thread.activity.loginAlertPending)
    {
      Intent intent = new Intent(ActivityNames.loginActivity);
      this.thread.activity.startActivity(intent);
      this.thread.activity.finish();
    }
  }
}
