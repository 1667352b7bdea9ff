/*
 * Dismisses the progress dialog, ignoring any exception, then shows a short toast saying the
 * connection timed out and asking the user to check the network.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PanTimeoutToast implements Runnable {
	@Override
	public final void run() {
		try {
			this.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(this.activity.getApplicationContext(), "连接超时,请检查网络", Toast.LENGTH_SHORT).show();
	}

	PanTimeoutToast(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
