/*
 * Uses the application context rather than the activity. It is meant to be posted to a handler so
 * the toast is shown from a looper thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

/**
 * 显示名片内容不能带有回车
 * 
 * 
 */
final class ShowNoNewlineToast implements Runnable {

	final bcActivity activity;

	ShowNoNewlineToast(bcActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(activity.getApplicationContext(), "名片内容不能带有回车", Toast.LENGTH_SHORT)
				.show();
	}
}
