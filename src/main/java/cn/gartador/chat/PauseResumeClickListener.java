package cn.gartador.chat;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * Toggles the player created by PlayMusicDialogTask between pause and play and updates the
 * music_play label in the audio dialog view.
 */
final class PauseResumeClickListener implements
		android.content.DialogInterface.OnClickListener {

	PauseResumeClickListener(PlayMusicDialogTask task, View dialogView) {
		owner = task;
		view = dialogView;
	}

	public final void onClick(DialogInterface dialog, int which) {
		TextView textview = (TextView) view.findViewById(R.id.music_play);
		// With no player the click does nothing.
		if (owner.owner.activity.player != null)
			try {
				if (owner.owner.activity.player.isPlaying()) {
					textview.setText("暂停中...");
					owner.owner.activity.player.pause();
				} else {
					textview.setText("播放中...");
					owner.owner.activity.player.start();
				}
			} catch (Exception e) {
				// Any failure from isPlaying, pause or start drops the player reference, so later
				// clicks on this button do nothing.
				owner.owner.activity.player = null;
			}
	}

	final PlayMusicDialogTask owner;
	private final View view;
}
