package cn.gartador.more;

import android.media.AudioManager;

final class OptionVolumeDelayThread extends Thread{
	final OptionVolumeConfirmListener owner;

	OptionVolumeDelayThread(OptionVolumeConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Applies the media volume a few seconds after the ring volume
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		owner.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Integer.parseInt((String)owner.activity.musicShow.getText()), AudioManager.FLAG_SHOW_UI);
	}

}
