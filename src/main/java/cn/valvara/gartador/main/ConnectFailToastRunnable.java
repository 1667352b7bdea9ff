/*
 * Shows a short connection-failed toast, taking the application context from the activity held by
 * the host of its owning UploadCustomerLogThread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

/**
 * 提示连接失败
 */
final class ConnectFailToastRunnable implements Runnable {

	ConnectFailToastRunnable(UploadCustomerLogThread host) {
		this.owner = host;
	}

	final UploadCustomerLogThread owner;

	@Override
	public final void run() {
		Toast.makeText(this.owner.host.activity.getApplicationContext(), "连接失败",
				Toast.LENGTH_SHORT).show();
	}
}
