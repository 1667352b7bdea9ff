/*
 * Runnable that shows a short toast reporting that the member list could not be fetched.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ToastFailRunnable implements Runnable {

	final offlinefileActivity activity;

	ToastFailRunnable(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(activity.getApplicationContext(), "获取成员列表失败", Toast.LENGTH_SHORT).show();
	}
}
