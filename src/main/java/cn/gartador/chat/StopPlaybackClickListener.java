package cn.gartador.chat;

import android.content.DialogInterface;

import cn.valvara.gartador.util.AppConfig;

/**
 * Stop button handler for the audio dialog built by PlayMusicDialogTask: reopens the playback
 * gate, stops and drops any player, closes the dialog, sets auto-login back to true and empties
 * pendingMessages2.
 */
final class StopPlaybackClickListener implements
		android.content.DialogInterface.OnClickListener {

	StopPlaybackClickListener(PlayMusicDialogTask task) {
		owner = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.canPlayAudio = true;
		owner.owner.activity.dialogShowing = false;
		// Unlike the pause check elsewhere, any non-null player is stopped, whether paused or
		// playing.
		if (owner.owner.activity.player != null)
			try {
				owner.owner.activity.player.stop();
				owner.owner.activity.player = null;
			} catch (Exception e) {
				// If stop throws, the reference is still dropped, so later handlers see no player.
				owner.owner.activity.player = null;
			}
		ChatActivity.hideDialog(dialog);
		dialog.dismiss();
		AppConfig.setAutoLogin(true);
		if (owner.owner.activity.pendingMessages2 != null)
			owner.owner.activity.pendingMessages2.clear();
	}

	final PlayMusicDialogTask owner;
}
