/*
 * Shows a long toast 无新内容 ("no new content") on the healthActivity when run.
 */
package cn.gartador.more;

import android.widget.Toast;

final class NoNewContentRunnable implements Runnable {
	final healthActivity activity;

	public final void run() {
		Toast.makeText(activity, "无新内容",
				Toast.LENGTH_LONG).show();
	}

	NoNewContentRunnable(healthActivity activity) {
		this.activity = activity;
	}
}
