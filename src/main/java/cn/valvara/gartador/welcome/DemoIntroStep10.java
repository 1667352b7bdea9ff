package cn.valvara.gartador.welcome;

import android.view.View;

/**
 * 引导演示：显示员工业绩
 */
final class DemoIntroStep10 implements Runnable {
	final DemoIntroStep9 previous;

	DemoIntroStep10(DemoIntroStep9 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.previous.previous.previous.previous.previous.previous.activity;
		// Showing the sales leg.<br/>
		// 显示员工业绩
		activity.salesGl.setVisibility(View.GONE);
		// The options grid is hidden first so the score view replaces it.
		DemoActivity.loadDemoData(activity);
		// A count of items that the demo does not cover closed the screen: the demo ends here.
		if (!activity.isFinishing())
			activity.handler.postDelayed(new DemoIntroStep11(this), 1000);
	}
}
