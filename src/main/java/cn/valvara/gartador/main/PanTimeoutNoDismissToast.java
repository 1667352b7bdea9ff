/*
 * Shows a short toast saying the connection timed out and to check the network; unlike
 * PanTimeoutToast it leaves the progress dialog open.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PanTimeoutNoDismissToast implements Runnable {
	@Override
	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), "连接超时,请检查网络", Toast.LENGTH_SHORT).show();
	}

	PanTimeoutNoDismissToast(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
