/*
 * Last step queued by IntroSequenceRunnable. It shows the tap-to-generate hint and then hands off
 * to StartDemoSaveRunnable; parent.parent is ShowIntroRunnable.
 */
package cn.valvara.gartador.main;

final class ShowTapHintRunnable implements Runnable {

	final IntroSequenceRunnable parent;

	ShowTapHintRunnable(IntroSequenceRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.activity.demoPlayer.animateHint("点击按钮生成名片", -2.0, 8.0, 4.0, -6.0, 2000);
		// 2秒后自动转入演示结果
		parent.parent.activity.mainHandler.postDelayed(new StartDemoSaveRunnable(this),
				2000);
	}
}
