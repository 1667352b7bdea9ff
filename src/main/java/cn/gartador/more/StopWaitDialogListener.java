package cn.gartador.more;

import android.content.DialogInterface;

final class StopWaitDialogListener implements
		DialogInterface.OnClickListener {
	final AddAllTeamActivity activity;
	private final Thread mythread;

	StopWaitDialogListener(AddAllTeamActivity addallteamactivity, Thread thread) {
		this.activity = addallteamactivity;
		this.mythread = thread;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// The dialog is handled first. The given thread is passed on to a task that runs later
		// through the activity handler.
		AddAllTeamActivity.dismissDialog(dialoginterface);
		this.activity.handler.post(new DelayedStartTask2(this, this.mythread));
	}
}
