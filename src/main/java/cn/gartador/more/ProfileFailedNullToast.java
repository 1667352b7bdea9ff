/*
 * Shows the fixed profile-failure toast when ProfileLoader's server call returns null.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ProfileFailedNullToast implements Runnable {
	final ProfileLoader owner;

	ProfileFailedNullToast(ProfileLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "获取个人信息失败", Toast.LENGTH_SHORT).show();
	}
}
