package cn.gartador.weibo;

import android.content.DialogInterface;
import android.content.Intent;
import cn.valvara.gartador.dialog.ActivityNames;

final class ReloginConfirmListener implements DialogInterface.OnClickListener {
	final wyNewsActivity activity;
	private final Thread thread;

	ReloginConfirmListener(wyNewsActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		wyNewsActivity.allowDialogDismiss(dialog);
		wyNewsActivity.resetReloginPending(activity);
		thread.interrupt();
		activity.startActivity(new Intent(ActivityNames.loginActivity));
		activity.finish();
	}
}
