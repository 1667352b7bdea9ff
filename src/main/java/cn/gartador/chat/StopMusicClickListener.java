package cn.gartador.chat;

import android.content.DialogInterface;

import cn.valvara.gartador.util.AppConfig;

/**
 * Stop button handler for the music dialog: reopens the playback gate, stops and drops a playing
 * player, closes the dialog, sets auto-login back to true and discards the entries in
 * pendingMessages2.
 */
final class StopMusicClickListener implements
		android.content.DialogInterface.OnClickListener {

	StopMusicClickListener(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.canPlayAudio = true;
		activity.dialogShowing = false;
		// Only a playing player is stopped and dropped; a paused player keeps its reference.
		if (activity.player != null && activity.player.isPlaying())
			try {
				activity.player.stop();
				activity.player = null;
			} catch (Exception e) {
			}
		ChatActivity.hideDialog(dialog);
		dialog.dismiss();
		AppConfig.setAutoLogin(true);
		if (activity.pendingMessages2 != null)
			activity.pendingMessages2.clear();
	}

	final ChatActivity activity;
}
