/*
 * Builds a ChartPager from the activity's sales image views, application context, handler, screen
 * size and a new progress dialog. It loads sample data into the pager, then posts DemoIntroStep13
 * after 1200 ms.
 */
package cn.valvara.gartador.welcome;

import android.app.ProgressDialog;

import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.model.ChartPager;

/**
 * 引导演示：加载示例业绩数据
 */
final class DemoIntroStep12 implements Runnable {
	final DemoIntroStep11 previous;

	DemoIntroStep12(DemoIntroStep11 previous) {
		this.previous = previous;
	}

	@Override
	public final void run() {
		final DemoActivity activity = previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity;
		// Fetching the sales data.
		ProgressDialog progressDialog = DialogUtil
				.createProgressDialog(activity, "获取业绩",
						"正在获取业绩,请稍后...");
		// The pager is stored on the activity because DemoIntroStep13 and DemoIntroStep14 page
		// through this same salesData.
		activity.salesData = new ChartPager(activity.salesImage, activity.salesImageLayout,
				activity.getApplicationContext(), activity.handler,
				progressDialog, activity.screenWidth,
				activity.screenHeight);
		activity.salesData.loadSampleData();

		activity.handler.postDelayed(new DemoIntroStep13(this), 1200);
	}
}
