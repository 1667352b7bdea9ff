/*
 * Demo step that shows the archive-entry hint and posts ShowArchiveEnterRunnable 1.5 seconds
 * later. Nine parent hops reach ShowIntroRunnable's activity.
 */
package cn.valvara.gartador.main;

final class ShowArchiveHintRunnable implements Runnable {

	final ShowScanHintSecondRunnable parent;

	ShowArchiveHintRunnable(ShowScanHintSecondRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.demoPlayer.animateHint("点击进入名片档案", 0.0, 3.0, -4.5, -7.5, 1000);
		parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.mainHandler.postDelayed(new ShowArchiveEnterRunnable(this),
				1500);
	}
}
