/*
 * Closes questDialog and shows the fetch-failed toast; posted when parsing or storing an OK quest
 * reply throws, for example on fewer than four options.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class FetchErrorToastRunnable implements Runnable {
	FetchErrorToastRunnable(QuestSelectStartThread owner) {
		this.owner = owner;
	}

	final QuestSelectStartThread owner;

	@Override
	public final void run() {
		try {
			this.owner.owner.selectActivity.questDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(
				this.owner.owner.selectActivity
						.getApplicationContext(),
						"获取题目失败,请稍后重试或者检查网络",
				Toast.LENGTH_SHORT).show();
	}
}
