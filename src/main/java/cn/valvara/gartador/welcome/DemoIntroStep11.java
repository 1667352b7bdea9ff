/*
 * Sets a new hint and moves it by multiples of stepX and stepY, then posts DemoIntroStep12 after
 * 1500 ms. Ten previous hops, through DemoIntroStep10, lead back to the activity held by
 * DemoIntroStep1.
 */
package cn.valvara.gartador.welcome;

/**
 * 引导演示：提示查看员工业绩
 */
final class DemoIntroStep11 implements Runnable {
	final DemoIntroStep10 previous;

	DemoIntroStep11(DemoIntroStep10 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity;
		activity.hintText.setText("查看员工业绩");
		DemoActivity.moveHint(activity, 0
				+ activity.stepX * 3, 0 + activity.stepX * 3,
				0 + activity.stepY * 4, 0 - activity.stepY * 5,
				1000);

		activity.handler.postDelayed(new DemoIntroStep12(this), 1500);
	}
}
