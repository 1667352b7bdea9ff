package cn.gartador.chat;

import android.widget.Toast;

/**
 * Shows a short toast asking the user to retry after a voice download fails, using the context
 * reached through the download thread.
 */
final class VoiceErrorToast implements Runnable {

	VoiceErrorToast(VoiceDownloadThread thread) {
		owner = thread;
	}

	public final void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "点击语音异常,请重试...",
				Toast.LENGTH_SHORT).show();
	}

	final VoiceDownloadThread owner;
}
