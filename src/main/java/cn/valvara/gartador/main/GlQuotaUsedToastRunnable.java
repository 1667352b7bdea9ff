/*
 * Closes questDialog and shows a toast that this month's attack count is used up; posted when
 * lei_count is 0 or below.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class GlQuotaUsedToastRunnable implements Runnable {
	GlQuotaUsedToastRunnable(GlLoadThread owner) {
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
		Toast.makeText(this.owner.listener.activity.getApplicationContext(),
				"本月攻擂次数已经消耗完毕", Toast.LENGTH_SHORT).show();
	}
}
