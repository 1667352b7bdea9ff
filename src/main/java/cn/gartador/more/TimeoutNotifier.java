/*
 * Posted by FetchThread when the decoded reply is "timeout": dismisses the deleteDialog and shows
 * a short 加载超时 ("loading timed out") toast, leaving pendingList as it is.
 */
package cn.gartador.more;

import android.widget.Toast;

final class TimeoutNotifier implements Runnable {
	final FetchThread fetchThread;

	public final void run() {
		fetchThread.task.owner.parent.outer.activity.deleteDialog.dismiss();
		Toast.makeText(
				fetchThread.task.owner.parent.outer.activity,
				"加载超时", Toast.LENGTH_SHORT)
				.show();
	}

	TimeoutNotifier(FetchThread fetchThread2) {
		this.fetchThread = fetchThread2;
	}
}
