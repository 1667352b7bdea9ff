/*
 * Posted when the welcome timeout thread reaches one minute. It opens the login activity and
 * finishes the welcome screen, but only if the activity's threadStarted flag is still false.
 */
package cn.gartador.weibo;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class WelcomeTimeoutRedirect implements Runnable {
	final WelcomeTimeoutThread thread;

    WelcomeTimeoutRedirect(WelcomeTimeoutThread thread) {
		this.thread = thread;
	   	}

	@Override
	public final void run()
	{
	  // If threadStarted is true by the time this runs, the timeout does nothing.
	  if(!thread.activity.threadStarted){
	      
	        Intent intent = new Intent(ActivityNames.loginActivity);
		    thread.activity.startActivity(intent);	
	      
	       thread.activity.finish();
	  }
	}
}
