package cn.valvara.gartador.main;

import android.widget.Toast;

/**
 * 关闭progress对话框，刷新列表
 * 
 * 
 */
final class DismissProgressAndReload implements Runnable {

	final bcActivity activity;

	DismissProgressAndReload(bcActivity activity) {
		this.activity = activity;
	}

	/**
	 * Posted when the fetch failed. A failing dismiss is ignored, so the failure is still shown
	 * and the card list still reloads.
	 */
	public final void run() {
		try {
			activity.downloadProgress.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
		activity.loadCards();
	}
}
