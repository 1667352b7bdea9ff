/*
 * Dismisses the progress dialog, ignoring any exception, then shows a short toast saying
 * submitting the level pass failed and to retry later or check the network.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PanNormalSubmitFailToast implements Runnable {
	@Override
	public final void run() {
		try {
			this.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(this.activity.getApplicationContext(), "提交通级失败,请稍后重试或者检查网络", Toast.LENGTH_SHORT).show();
	}

	PanNormalSubmitFailToast(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
