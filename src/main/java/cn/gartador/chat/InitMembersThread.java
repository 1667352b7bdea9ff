/*
 * Background thread that calls the owner's fetchSensorStatus, logging any exception instead of
 * letting it end the thread abruptly.
 */
package cn.gartador.chat;

import android.util.Log;

final class InitMembersThread extends Thread {
	final LTActivity owner;
	
	InitMembersThread(LTActivity owner){
        this.owner = owner;
	}
	
	public final void run() {
		try {
			this.owner.fetchSensorStatus();
		} catch (Exception e) {
			Log.e("error", "err", e);
		}
	}

}
