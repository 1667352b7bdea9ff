/*
 * Leaves the team screen: calls exitTeamOp, waits 200 ms, interrupts the given thread, then opens
 * the login screen and finishes the activity.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamGetStyleActivity

final class StyleExitRedirectRunnable
    implements Runnable
{
	private final Thread thread;
     final StyleExitConfirmListener owner;

    StyleExitRedirectRunnable(StyleExitConfirmListener owner, Thread thread)
    {
        this.owner = owner;
        this.thread = thread;
        
    }

    public final void run()
    {
    	
    	owner.activity.exitTeamOp();
         try
          {
              // The sleep blocks the handler's thread for 200 ms. If the sleep is interrupted, the
              // target thread is left alone, but the login screen still opens.
              Thread.sleep(200L);
              thread.interrupt();
            }
              catch(InterruptedException interruptedexception)
              {
               interruptedexception.printStackTrace();
          	}
        Intent intent = new Intent(ActivityNames.loginActivity);
        this.owner.activity.startActivity(intent);
        this.owner.activity.finish();
       
    }
}
