/*
 * Confirms the volume dialog: it applies the ring volume right away, then starts a delay thread
 * that applies the media volume three seconds later.
 */
package cn.gartador.more;

import android.content.DialogInterface;
import android.media.AudioManager;

final class OptionVolumeConfirmListener implements DialogInterface.OnClickListener{
	final OptionActivity activity;

	OptionVolumeConfirmListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The displayed text must parse as an integer, or parseInt throws before the dialog is
		// dismissed.
		activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, Integer.parseInt((String)activity.voiceShow.getText()), AudioManager.FLAG_SHOW_UI);
		Thread mediaThread = new OptionVolumeDelayThread(this);
		mediaThread.start();
		// The dialog is marked hidden before it is dismissed, the same order the cancel listener
		// uses.
		OptionActivity.markDialogHidden(dialog);
		dialog.dismiss();
	}

}
