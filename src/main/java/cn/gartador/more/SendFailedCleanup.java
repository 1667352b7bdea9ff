/*
 * Handles a failed send by calling resetUploadedSize, showing the "发送失败" toast, then calling
 * dismissDialogs; the activity is not finished.
 */
package cn.gartador.more;

import android.widget.Toast;

/**
 * 发送失败清理Runnable
 */
final class SendFailedCleanup implements Runnable {
	final WFSendThread context;

	SendFailedCleanup(WFSendThread sendThread) {
		context = sendThread;
	}

	@Override
	public final void run() {
		WFSendActivity.resetUploadedSize(context.activity);
		Toast.makeText(context.activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
		WFSendActivity.dismissDialogs(context.activity);
	}
}
