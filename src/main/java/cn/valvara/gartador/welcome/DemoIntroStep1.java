/*
 * Starts the scripted demo. It sets the hint text, moves the hint by multiples of stepX and stepY,
 * then posts DemoIntroStep2 after 2000 ms.
 */
package cn.valvara.gartador.welcome;

/**
 * 引导演示第一步：提示获取部门
 */
final class DemoIntroStep1 implements Runnable {
	final DemoActivity activity;

	DemoIntroStep1(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Starting the demo intro sequence.<br/>
		// 开始演示
		activity.hintText.setText("点击获取部门");

		DemoActivity.moveHint(activity, 0, 0 + activity.stepX * 2, 0, 0 - activity.stepY * 8, 2000);
		activity.handler.postDelayed(new DemoIntroStep2(this), 2000);
	}
}
