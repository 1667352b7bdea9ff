/*
 * Leaves the activity for the login screen: it calls resetRemoteLoginShown, waits, interrupts the
 * thread passed in, starts the login activity and finishes the current one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class HRExitRedirect
  implements Runnable
{
  final HRExitDialogClick listener;
  private final Thread thread;

  HRExitRedirect(HRExitDialogClick listener, Thread thread)
  {
    this.listener = listener;
    this.thread = thread;
  }

  @Override
  public final void run()
  {
    HRActivity.resetRemoteLoginShown(this.listener.activity);
    try
    {
      // Waits 200 ms after resetRemoteLoginShown before interrupting. The wait blocks whichever thread runs
      // this task.
      Thread.sleep(200L);
      this.thread.interrupt();
    }
    catch (InterruptedException e)
    {
      // If the sleep is interrupted, the given thread is not interrupted, but login still opens
      // below.
      e.printStackTrace();
    }
    Intent intent = new Intent(ActivityNames.loginActivity);
    this.listener.activity.startActivity(intent);
    this.listener.activity.finish();
  }
}
