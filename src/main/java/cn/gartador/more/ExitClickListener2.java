/*
 * Dialog button handler that dismisses the dialog, then posts ExitRunnable2 with the thread it was
 * given, so the exit work runs on the activity's handler.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ExitClickListener2 implements DialogInterface.OnClickListener {
	
	
	
	ExitClickListener2(WBActivity wBActivity, Thread thread) {
		
		this.activity = wBActivity;
		this.thread = thread;
	}
	
	final WBActivity activity;
	private final Thread thread;
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		activity.dismissDialog(dialog);
		activity.handler.post(new ExitRunnable2(this,thread));
		
	}
}
