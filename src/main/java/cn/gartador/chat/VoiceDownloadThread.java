/*
 * Background download of a voice message: fetches bytes for the message's remark through
 * ServiceClient, writes them to path, measures the duration in whole seconds with a temporary
 * MediaPlayer and stores path and duration in chatDatabase. It then queues an "update" ChatEvent
 * for the list and, while notFinished is true, posts PlayMusicDialogTask to play the file. A
 * failure in download, write or database update posts a VoiceErrorToast instead.
 */
package cn.gartador.chat;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;

import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.model.ChatEvent;

final class VoiceDownloadThread extends Thread {

	VoiceDownloadThread(ChatActivity chatActivity, String filePath, WorkflowNotice itemnotice, int itemPosition) {
		super();
		activity = chatActivity;
		path = filePath;
		message = itemnotice;
		position = itemPosition;
	}

	public final void run() {
		try {
			File file = new File(path);
			byte data[] = ServiceClient.downloadBytes(message
					.getRemark());
			File savedFile = ChatActivity.writeBytesToFile(data,
					file.getPath());
			MediaPlayer mediaplayer = new MediaPlayer();
			int duration;
			try {
				mediaplayer.setDataSource(savedFile.getPath());
				mediaplayer.prepare();
				// Integer division turns milliseconds into whole seconds: 4500 ms gives 4.
				duration = mediaplayer.getDuration() / 1000;
			} catch (Exception e) {
				// A file the probe player cannot read is still saved, with duration 0.
				duration = 0;
			} finally {
				// The probe player is released in every case; playback later uses a new player.
				mediaplayer.release();
			}
			Log.d("erroe", (new StringBuilder("message的duration:"))
					.append(duration).toString());
			activity.chatDatabase.updateVoiceFile(savedFile.getPath(),
					duration, message.getId());
			// The "update" event has a null item and carries the list position, so
			// MessageListUpdater2 rewrites the item at that position.
			ChatEvent chatevent = new ChatEvent("update", null, position, 1,
					duration);
			activity.pendingMessages.add(chatevent);
			activity.mainHandler.post(activity
					.createStatusRunnable("update"));
			if (activity.notFinished)
				activity.uiHandler.post(new PlayMusicDialogTask(this, path));
		} catch (Exception exception) {
			Log.e("error", "err", exception);
			activity.uiHandler.post(new VoiceErrorToast(this));
		}
	}

	final ChatActivity activity;
	private final String path;
	private final WorkflowNotice message;
	private final int position;
}
