/*
 * Opens the team dialog, then posts DemoIntroStep3 after 1000 ms. It reaches the activity through
 * the DemoIntroStep1 it holds.
 */
package cn.valvara.gartador.welcome;

/**
 * 引导演示：隐藏提示
 */
final class DemoIntroStep2 implements Runnable {
	final DemoIntroStep1 previous;

	DemoIntroStep2(DemoIntroStep1 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.activity;
		DemoActivity.showTeamDialog(activity);
		activity.handler.postDelayed(new DemoIntroStep3(this), 1000);
	}
}
