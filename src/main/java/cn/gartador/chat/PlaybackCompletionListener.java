package cn.gartador.chat;

import android.media.MediaPlayer;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

/**
 * Completion handler for PlayMusicDialogTask's player: closes the audio dialog, releases the
 * finished player and clears the field, reopens canPlayAudio and shows a done toast. If
 * pendingMessages2 still has entries it posts updateRunnable to continue; otherwise it sets the
 * auto-login flag back to true.
 */
final class PlaybackCompletionListener
		implements
		android.media.MediaPlayer.OnCompletionListener {

	PlaybackCompletionListener(PlayMusicDialogTask task) {
		owner = task;
	}

	public final void onCompletion(MediaPlayer mediaplayer) {
		ChatActivity.hideDialog(owner.owner.activity.audioDialog);
		owner.owner.activity.audioDialog.dismiss();
		// The player passed in is the finished one, so it is released before the field is cleared.
		mediaplayer.release();
		owner.owner.activity.player = null;
		owner.owner.activity.dialogShowing = false;
		owner.owner.activity.canPlayAudio = true;
		Toast.makeText(owner.owner.activity.getApplicationContext(), "播放完毕", Toast.LENGTH_SHORT)
				.show();
		if (owner.owner.activity.pendingMessages2 != null
				&& owner.owner.activity.pendingMessages2.size() > 0)
			owner.owner.activity.uiHandler.post(owner.owner.activity.updateRunnable);
		else
			AppConfig.setAutoLogin(true);
	}

	final PlayMusicDialogTask owner;
}
