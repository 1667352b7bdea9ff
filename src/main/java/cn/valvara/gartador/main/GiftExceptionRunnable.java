/*
 * Posted to uiHandler when GiftRequestThread throws: dismisses the loading dialog if possible,
 * shows a short failure toast asking to check the network or retry, and hides longTimeText.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

final class GiftExceptionRunnable implements Runnable {
	final GiftRequestThread task;

	GiftExceptionRunnable(GiftRequestThread task) {
		this.task = task;
	}

	public final void run() {
		try {
			this.task.listener.activity.loadingDialog.dismiss();
		} catch (Exception ex) {
		}
		Toast.makeText(this.task.listener.activity.getApplicationContext(),
				"申请失败,请检查网络或稍后再试", Toast.LENGTH_SHORT).show();
		this.task.listener.activity.longTimeText.setVisibility(View.GONE);
	}
}
