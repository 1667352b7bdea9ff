/*
 * Shows the 对方没有注册企业日志 toast, posted by QuickGetThread when the decoded reply contains
 * objNoneRegister.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class PeerNotRegisteredToast2 implements Runnable {
	final QuickGetThread thread;

	PeerNotRegisteredToast2(QuickGetThread quickGetThread) {
		thread = quickGetThread;
	}

	@Override
	public void run() {
		Toast.makeText(thread.listener.activity.getApplicationContext(), "对方没有注册企业日志",
				Toast.LENGTH_SHORT).show();
	}
}
