/*
 * First step of the demo chain. It shows the opening hint and hands off to IntroSequenceRunnable.
 * Every later step reaches this object's activity by walking back through parent fields.
 */
package cn.valvara.gartador.main;

/**
 * 启动引导动画入口
 * 
 * 
 */
final class ShowIntroRunnable implements Runnable {

	final bcActivity activity;

	ShowIntroRunnable(bcActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.demoPlayer.animateHint("首先输入个人信息", 0.0, -2.0, 0.0, -6.0, 1000);
		// 1秒后进入介绍序列
		activity.mainHandler.postDelayed(new IntroSequenceRunnable(this), 1000);
	}
}
