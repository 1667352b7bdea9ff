package cn.gartador.chat;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * Toggles the activity's player between pause and play from a dialog button and updates the
 * music_play label in the given dialog view; does nothing when no player exists.
 */
final class MusicPauseClickListener implements
		android.content.DialogInterface.OnClickListener {

	MusicPauseClickListener(ChatActivity chatActivity, View dialogView) {
		activity = chatActivity;
		view = dialogView;
	}

	public final void onClick(DialogInterface dialog, int which) {
		TextView textview = (TextView) view.findViewById(R.id.music_play);
		if (activity.player != null)
			if (activity.player.isPlaying()) {
				// The label is set before the state change, so it names the state the player is
				// moving into.
				textview.setText("暂停中...");
				activity.player.pause();
			} else {
				textview.setText("播放中...");
				activity.player.start();
			}
	}

	final ChatActivity activity;
	private final View view;
}
