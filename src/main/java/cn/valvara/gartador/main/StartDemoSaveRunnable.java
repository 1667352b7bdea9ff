/*
 * Demo step that builds a QR code from the filled-in fields with mode "demo". ShowEndHintRunnable
 * follows half a second later.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class StartDemoSaveRunnable implements Runnable {

	final ShowTapHintRunnable parent;

	StartDemoSaveRunnable(ShowTapHintRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		// Failures are logged and not rethrown, so the demo chain still continues when generation
		// fails.
		try {
			bcActivity.generateQrCode(parent.parent.parent.activity,
					bcActivity.getRawText(parent.parent.parent.activity), "demo");
		} catch (Exception e) {
			Log.e("error", "err", e);
		}
		// 0.5秒后进入展示阶段
		parent.parent.parent.activity.mainHandler.postDelayed(new ShowEndHintRunnable(this), 500);
	}
}
