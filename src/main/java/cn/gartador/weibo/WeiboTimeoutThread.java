/*
 * Watchdog thread that counts one-second sleeps. At the 60th it posts StartupIdleRunnable to the
 * owner's handler once and then ends. An interrupt ends it early without posting anything.
 */
package cn.gartador.weibo;

import android.util.Log;

/**
 * 超时检测
 *
 */
final class WeiboTimeoutThread extends Thread {
    WeiboTimeoutThread(WeiboActivity welcomeActivity)
	{
		this.owner = welcomeActivity;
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
				// idleSeconds reaches 60 after sixty sleeps, so the post happens about one minute
				// after start, plus any sleep drift.
				if (idleSeconds > 59)
				{				
					this.owner.handler.post(new StartupIdleRunnable(this));
					idleSeconds = 0;
					proceed = false;
				}
			} catch (InterruptedException e)	{

				proceed = false;
				idleSeconds = 0;
			}
		}
	}
	final WeiboActivity owner;
}
