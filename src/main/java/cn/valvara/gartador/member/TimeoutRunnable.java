package cn.valvara.gartador.member;

import android.widget.Toast;

/**
 * UI-thread handler for a failed create (a timeout or an error reply): dismisses the progress
 * dialog and shows a toast.
 */
final class TimeoutRunnable implements Runnable {
	TimeoutRunnable(CreateGroupThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.activity.activity.progressDialog
				.dismiss();
		Toast.makeText(
				thread.activity.activity,
				"连接超时",
				Toast.LENGTH_SHORT).show();
	}

	final CreateGroupThread thread;
}
