package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

// Referenced classes of package cn.valvara.gartador.main:
//            ExitConfirmListener, TeamActivity

final class ExitRedirectRunnable
    implements Runnable
{

 private final Thread thread;
 final ExitConfirmListener owner;

    public final void run()
    {
    	// allowThreadStart runs first. Then comes a 200 ms pause before thread is interrupted. If that
    	// sleep is itself interrupted, thread is not interrupted, but login still opens.
    	TeamActivity.allowThreadStart(this.owner.activity);
        try
        {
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
    
    ExitRedirectRunnable(ExitConfirmListener owner, Thread thread) {
    	this.owner = owner;
    		 this.thread = thread;	
    		 
    }
}
