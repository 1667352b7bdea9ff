/*
 * Confirm handler for a dialog shown by the welcome activity. It dismisses the dialog, then posts
 * InterruptAndLaunchRunnable with the stored thread, which stops that thread and moves to login.
 */
package cn.gartador.weibo;

import android.content.DialogInterface;

final class InterruptConfirmListener implements DialogInterface.OnClickListener {
	final wywelActivity activity;

    InterruptConfirmListener(wywelActivity welcomeActivity, Thread thread) {
		this.activity = welcomeActivity;
		this.thread = thread;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) 
	{
	    wywelActivity.dismissDialog(dialogInterface);
		activity.handler.post(new InterruptAndLaunchRunnable(this,this.thread));
	}	
	private final Thread thread;
}
