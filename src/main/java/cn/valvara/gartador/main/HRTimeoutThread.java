/*
 * Idle timer for HRActivity: the redirect it posts checks remoteLoginShown only when it runs, and
 * interrupting this thread ends the count without posting anything.
 */
package cn.valvara.gartador.main;

import android.util.Log;

/* Counts seconds and, after a minute without interruption, posts the redirect. */
final class HRTimeoutThread
  extends Thread
{
  final HRActivity activity;

  HRTimeoutThread(HRActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    boolean running = true;
    int seconds = 0;
    while (running)
    {
      try
      {
        Thread.sleep(1000L);
        seconds++;
        Log.d("TAG", "异地超时:" + seconds);
        // seconds > 59 first holds after the sixtieth one-second sleep, so the redirect is posted
        // about 60 s after start.
        if (seconds > 59)
        {
          this.activity.handler.post(new HRTimeoutRedirect(this));
          seconds = 0;
          running = false;
        }
      }
      catch (InterruptedException e)
      {
        // An interrupt during any sleep stops the loop, and no redirect is posted.
        seconds = 0;
        running = false;
      }
    }
  }
}
