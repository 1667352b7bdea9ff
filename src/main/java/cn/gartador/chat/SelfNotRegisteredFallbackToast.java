/*
 * Shows 您没有注册企业日志, posted by QuickGetThread for a decoded reply that is not OK, timeout or
 * objNoneRegister.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class SelfNotRegisteredFallbackToast implements Runnable {
	final QuickGetThread thread;

	SelfNotRegisteredFallbackToast(QuickGetThread quickGetThread) {
		thread = quickGetThread;
	}

	@Override
	public void run() {
		Toast.makeText(thread.listener.activity.getApplicationContext(), "您没有注册企业日志",
				Toast.LENGTH_SHORT).show();
	}
}
