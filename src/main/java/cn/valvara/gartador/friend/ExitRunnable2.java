/*
 * Resets the login alert, interrupts the given thread after a 200 ms pause, then opens the login
 * screen and finishes the activity.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable2 implements Runnable
{
	final ExitConfirmListener listener;
	private final Thread thread;

	ExitRunnable2(ExitConfirmListener listener, Thread thread) {
		this.listener = listener;
		this.thread = thread;
	}

	public void run()
	{
		GRBackActivity.resetLoginAlert(this.listener.activity);
		try
		{
			Thread.sleep(200L);
			this.thread.interrupt();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		Intent intent = new Intent(ActivityNames.loginActivity);
		this.listener.activity.startActivity(intent);
		this.listener.activity.finish();
	}
}
