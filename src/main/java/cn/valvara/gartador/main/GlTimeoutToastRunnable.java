/*
 * Closes questDialog and shows a connection-timeout toast; GlLoadThread posts it when the decoded
 * reply equals "timeout" exactly.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

/**
 * 提示连接超时
 */
final class GlTimeoutToastRunnable implements Runnable {
	GlTimeoutToastRunnable(GlLoadThread owner) {
		this.owner = owner;
	}

	final GlLoadThread owner;

	@Override
	public final void run() {
		// 隐藏对话框
		try {
			// Swallowing dismiss errors keeps the toast from being skipped.
			this.owner.listener.activity.questDialog.dismiss();
		} catch (Exception e) {
		}
		// 连接超时
		Toast.makeText(this.owner.listener.activity.getApplicationContext(),
				"连接超时,请检查网络", Toast.LENGTH_SHORT).show();
	}
}
