/*
 * Runs once the dialog is confirmed. It resets the activity's selection, waits 200 ms, interrupts
 * the timeout thread, then opens the login screen and finishes the activity.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class DialogDismissTask
  implements Runnable
{
  final DialogConfirmListener listener;
  private final Thread timeoutThread;

  DialogDismissTask(DialogConfirmListener listener, Thread timeoutThread)
  {
    this.listener = listener;
    this.timeoutThread = timeoutThread;
  }

  public final void run()
  {
    this.listener.activity.resetSelection();
    try
    {
      Thread.sleep(200L);
      this.timeoutThread.interrupt();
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
