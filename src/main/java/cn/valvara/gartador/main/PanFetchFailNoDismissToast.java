/*
 * Shows a short toast saying fetching questions failed and asking to retry later or check the
 * network; the progress dialog stays as it is.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PanFetchFailNoDismissToast implements Runnable {
	@Override
	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), "获取题目失败,请稍后重试或者检查网络", Toast.LENGTH_SHORT).show();
	}

	PanFetchFailNoDismissToast(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
