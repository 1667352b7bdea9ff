/*
 * Runs on the UI handler when any step of FetchThread's request throws: it dismisses the
 * deleteDialog, shows a short 无信息 ("no information") toast, empties pendingList and posts
 * refreshTask() so the view redraws with nothing pending.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ErrorNotifier implements Runnable {
	final FetchThread fetchThread;

	public final void run() {
		fetchThread.task.owner.parent.outer.activity.deleteDialog.dismiss();
		Toast.makeText(
				fetchThread.task.owner.parent.outer.activity,
				"无信息", Toast.LENGTH_SHORT)
				.show();
		// Cleared before the refresh is posted, so the redraw sees an empty list.
		fetchThread.task.owner.parent.outer.activity.pendingList.clear();
		fetchThread.task.owner.parent.outer.activity.uiHandler
				.post(fetchThread.task.owner.parent.outer.activity.refreshTask());
	}

	ErrorNotifier(FetchThread fetchThread2) {
		this.fetchThread = fetchThread2;
	}
}
