/*
 * Closes questDialog and shows the fetch-failed toast; GlLoadThread posts it when a reply has no
 * field after "OK|" or is neither OK nor "timeout".
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class GlErrorToastRunnable implements Runnable {
	GlErrorToastRunnable(GlLoadThread owner) {
		this.owner = owner;
	}

	final GlLoadThread owner;

	@Override
	public final void run() {
		// 隐藏对话框
		try {
			this.owner.listener.activity.questDialog.dismiss();
		} catch (Exception e) {
		}
		Toast
				.makeText(
						this.owner.listener.activity.getApplicationContext(),
						"获取题目失败,请稍后重试或者检查网络",
						Toast.LENGTH_SHORT).show();
	}
}
