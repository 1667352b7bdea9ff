/*
 * Reaches the activity through the parent loop thread, dismisses its progress dialog while
 * ignoring any exception, then finishes it, so finish() always runs.
 */
package cn.valvara.gartador.main;

final class PanDismissFinishLoopRunnable implements Runnable {
	@Override
	public final void run() {
		try {
			this.parent.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		this.parent.activity.finish();
	}

	PanDismissFinishLoopRunnable(PanQuestLoopThread panQuestLoopThread) {
		this.parent = panQuestLoopThread;
	}

	final PanQuestLoopThread parent;
}
