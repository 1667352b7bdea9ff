package cn.gartador.more;

import android.widget.Toast;

/**
 * Toast提示发送失败Runnable
 */
final class SendFailedToast implements Runnable {
	final WFSendThread outer;

	SendFailedToast(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		// Identical to SendFailedNotifier: the toast comes first, then dismissDialogs on the same
		// activity.
		Toast.makeText(outer.activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
		WFSendActivity.dismissDialogs(outer.activity);
	}
}
