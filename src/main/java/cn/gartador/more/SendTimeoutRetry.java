package cn.gartador.more;

import android.widget.Toast;

/**
 * 发送超时重试Runnable
 */
final class SendTimeoutRetry implements Runnable {
	final WFSendThread outer;

	SendTimeoutRetry(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		// Same steps as SendTimeoutCleanup: clearAttachments, the timeout toast, then dismissDialogs.
		// Nothing is resent.
		WFSendActivity.clearAttachments(outer.activity);
		Toast.makeText(outer.activity.getApplicationContext(), "发送超时", Toast.LENGTH_SHORT).show();
		WFSendActivity.dismissDialogs(outer.activity);
	}
}
