/*
 * Makes salesGl visible, shows the menu items for activity.page, then posts DemoIntroStep7 after
 * 500 ms.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

/**
 * 引导演示：显示操作选项页
 */
final class DemoIntroStep6 implements Runnable {
	final DemoIntroStep5 previous;

	DemoIntroStep6(DemoIntroStep5 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		// Five previous hops reach DemoIntroStep1 and its activity.
		final DemoActivity activity = previous.previous.previous.previous.previous.activity;
		activity.salesGl.setVisibility(View.VISIBLE);
		DemoActivity.showMenuItems(activity, activity.page);

		activity.handler.postDelayed(new DemoIntroStep7(this), 500);
	}
}
