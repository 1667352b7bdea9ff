package cn.gartador.more;

import android.widget.Toast;

/**
 * 发送失败重置Runnable
 */
final class SendFailedReset implements Runnable {
	final WFSendThread context;

	SendFailedReset(WFSendThread sendThread) {
		context = sendThread;
	}

	@Override
	public final void run() {
		// resetUploadedSize comes before the toast and dismissDialogs after it. The activity is
		// not finished here.
		WFSendActivity.resetUploadedSize(context.activity);
		Toast.makeText(context.activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
		WFSendActivity.dismissDialogs(context.activity);
	}
}
