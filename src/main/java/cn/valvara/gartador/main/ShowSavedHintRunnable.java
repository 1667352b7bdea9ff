/*
 * Demo step that shows the saved-cards hint and posts ShowDownloadHintRunnable 2.5 seconds later.
 * Eleven parent hops reach ShowIntroRunnable's activity.
 */
package cn.valvara.gartador.main;

final class ShowSavedHintRunnable implements Runnable {

	final ShowArchiveEnterRunnable parent;

	ShowSavedHintRunnable(ShowArchiveEnterRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.demoPlayer.animateHint("扫描的名片保存在此", 3.0, 0.0, -7.5, 0.0, 1000);
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.mainHandler.postDelayed(new ShowDownloadHintRunnable(this),
				2500);
	}
}
