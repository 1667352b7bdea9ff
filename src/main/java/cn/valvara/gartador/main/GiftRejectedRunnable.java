/*
 * Posted to uiHandler when the decoded reply does not start with "OK|": dismisses the loading
 * dialog if possible, shows the short failure toast, and hides longTimeText.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

final class GiftRejectedRunnable implements Runnable {
	final GiftRequestThread task;

	GiftRejectedRunnable(GiftRequestThread task) {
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
