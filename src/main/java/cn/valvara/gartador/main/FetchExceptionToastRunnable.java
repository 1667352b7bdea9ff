/*
 * Closes questDialog and shows the fetch-failed toast; posted when the request or decoding in
 * QuestSelectStartThread throws outside the inner parse block.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class FetchExceptionToastRunnable implements Runnable {
	FetchExceptionToastRunnable(QuestSelectStartThread owner) {
		this.owner = owner;
	}

	final QuestSelectStartThread owner;

	@Override
	public final void run() {
		try {
			this.owner.owner.selectActivity.questDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(this.owner.owner.selectActivity.getApplicationContext(),
				"获取题目失败,请稍后重试或者检查网络", Toast.LENGTH_SHORT).show();
	}
}
