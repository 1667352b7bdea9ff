/*
 * Calls resetUploadedSize, shows the failure toast, then calls dismissDialogs, in that order, and
 * leaves the activity open.
 */
package cn.gartador.more;

import android.widget.Toast;

/**
 * 发送失败处理Runnable
 */
final class SendFailedRecovery implements Runnable {
	final WFSendThread outer;

	SendFailedRecovery(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		WFSendActivity.resetUploadedSize(outer.activity);
		Toast.makeText(outer.activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
		WFSendActivity.dismissDialogs(outer.activity);
	}
}
