/*
 * Sets the next hint text and moves the hint by multiples of stepX and stepY. DemoIntroStep6
 * follows after 2500 ms, which is 500 ms more than the 2000 passed to moveHint.
 */
package cn.valvara.gartador.welcome;

/**
 * 引导演示：提示选择操作选项
 */
final class DemoIntroStep5 implements Runnable {
	final DemoIntroStep4 previous;

	DemoIntroStep5(DemoIntroStep4 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.previous.activity;
		activity.hintText.setText("选择操作选项");

		DemoActivity.moveHint(activity, 0 - activity.stepX * 2, 0 + activity.stepX * 3, 0 - activity.stepY * 2, 0 + activity.stepY * 8,
				2000);
		activity.handler.postDelayed(new DemoIntroStep6(this), 2500);
	}
}
