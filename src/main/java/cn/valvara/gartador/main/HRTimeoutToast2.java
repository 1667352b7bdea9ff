/*
 * Runnable that shows a short "connection timed out" toast through the activity's application
 * context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

/**
 * 连接超时的提示。
 *
 */
final class HRTimeoutToast2 implements Runnable {
	/**
	 * 外部类的引用。
	 */
	private final HRActivity activity;

	/**
	 * 构造器。
	 */
	HRTimeoutToast2(final HRActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.getApplicationContext(), "连接超时",
				Toast.LENGTH_SHORT).show();
	}
}
