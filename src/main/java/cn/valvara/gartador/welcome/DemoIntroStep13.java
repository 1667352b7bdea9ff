/*
 * Sets the hint text and turns salesData to its next page, which relies on DemoIntroStep12 having
 * created it. Then it posts DemoIntroStep14 after 1500 ms.
 */
package cn.valvara.gartador.welcome;

/**
 * 引导演示：提示左右滑动查看并翻页
 */
final class DemoIntroStep13 implements Runnable {
	final DemoIntroStep12 previous;

	DemoIntroStep13(DemoIntroStep12 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity;
		activity.hintText.setText("左右滑动查看");
		activity.salesData.showNextPage();
		activity.handler.postDelayed(new DemoIntroStep14(this), 1500);
	}
}
