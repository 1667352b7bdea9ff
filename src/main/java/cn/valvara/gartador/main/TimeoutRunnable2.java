/*
 * Posted by TimeoutThread8 when its 60-second count ends. It opens the login screen and finishes
 * the activity only if the activity's loginWarnShown flag is still false.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRunnable2 implements Runnable
{
	final TimeoutThread8 thread;

	TimeoutRunnable2(TimeoutThread8 thread)
	{
		this.thread = thread;
	}

	public final void run()
	{

		if (!thread.activity.loginWarnShown)
		{
			Intent intent = new Intent(ActivityNames.loginActivity);
			thread.activity.startActivity(intent);
			thread.activity.finish();
		}

	}
}
