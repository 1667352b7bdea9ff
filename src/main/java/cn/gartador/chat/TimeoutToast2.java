/*
 * Shows the 连接超时 toast, posted by QuickGetThread when the decoded reply is exactly "timeout".
 */
package cn.gartador.chat;

import android.widget.Toast;

final class TimeoutToast2 implements Runnable {
	final QuickGetThread thread;

	TimeoutToast2(QuickGetThread quickGetThread) {
		thread = quickGetThread;
	}

	@Override
	public void run() {
		Toast.makeText(thread.listener.activity.getApplicationContext(), "连接超时",
				Toast.LENGTH_SHORT).show();
	}

}
