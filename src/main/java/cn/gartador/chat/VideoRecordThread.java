/*
 * Off the UI thread, reads the video path from the result intent's 'video' extra and hands it to
 * sendRemoteFile. Any exception is logged as 'chat13' and answered by a posted failure toast.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class VideoRecordThread extends Thread {
	public final void run() {
		try {
			String videoPath = intent.getStringExtra("video");
			chatActivity.sendRemoteFile(videoPath);
		} catch (Exception e) {
			AppConfig.writeErrorLog("chat13", e.getStackTrace(), e.toString());
			Log.d("error", "WIFI视频出错");
			chatActivity.uiHandler.post(new RecordFailToastRunnable(this));
		}
	}

	VideoRecordThread(ChatActivity chatactivity, Intent resultIntent) {
		super();
		chatActivity = chatactivity;
		intent = resultIntent;
	}

	final ChatActivity chatActivity;
	private final Intent intent;
}
