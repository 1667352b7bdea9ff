/*
 * Shows a timeout toast; ProfileLoader posts it when the decoded reply equals "timeout".
 */
package cn.gartador.more;

import android.widget.Toast;

final class ProfileTimeoutToast implements Runnable {
	final ProfileLoader owner;

	ProfileTimeoutToast(ProfileLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "获取个人信息超时", Toast.LENGTH_SHORT).show();
	}
}
