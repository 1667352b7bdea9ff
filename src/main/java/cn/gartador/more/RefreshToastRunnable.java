/*
 * Shows a long toast chosen by the healthActivity's ordering: "1" gives 还有新内容，可继续刷新 ("more new
 * content, refresh again"), any other value gives 无新内容 ("no new content").
 */
package cn.gartador.more;

import android.widget.Toast;

final class RefreshToastRunnable implements Runnable {
	final healthActivity activity;

	public final void run() {
		if (activity.ordering.equals("1"))
			Toast.makeText(activity, "还有新内容，可继续刷新。",
					Toast.LENGTH_LONG).show();
		else
			Toast.makeText(activity, "无新内容", Toast.LENGTH_LONG)
					.show();
	}

	RefreshToastRunnable(healthActivity activity) {
		this.activity = activity;
	}
}
