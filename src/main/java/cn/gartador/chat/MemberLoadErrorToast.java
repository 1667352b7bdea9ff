package cn.gartador.chat;

import android.widget.Toast;

/**
 * Shows a short toast that fetching members failed, using the application context reached through
 * the updater that posted it.
 */
final class MemberLoadErrorToast implements Runnable {

	MemberLoadErrorToast(MemberCountUpdater2 updater) {
		owner = updater;
	}

	public final void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "获取成员失败", Toast.LENGTH_SHORT)
				.show();
	}

	final MemberCountUpdater2 owner;
}
