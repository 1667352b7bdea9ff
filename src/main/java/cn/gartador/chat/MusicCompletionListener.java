package cn.gartador.chat;

import android.media.MediaPlayer;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

/**
 * On playback end, hides and dismisses musicDialog, drops the player reference, reopens
 * canPlayAudio and shows a done toast; if pendingMessages2 still has entries it posts
 * updateRunnable, otherwise it sets the auto-login flag back to true.
 */
final class MusicCompletionListener implements
		android.media.MediaPlayer.OnCompletionListener {

	MusicCompletionListener(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	public final void onCompletion(MediaPlayer mediaplayer) {
		ChatActivity.hideDialog(activity.musicDialog);
		activity.musicDialog.dismiss();
		activity.player = null;
		activity.dialogShowing = false;
		Toast.makeText(activity.getApplicationContext(), "播放完毕", Toast.LENGTH_SHORT).show();
		activity.canPlayAudio = true;
		if (activity.pendingMessages2 != null
				&& activity.pendingMessages2.size() > 0)
			activity.uiHandler.post(activity.updateRunnable);
		else
			AppConfig.setAutoLogin(true);
	}

	final ChatActivity activity;
}
