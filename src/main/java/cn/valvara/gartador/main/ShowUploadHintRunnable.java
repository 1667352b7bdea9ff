/*
 * Demo step that shows the upload hint and posts ShowFinalHintRunnable two seconds later. Thirteen
 * parent hops go back through the whole chain to ShowIntroRunnable's activity.
 */
package cn.valvara.gartador.main;

final class ShowUploadHintRunnable implements Runnable {

	final ShowDownloadHintRunnable parent;

	ShowUploadHintRunnable(ShowDownloadHintRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.demoPlayer.animateHint("上传名片网络保存", 5.0, 0.0, -6.0, -6.0, 1000);
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.mainHandler.postDelayed(new ShowFinalHintRunnable(this),
				2000);
	}
}
