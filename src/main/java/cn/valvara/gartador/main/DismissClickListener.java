/*
 * Handles a dialog button by passing the dialog to markDialogShowing. It then posts an
 * ExitRunnable2 to the activity's handler, handing on the thread given at construction so that
 * runnable can interrupt it.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	private final Thread thread;

	DismissClickListener(questGlActivity activity, Thread thread)
	{
		this.activity = activity;
		this.thread = thread;
	}
	final questGlActivity activity;

	public final void onClick(DialogInterface dialog, int which)
	{
		questGlActivity.markDialogShowing(dialog);
		this.activity.handler.post(new ExitRunnable2(this, thread));

	}
}
