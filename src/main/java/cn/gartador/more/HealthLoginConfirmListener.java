package cn.gartador.more;

import android.content.DialogInterface;
import android.content.Intent;
import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 异地登陆 confirmed: stop the 60 s thread and open the login screen.
 */
final class HealthLoginConfirmListener implements DialogInterface.OnClickListener {
	final healthActivity activity;
	private final Thread thread;

	HealthLoginConfirmListener(healthActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		healthActivity.allowDismiss(dialog);
		healthActivity.resetFirstLoad(activity);
		thread.interrupt();
		activity.startActivity(new Intent(ActivityNames.loginActivity));
		activity.finish();
	}
}
