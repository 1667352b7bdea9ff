/*
 * Demo step that shows the scan hint and posts ShowScanHintSecondRunnable 2.5 seconds later. Seven
 * parent hops reach ShowIntroRunnable's activity.
 */
package cn.valvara.gartador.main;

final class ShowScanHintRunnable implements Runnable {

	final HideResultShowScanRunnable parent;

	ShowScanHintRunnable(HideResultShowScanRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.parent.parent.parent.parent.parent.activity.demoPlayer.animateHint("这里可以扫描名片", 3.0, 7.0, -1.0, -7.5, 2000);
		parent.parent.parent.parent.parent.parent.parent.activity.mainHandler.postDelayed(new ShowScanHintSecondRunnable(this),
				2500);
	}
}
