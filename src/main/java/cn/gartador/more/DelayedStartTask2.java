/*
 * Clears the login state of the listener's activity, pauses 200 ms, interrupts the thread it was
 * given, then starts the login activity by its action string and finishes the current activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class DelayedStartTask2 implements Runnable
{
	final StopWaitDialogListener	listener;
	private final Thread			thread;

	DelayedStartTask2( StopWaitDialogListener stopWaitDialogListener, Thread thread )
	{
		this.listener = stopWaitDialogListener;
		this.thread = thread;
	}

	@Override
	public void run()
	{
		listener.activity.clearLoginState();

		try
		{
			Thread.sleep( 200 );
			thread.interrupt();
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		Intent loginIntent = new Intent( ActivityNames.loginActivity );
		listener.activity.startActivity( loginIntent );
		listener.activity.finish();
	}
}
