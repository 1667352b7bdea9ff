/*
 * Runs on the UI handler after a voice file is downloaded: closes the download dialog and, when
 * canPlayAudio allows it, replaces any old MediaPlayer, plays the file at path and shows a dialog
 * with pause/resume and stop buttons. canPlayAudio is the gate that the stop and completion
 * listeners set back to true. A failure during setup resets both flags, releases the player, shows
 * a damaged-file toast and closes the audio dialog.
 */
package cn.gartador.chat;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.R;

import java.io.File;

final class PlayMusicDialogTask implements Runnable {

	PlayMusicDialogTask(VoiceDownloadThread thread, String filePath) {
		owner = thread;
		path = filePath;
	}

	public final void run() {
		ChatActivity.hideDialog(owner.activity.downloadDialog);
		owner.activity.downloadDialog.dismiss();
		// While another clip holds the gate, the download dialog still closes but nothing is
		// played.
		if (owner.activity.canPlayAudio) {
			owner.activity.canPlayAudio = false;
			// The previous player is stopped and released before the field is replaced, so its
			// resources are freed first.
			if (owner.activity.player != null)
				try {
					owner.activity.player.stop();
					owner.activity.player.release();
					owner.activity.player = null;
				} catch (Exception exception) {
					owner.activity.player.release();
					owner.activity.player = null;
				}
			owner.activity.player = new MediaPlayer();
			try {
				File file = new File(path);
				Log.d("TAG", (new StringBuilder("AudioFile:")).append(
						file.getPath()).toString());
				owner.activity.player.setDataSource(file.getPath());
				// prepare() blocks until the file is ready; a missing or unreadable file throws
				// here and goes to the catch block.
				owner.activity.player.prepare();
				owner.activity.player.start();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						owner.activity);
				builder.setIcon(R.drawable.icon);
				View view = LayoutInflater.from(
						owner.activity.getApplicationContext()).inflate(
						R.layout.musicitem, null);
				builder.setView(view);
				builder.setPositiveButton("暂停与播放", new PauseResumeClickListener(
						this, view));
				builder.setNegativeButton("停止", new StopPlaybackClickListener(this));
				owner.activity.audioDialog = builder.create();
				// A freshly created dialog is not showing, so dialogShowing is set and holdDialog
				// is called right after show().
				if (!owner.activity.audioDialog.isShowing()) {
					owner.activity.dialogShowing = true;
					owner.activity.audioDialog.show();
					ChatActivity.holdDialog(owner.activity.audioDialog);
				}
				if (owner.activity.player != null)
					owner.activity.player
							.setOnCompletionListener(new PlaybackCompletionListener(
									this));
			} catch (Exception e) {
				// Reopening canPlayAudio here lets the user tap the voice message again after a
				// failed attempt.
				owner.activity.dialogShowing = false;
				owner.activity.canPlayAudio = true;
				if (owner.activity.player != null)
					try {
						owner.activity.player.stop();
						owner.activity.player.release();
						owner.activity.player = null;
					} catch (Exception exception1) {
						owner.activity.player.release();
						owner.activity.player = null;
					}
				Toast.makeText(owner.activity.getApplicationContext(), "文件已损坏", Toast.LENGTH_SHORT)
						.show();
				// The audio dialog is closed only if setup got far enough to show it.
				if (owner.activity.audioDialog != null
						&& owner.activity.audioDialog.isShowing()) {
					ChatActivity.hideDialog(owner.activity.audioDialog);
					owner.activity.audioDialog.dismiss();
				}
			}
		}
	}

	final VoiceDownloadThread owner;
	private final String path;
}
