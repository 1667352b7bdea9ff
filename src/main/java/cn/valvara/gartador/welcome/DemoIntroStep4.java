/*
 * Hides the demo dialog by setting it GONE and fills salesSp with a fixed team name, as if one had
 * been picked. Then it posts DemoIntroStep5 after 1000 ms.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

/**
 * 引导演示：关闭选择框并显示所选部门
 */
final class DemoIntroStep4 implements Runnable {
	final DemoIntroStep3 previous;

	DemoIntroStep4(DemoIntroStep3 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.activity;
		activity.demoDialog.setVisibility(View.GONE);
		activity.salesSp.setText("管理层");

		activity.handler.postDelayed(new DemoIntroStep5(this), 1000);
	}
}
