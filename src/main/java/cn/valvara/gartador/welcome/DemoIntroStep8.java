/*
 * Advances the demo page through DemoActivity.nextPage and posts DemoIntroStep9 after 1500 ms. The
 * activity is found by walking seven previous links back to DemoIntroStep1.
 */
package cn.valvara.gartador.welcome;

/**
 * 引导演示：重置选择
 */
final class DemoIntroStep8 implements Runnable {
	final DemoIntroStep7 previous;

	DemoIntroStep8(DemoIntroStep7 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.previous.previous.previous.previous.activity;
		DemoActivity.nextPage(activity);

		activity.handler.postDelayed(new DemoIntroStep9(this), 1500);
	}
}
