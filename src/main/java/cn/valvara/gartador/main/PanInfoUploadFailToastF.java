/*
 * Dismisses the progress dialog, ignoring any exception, then shows a short toast saying uploading
 * information failed and asking to retry later or check the network.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PanInfoUploadFailToastF implements Runnable {
	@Override
	public final void run() {
		try {
			this.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(this.activity.getApplicationContext(), "上传信息失败,请稍后重试或者检查网络", Toast.LENGTH_SHORT).show();
	}

	PanInfoUploadFailToastF(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
