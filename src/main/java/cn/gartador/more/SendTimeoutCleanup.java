package cn.gartador.more;

import android.widget.Toast;

/**
 * 超时清理Runnable
 */
final class SendTimeoutCleanup implements Runnable {
	final WFSendThread context;

	SendTimeoutCleanup(WFSendThread sendThread) {
		context = sendThread;
	}

	@Override
	public final void run() {
		// The timeout path calls clearAttachments first, where the failure tasks call resetUploadedSize.
		// Then come the toast and dismissDialogs.
		WFSendActivity.clearAttachments(context.activity);
		Toast.makeText(context.activity.getApplicationContext(), "发送超时", Toast.LENGTH_SHORT).show();
		WFSendActivity.dismissDialogs(context.activity);
	}
}
