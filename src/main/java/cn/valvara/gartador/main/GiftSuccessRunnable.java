/*
 * Shows a granted gift: dismisses the loading dialog, sets longTimeText to the deadline, and hides
 * the long-time button in favour of that label.
 */
package cn.valvara.gartador.main;

import android.text.format.DateFormat;
import android.view.View;

final class GiftSuccessRunnable implements Runnable {
	final GiftRequestThread task;

	GiftSuccessRunnable(GiftRequestThread task) {
		this.task = task;
	}

	public final void run() {
		try {
			this.task.listener.activity.loadingDialog.dismiss();
		} catch (Exception ex) {
		}
		DateFormat df = new DateFormat();
		// Deadline is start time plus 2,400,000 ms, that is 40 minutes, in 24-hour kk:mm, so a
		// 10:05 start shows 10:45.
		CharSequence xTime = df.format("kk:mm", this.task.listener.activity.currentQuest
				.getStartTime() + 2400000L);
		this.task.listener.activity.longTimeText.setText((new StringBuilder(
				"截止时间: ")).append(xTime.toString()).toString());
		this.task.listener.activity.longTimeText.setVisibility(View.VISIBLE);
		this.task.listener.activity.longTimeButton.setVisibility(View.GONE);
	}
}
