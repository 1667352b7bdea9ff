/*
 * Runs on the UI thread after a failed join: it closes the loading dialog if it is still showing,
 * then shows a short "connection timed out" toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TimeoutToastTask implements Runnable {
	final JoinGroupThread thread;
	
	TimeoutToastTask(JoinGroupThread thread){
		this.thread = thread;
	}
	
	public void run() {
		if (thread.listener.adapter.activity.loadingDialog != null
				&& thread.listener.adapter.activity.loadingDialog.isShowing()) {
			try {
				thread.listener.adapter.activity.loadingDialog.dismiss();
			} catch (Exception e) {
			}
		}
		Toast.makeText(thread.listener.adapter.activity, "连接超时",
				Toast.LENGTH_SHORT).show();
	}
}
