/*
 * Shows the fixed profile-failure toast when ProfileLoader catches an exception while fetching or
 * parsing the profile.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ProfileFailedExceptionToast implements Runnable {
	final ProfileLoader owner;

	ProfileFailedExceptionToast(ProfileLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "获取个人信息失败", Toast.LENGTH_SHORT).show();
	}
}
