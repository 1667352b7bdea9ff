/*
 * Shows 您没有注册企业日志, posted by QuickGetThread when an OK reply carries the payload 0.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class SelfNotRegisteredToast2 implements Runnable {
	final QuickGetThread thread;

	SelfNotRegisteredToast2(QuickGetThread quickGetThread) {
		thread = quickGetThread;
	}

	@Override
	public void run() {
		Toast.makeText(thread.listener.activity.getApplicationContext(), "您没有注册企业日志",
				Toast.LENGTH_SHORT).show();
	}
}
