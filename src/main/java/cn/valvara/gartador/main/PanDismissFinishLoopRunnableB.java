/*
 * Reaches the activity through the parent PanQuestLoopThreadB, dismisses its progress dialog while
 * ignoring any exception, then finishes it, so finish() still runs regardless.
 */
package cn.valvara.gartador.main;

final class PanDismissFinishLoopRunnableB implements Runnable {
	@Override
	public final void run() {
		try {
			this.parent.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		this.parent.activity.finish();
	}

	PanDismissFinishLoopRunnableB(PanQuestLoopThreadB panQuestLoopThreadB) {
		this.parent = panQuestLoopThreadB;
	}

	final PanQuestLoopThreadB parent;
}
