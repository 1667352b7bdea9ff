/*
 * Shows the success toast and finishes the activity; unlike SendSuccessCleanup, it neither
 * re-enables sending nor calls resetUploadedSize.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SendSuccessHandler implements Runnable {
	final WFSendThread outer;

	SendSuccessHandler(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		Toast.makeText(outer.activity.getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
		outer.activity.finish();
	}
}
