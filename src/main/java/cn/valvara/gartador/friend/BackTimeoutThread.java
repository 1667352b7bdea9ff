/*
 * Counts in the background, one tick per second. On the sixtieth tick it posts BackTimeoutRunnable
 * to the activity's handler and stops. An interrupt ends the loop without posting anything.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

final class BackTimeoutThread extends Thread {

	final GRBackActivity activity;

	BackTimeoutThread(GRBackActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		boolean isRunning = true;
		int i = 0;
		int finished = 0;
		while (isRunning)
		{
			try
			{
				Thread.sleep(1000L);

				i++;

				Log.d("TAG", "异地超时:" + i);

				if (i > 59) {
					this.activity.handler.post(new BackTimeoutRunnable(this));
					i = 0;
					finished = 1;
				}
			}
			catch (InterruptedException e)
			{
				i = 0;
				finished = 1;
			}

			if (finished != 0) {
				isRunning = false;
			}
		}
	}
}
