/*
 * Shows the 获取信息失败 toast, posted by QuickGetThread when its request code throws an exception.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class FetchFailedToast implements Runnable {
	final QuickGetThread thread;

	FetchFailedToast(QuickGetThread quickGetThread) {
		thread = quickGetThread;
	}

	@Override
	public void run() {
		Toast.makeText(thread.listener.activity.getApplicationContext(), "获取信息失败",
				Toast.LENGTH_SHORT).show();
	}
}
