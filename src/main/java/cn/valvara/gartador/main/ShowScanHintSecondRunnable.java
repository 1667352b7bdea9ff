/*
 * Demo step that repeats the scan hint text at other coordinates and posts ShowArchiveHintRunnable
 * 2.5 seconds later. Eight parent hops reach the activity.
 */
package cn.valvara.gartador.main;

final class ShowScanHintSecondRunnable implements Runnable {

	final ShowScanHintRunnable parent;

	ShowScanHintSecondRunnable(ShowScanHintRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.parent.parent.parent.parent.parent.parent.activity.demoPlayer.animateHint("这里可以扫描名片", 7.0, 0.0, -7.5, -4.5, 1000);
		parent.parent.parent.parent.parent.parent.parent.parent.activity.mainHandler.postDelayed(new ShowArchiveHintRunnable(this),
				2500);
	}
}
