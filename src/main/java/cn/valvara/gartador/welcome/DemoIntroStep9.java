/*
 * Sets a new hint text and moves the hint by multiples of stepX and stepY, then posts
 * DemoIntroStep10 after 1500 ms. Eight previous hops lead back to the activity held by
 * DemoIntroStep1.
 */
package cn.valvara.gartador.welcome;

/**
 * 引导演示：提示选择个人业绩
 */
final class DemoIntroStep9 implements Runnable {
	final DemoIntroStep8 previous;

	DemoIntroStep9(DemoIntroStep8 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.previous.previous.previous.previous.previous.activity;
		activity.hintText.setText("选择个人业绩");
		DemoActivity.moveHint(activity, 0 + activity.stepX * 3, 0 + activity.stepX * 3, 0, 0
				+ activity.stepY * 4, 1000);
		activity.handler.postDelayed(new DemoIntroStep10(this), 1500);
	}
}
