package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * timeoutThreadIdle 为 false 时跳转页面并关闭当前界面 Runnable
 */
final class OpenHomeOnTimeout implements Runnable {
	final AboutusTimeoutThread outer;

	OpenHomeOnTimeout(AboutusTimeoutThread outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		// Leaves for the login screen only while timeoutThreadIdle is still false; otherwise this
		// screen stays open.
		if (!outer.activity.timeoutThreadIdle) {
			Intent i = new Intent(ActivityNames.loginActivity);
			outer.activity.startActivity(i);
			outer.activity.finish();
		}
	}
}
