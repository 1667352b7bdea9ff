package cn.valvara.gartador.welcome;

/**
 * 引导演示：结束。显示致谢提示，1.5 秒后关闭演示界面，回到绩效记录。
 * Posts itself once more for the close.
 */
final class DemoIntroStep15 implements Runnable {
	final DemoIntroStep14 previous;
	private boolean thanksShown;

	DemoIntroStep15(DemoIntroStep14 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity;
		if (!thanksShown) {
			thanksShown = true;
			activity.hintText.setText("谢谢观看演示");
			DemoActivity.moveHint(activity, 0 + activity.stepX * 3, 0, 0 - activity.stepY * 5, 0, 1000);
			activity.handler.postDelayed(this, 1500);
			return;
		}
		activity.finish();
	}
}
