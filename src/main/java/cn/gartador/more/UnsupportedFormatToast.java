/*
 * Shows a toast saying that the send thread's file is not supported for upload; any exception,
 * such as a null file, is swallowed.
 */
package cn.gartador.more;

import android.widget.Toast;

/**
 * 格式不支持提示Runnable
 */
final class UnsupportedFormatToast implements Runnable {
	final WFSendThread outer;

	UnsupportedFormatToast(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		try {
			Toast.makeText(outer.activity.getApplicationContext(), outer.file.getName() + "格式不支持上传",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
}
