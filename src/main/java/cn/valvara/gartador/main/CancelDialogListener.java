package cn.valvara.gartador.main;

import android.content.DialogInterface;

// Referenced classes of package cn.valvara.gartador.main:
//            VisActivity, SplashExitRunnable

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
	final VisActivity activity;
	private final Thread thread;

	CancelDialogListener(VisActivity activity_, Thread thread_) {
		activity = activity_;
		thread = thread_;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog goes to allowDialogDismiss first. SplashExitRunnable is then posted with the thread
		// and runs later on the handler's thread.
		VisActivity.allowDialogDismiss(dialog);
		activity.handler.post(new SplashExitRunnable(this, thread));
	}
}
