/*
 * Runs on the UI thread after RoomSwitchThread finishes. It dismisses the locating dialog,
 * ignoring any failure. It then shows a toast with the new patrol point, using the matched record
 * name, or activity.statusCode when nothing matched.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class RoomSwitchDone implements Runnable {
	RoomSwitchDone(final RoomSwitchThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		try {
			this.thread.receiver.activity.locatingDialog.dismiss();
		} catch (Exception e) {

		}
		if (this.thread.roomName != null) {
			Toast.makeText(
					this.thread.receiver.activity.getApplicationContext(),
					"更换巡视点:" + this.thread.roomName, Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(
					this.thread.receiver.activity.getApplicationContext(),
					"更换巡视点:" + this.thread.receiver.activity.statusCode,
					Toast.LENGTH_SHORT).show();
		}

	}

	final RoomSwitchThread thread;

}
