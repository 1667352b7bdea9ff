/*
 * Closes questDialog and shows the fetch-failed toast; QuestSelectStartThread posts it when an OK
 * reply split on '|' yields only one field, as for "OK|".
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class FetchEmptyToastRunnable implements Runnable {
	FetchEmptyToastRunnable(QuestSelectStartThread owner) {
		this.owner = owner;
	}

	final QuestSelectStartThread owner;

	@Override
	public final void run() {
		try {
			this.owner.owner.selectActivity.questDialog.dismiss();
		}catch (Exception e) {
		}
		Toast.makeText(
				this.owner.owner.selectActivity
						.getApplicationContext(),
				"获取题目失败,请稍后重试或者检查网络",
				Toast.LENGTH_SHORT).show();
	}
}
