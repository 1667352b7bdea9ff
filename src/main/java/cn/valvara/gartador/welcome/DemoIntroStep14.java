/*
 * Turns salesData one more page, then posts DemoIntroStep15 after 1500 ms. Thirteen previous hops
 * back through the chain reach the activity held by DemoIntroStep1.
 */
package cn.valvara.gartador.welcome;

/**
 * 引导演示：再翻一页
 */
final class DemoIntroStep14 implements Runnable {
	final DemoIntroStep13 previous;

	DemoIntroStep14(DemoIntroStep13 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity;
		activity.salesData.showNextPage();
		activity.handler.postDelayed(new DemoIntroStep15(this), 1500);
	}
}
