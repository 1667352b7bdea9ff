/*
 * Watchdog for the welcome activity that counts one-second sleeps. At the 60th it posts
 * WelcomeTimeoutRedirect once and then ends. Interrupting it stops it without posting anything.
 */
package cn.gartador.weibo;

import android.util.Log;

final class WelcomeTimeoutThread extends Thread {
	final wywelActivity activity;

	WelcomeTimeoutThread(wywelActivity welcomeActivity)
	{
		this.activity = welcomeActivity;
	}

	@Override
	public final void run()
	{
		boolean proceed = true;
		int idleSeconds = 0;
		
		while (proceed)
		{
			try
			{
				sleep(1000L);
				idleSeconds++;
				Log.d("TAG","异地超时:"+idleSeconds);
				// The post happens after sixty sleeps, roughly one minute plus drift; the counter
				// reset and the flag then end the loop.
				if (idleSeconds > 59)
				{				
					activity.handler.post(new WelcomeTimeoutRedirect(this));
					idleSeconds = 0;
					proceed = false;
				}
			} catch (InterruptedException e)	{

				proceed = false;
				idleSeconds = 0;
			}
		}
	}
}
