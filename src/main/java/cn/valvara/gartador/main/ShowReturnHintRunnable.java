/*
 * Demo step that shows the return-to-list hint and then queues HideResultShowScanRunnable. Five
 * parent hops reach ShowIntroRunnable's activity.
 */
package cn.valvara.gartador.main;

final class ShowReturnHintRunnable implements Runnable {

	final ShowEndHintRunnable parent;

	ShowReturnHintRunnable(ShowEndHintRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.parent.parent.parent.activity.demoPlayer.animateHint("再次点击回到列表", 0.0, 3.0, -4.0, -1.0, 1000);
		// 1.5秒后隐藏二维码
		parent.parent.parent.parent.parent.activity.mainHandler.postDelayed(
				new HideResultShowScanRunnable(this), 1500);
	}
}
