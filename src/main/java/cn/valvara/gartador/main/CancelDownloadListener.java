/*
 * Dialog button handler that passes the dialog to questFetchActivity.setDialogShowing, then posts
 * a CancelDownloadRunnable, carrying the thread given at construction, to the activity's
 * uiHandler.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
	final questFetchActivity activity;
	private final Thread thread;

	CancelDownloadListener(questFetchActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		questFetchActivity.setDialogShowing(dialog);
		activity.uiHandler.post(new CancelDownloadRunnable(this, thread));
	}
}
