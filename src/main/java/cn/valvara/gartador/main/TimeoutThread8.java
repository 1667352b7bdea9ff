/*
 * Runs a background countdown for questGlActivity that logs once per second. When the count
 * reaches 60, it posts a TimeoutRunnable2 to the activity's handler and stops. An interrupt during
 * any sleep ends the loop without posting anything.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutThread8 extends Thread
{
	final questGlActivity activity;

	TimeoutThread8(questGlActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{

		boolean running = true;

		int i = 0;
		String TAG = "TAG";

		// counts seconds; after 60 without interruption the timeout action is posted
		while (running)
		{
			try
			{
				Thread.sleep(1000);

				i++;
				Log.d(TAG, "异地超时:" + String.valueOf(i));

				// i > 59 first becomes true after the 60th one-second sleep, so the timeout fires
				// about 60 seconds after start.
				if (i > 59)
				{
					activity.handler.post(new TimeoutRunnable2(this));
					running = false;
					i = 0;

				}
			}
			catch (InterruptedException e)
			{
				running = false;
			}

		}

	}

}
