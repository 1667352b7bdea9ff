/*
 * Runnable that resets the activity's state, waits 200 ms, interrupts the given worker thread,
 * then starts the login activity and finishes the current one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitTask implements Runnable
{
  private final Thread worker;
  final ExitDialogListener listener;

  ExitTask(ExitDialogListener listener, Thread worker)
  {
    this.listener = listener;
    this.worker = worker;
  }

  public void run()
  {
    TeamStyleActivity.resetState(this.listener.activity);
    try
    {
      // The sleep blocks the handler's thread; if it is interrupted, the worker is not
      // interrupted, but the login screen still opens.
      Thread.sleep(200L);
      this.worker.interrupt();
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
    Intent intent = new Intent(ActivityNames.loginActivity);
    this.listener.activity.startActivity(intent);
    this.listener.activity.finish();
  }
}
