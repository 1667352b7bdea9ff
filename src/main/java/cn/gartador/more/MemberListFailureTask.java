/*
 * Shows a short toast saying the member list could not be fetched, without touching any list or
 * view.
 */
package cn.gartador.more;

import android.widget.Toast;

/**
 * 成员列表获取失败
 */
final class MemberListFailureTask implements Runnable {
	final tgActivity activity;

	MemberListFailureTask(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), "获取成员列表失败",
				Toast.LENGTH_SHORT).show();
	}
}
