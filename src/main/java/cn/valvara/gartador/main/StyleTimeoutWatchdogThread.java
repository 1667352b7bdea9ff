/*
 * Counts seconds on its own thread. On reaching 60 it posts StyleTimeoutRedirectRunnable to the
 * activity's handler and stops. An interrupt during any sleep ends it with no redirect.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class StyleTimeoutWatchdogThread
    extends Thread
{
     final TeamGetStyleActivity activity;
     
        StyleTimeoutWatchdogThread(TeamGetStyleActivity activity)
          {
        	super();
            this.activity = activity;
           }

    public final void run()
    {
    	int t = 0;
        boolean a = true;
        for(; a;)
        {
            try
            {
                Thread.sleep(1000L);
            }
            catch(InterruptedException interruptedexception)
            {
                t = 0;
                a = false;
                break;
            }
            t++;
            Log.d("TAG", (new StringBuilder("异地超时:")).append(t).toString());
            // Give up after 60 seconds
            if(t > 59)
            {
                // Clearing a ends the loop after this tick, so the redirect is posted once. t is
                // 60 here, after the sixtieth one-second sleep.
                a = false;
                t = 0;
                this.activity.handler.post(new StyleTimeoutRedirectRunnable( this));
            }
        }

    }

}
