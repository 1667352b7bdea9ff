/*
 * Runnable that refreshes the titleCome badge from activity.messageCache. The badge is visible
 * when the cache holds entries and gone when it is empty, and its text is set to the count either
 * way.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class JinBadgeUpdateTask implements Runnable {
	final JinActivity activity;

	JinBadgeUpdateTask(final JinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.messageCache.size() > 0) { // 如果有新消息
			// 显示信息提示图标
			activity.titleCome.setVisibility(View.VISIBLE);
		} else {
			activity.titleCome.setVisibility(View.GONE);
		}

		// 无论是否有新消息，都显示记录数
		activity.titleCome.setText("" + activity.messageCache.size());

	}
}
