/*
 * Runs when posted to the activity's handler. It resets the login warning, waits 200 ms,
 * interrupts the given thread, then opens the login screen and finishes the activity.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable2 implements Runnable
{
	private final Thread thread;
	final DismissClickListener listener;

	ExitRunnable2(DismissClickListener listener, Thread thread)
	{
		this.listener = listener;
		this.thread = thread;
	}

	public final void run()
	{
		questGlActivity.resetLoginWarn(this.listener.activity);
		try
		{
			// If the sleep is interrupted, the catch skips interrupt() on the other thread, but
			// the login screen still opens.
			Thread.sleep(200);
			thread.interrupt();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		Intent loginIntent = new Intent(ActivityNames.loginActivity);
		this.listener.activity.startActivity(loginIntent);
		this.listener.activity.finish();
	}
}
