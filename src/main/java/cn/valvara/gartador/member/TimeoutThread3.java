/*
 * Counts seconds on a background thread and, on the 60th tick, posts a LoginRedirectTask to
 * GroupActivity's handler and stops. The activity side then decides whether the login screen
 * actually opens.
 */
package cn.valvara.gartador.member;

import android.util.Log;

final class TimeoutThread3 extends Thread
{
  final GroupActivity activity;

  TimeoutThread3(GroupActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    boolean running = true;
    int seconds = 0;
    // After 60 seconds without an answer the login screen is opened
    while (running)
    {
      try
      {
        Thread.sleep(1000L);
        seconds++;
        Log.d("TAG", "异地超时:" + seconds);
        if (seconds > 59)
        {
          seconds = 0;
          this.activity.handler.post(new LoginRedirectTask(this));
          running = false;
        }
      }
      catch (InterruptedException e)
      {
        // An interrupt ends the loop without posting the redirect.
        seconds = 0;
        running = false;
      }
    }
  }
}
