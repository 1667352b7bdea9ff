/*
 * Closes questDialog and shows the fetch-failed toast; posted when the reply data splits on '~~'
 * into fewer than three fields.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class FetchFormatToastRunnable implements Runnable {
	FetchFormatToastRunnable(QuestSelectStartThread owner) {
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
