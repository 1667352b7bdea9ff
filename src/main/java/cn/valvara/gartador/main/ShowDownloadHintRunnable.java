/*
 * Demo step that shows the cloud-download hint and posts ShowUploadHintRunnable two seconds later.
 * Twelve parent hops reach ShowIntroRunnable's activity.
 */
package cn.valvara.gartador.main;

final class ShowDownloadHintRunnable implements Runnable {

	final ShowSavedHintRunnable parent;

	ShowDownloadHintRunnable(ShowSavedHintRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.demoPlayer.animateHint("点击可下载云名片", 0.0, 5.0, 0.0, -6.0, 1000);
		parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.mainHandler.postDelayed(new ShowUploadHintRunnable(this),
				2000);
	}
}
