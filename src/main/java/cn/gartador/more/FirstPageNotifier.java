package cn.gartador.more;

import android.widget.Toast;

/**
 * Previous page on page 1: closes the loading dialog and says so.
 */
final class FirstPageNotifier implements Runnable {
	final RefreshThread2 thread;

	FirstPageNotifier(RefreshThread2 thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		try {
			healthActivity.setDialogShowing(thread.activity.loadingDialog);
			thread.activity.loadingDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(thread.activity, "已经是第一页", Toast.LENGTH_SHORT).show();
	}
}
