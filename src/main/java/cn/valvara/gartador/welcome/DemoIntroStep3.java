/*
 * Points the hint at the team choice with new text and a move by multiples of stepX and stepY,
 * then posts DemoIntroStep4 after 1000 ms.
 */
package cn.valvara.gartador.welcome;

/**
 * 引导演示：提示选择部门
 */
final class DemoIntroStep3 implements Runnable {
	final DemoIntroStep2 previous;

	DemoIntroStep3(DemoIntroStep2 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		// Two previous hops lead back to DemoIntroStep1, the only step that stores the activity.
		final DemoActivity activity = previous.previous.activity;
		activity.hintText.setText("点击选择部门");

		DemoActivity.moveHint(activity, 0 + activity.stepX * 2, 0 - activity.stepX * 2, 0 - activity.stepY * 8, 0 - activity.stepY * 2, 1000);
		activity.handler.postDelayed(new DemoIntroStep4(this), 1000);
	}
}
