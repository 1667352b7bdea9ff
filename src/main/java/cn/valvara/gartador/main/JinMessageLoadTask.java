/*
 * Runnable that reloads activity.messageCache through ReceiveMessage.loadMembersList with "0",
 * "0", "0" and the activity. It then sets the titleCome badge the same way as JinBadgeUpdateTask:
 * visible with the count when there are entries, gone otherwise.
 */
package cn.valvara.gartador.main;

import android.view.View;

import cn.valvara.gartador.service.ReceiveMessage;

/**
 * 更新消息提醒标志。
 *
 */
final class JinMessageLoadTask implements Runnable {
    private final JinActivity activity;

	/**
	 * 构造器。
	 */
	JinMessageLoadTask(final JinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.messageCache = ReceiveMessage
				.loadMembersList("0", "0", "0", activity);

		// 添加对新消息的处理
		if (activity.messageCache.size() > 0) { // 如果有新消息

			// 显示信息提示图标
			activity.titleCome.setVisibility(View.VISIBLE);

		} else {
			activity.titleCome.setVisibility(View.GONE);
		}

		activity.titleCome.setText("" + activity.messageCache.size());

	}
}
