/*
 * Countdown thread that ticks once a second and, after 60 ticks, posts a single TimeoutTask to the
 * activity's handler and stops. An interrupt ends it without posting anything.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutThread4 extends Thread
{
  final TeamStyleActivity activity;

  TimeoutThread4(TeamStyleActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    boolean bool = true;
    int i = 0;
    // 每秒计数一次,超过59秒后发送超时任务;被中断时结束
    while (bool)
    {
      try
      {
        Thread.sleep(1000L);
        i++;
        Log.d("TAG", "异地超时:" + i);
        // i > 59 first holds on the 60th tick, about 60 seconds after the thread starts.
        if (i > 59)
        {
          this.activity.handler.post(new TimeoutTask(this));
          i = 0;
          bool = false;
        }
      }
      catch (InterruptedException e)
      {
        i = 0;
        bool = false;
      }
    }
  }
}
