/*
 * Button handler for the profile-load failure alert built in ProfileLoadedTask; it finishes the
 * activity reached through that task's load thread.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class FinishOnOkListener implements
		android.content.DialogInterface.OnClickListener {
	final ProfileLoadedTask parentTask;

	FinishOnOkListener(ProfileLoadedTask parentTask) {
		super();
		this.parentTask = parentTask;
	}

	public final void onClick(DialogInterface dialog, int position) {
		parentTask.loadThread.activity.finish();
	}
}
