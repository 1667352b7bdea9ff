/*
 * Changes the hint text and moves the hint by multiples of stepX and stepY, with 1000 as the last
 * argument to moveHint. Then it posts DemoIntroStep8 after 1500 ms.
 */
package cn.valvara.gartador.welcome;

/**
 * 引导演示：提示左右滑动选择
 */
final class DemoIntroStep7 implements Runnable {
	final DemoIntroStep6 previous;

	DemoIntroStep7(DemoIntroStep6 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.previous.previous.previous.activity;
		activity.hintText.setText("左右滑动选择");
		DemoActivity.moveHint(activity, 0 + activity.stepX * 3, 0 + activity.stepX * 3, 0 + activity.stepY * 8,
				0, 1000);
		activity.handler.postDelayed(new DemoIntroStep8(this), 1500);
	}
}
