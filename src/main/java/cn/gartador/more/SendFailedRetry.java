/*
 * Runs the same three steps as SendFailedCleanup: resetUploadedSize, the failure toast, then
 * dismissDialogs; nothing is resent.
 */
package cn.gartador.more;

import android.widget.Toast;

/**
 * 发送失败重试Runnable
 */
final class SendFailedRetry implements Runnable {
	final WFSendThread outer;

	SendFailedRetry(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		WFSendActivity.resetUploadedSize(outer.activity);
		Toast.makeText(outer.activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
		WFSendActivity.dismissDialogs(outer.activity);
	}
}
