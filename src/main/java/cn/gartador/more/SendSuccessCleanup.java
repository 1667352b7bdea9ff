package cn.gartador.more;

import android.widget.Toast;

/**
 * 发送成功清理Runnable
 */
final class SendSuccessCleanup implements Runnable {
	final WFSendThread outer;

	SendSuccessCleanup(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		// Sending is re-enabled and resetUploadedSize runs before finish, while the activity is
		// still open.
		outer.activity.updateProgress(true);
		WFSendActivity.resetUploadedSize(outer.activity);
		Toast.makeText(outer.activity.getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
		outer.activity.finish();
	}
}
