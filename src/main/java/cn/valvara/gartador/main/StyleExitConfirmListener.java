/*
 * On confirm, closes the dialog through TeamGetStyleActivity.closeDialog. It then posts a
 * StyleExitRedirectRunnable on the activity's handler, passing the thread it was given so that
 * runnable can interrupt it.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamGetStyleActivity

final class StyleExitConfirmListener implements android.content.DialogInterface.OnClickListener {

	final TeamGetStyleActivity activity;
	 private final Thread thread;

	StyleExitConfirmListener(TeamGetStyleActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	public final void onClick(DialogInterface dialog, int which) {

		TeamGetStyleActivity.closeDialog(dialog);
		
		this.activity.handler.post(new StyleExitRedirectRunnable(this, thread));
	}

}
