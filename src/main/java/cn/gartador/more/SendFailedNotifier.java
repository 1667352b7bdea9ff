package cn.gartador.more;

import android.widget.Toast;

/**
 * 发送失败通知Runnable
 */
final class SendFailedNotifier implements Runnable {
	final WFSendThread outer;

	SendFailedNotifier(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		// Same steps as SendFailedToast. There is no resetUploadedSize call, unlike SendFailedCleanup.
		Toast.makeText(outer.activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
		WFSendActivity.dismissDialogs(outer.activity);
	}
}
