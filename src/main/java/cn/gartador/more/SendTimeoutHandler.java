package cn.gartador.more;

import android.widget.Toast;

/**
 * 发送超时处理Runnable
 */
final class SendTimeoutHandler implements Runnable {
	final WFSendThread outer;

	SendTimeoutHandler(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		// Unlike SendTimeoutCleanup, this skips clearAttachments: it only shows the toast, then calls
		// dismissDialogs.
		Toast.makeText(outer.activity.getApplicationContext(), "发送超时", Toast.LENGTH_SHORT).show();
		WFSendActivity.dismissDialogs(outer.activity);
	}
}
