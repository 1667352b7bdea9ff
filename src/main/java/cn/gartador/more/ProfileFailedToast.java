/*
 * Shows the fixed profile-failure toast when the decoded reply neither starts with OK nor equals
 * timeout.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ProfileFailedToast implements Runnable {
	final ProfileLoader owner;

	ProfileFailedToast(ProfileLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "获取个人信息失败", Toast.LENGTH_SHORT).show();
	}
}
