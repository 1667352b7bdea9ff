/*
 * Dialog button handler for AddAllTeamActivity. It passes the dialog to dismissDialog, then posts
 * a DelayedStartTask2 holding the given thread, so the follow-up runs after the click returns.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class StopWaitDialogListener implements
		DialogInterface.OnClickListener {
	final AddAllTeamActivity activity;
	private final Thread mythread;

	StopWaitDialogListener(AddAllTeamActivity activity, Thread thread) {
		this.activity = activity;
		this.mythread = thread;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AddAllTeamActivity.dismissDialog(dialog);
		this.activity.handler.post(new DelayedStartTask2(this, this.mythread));
	}
}
