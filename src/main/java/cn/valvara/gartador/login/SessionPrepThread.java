package cn.valvara.gartador.login;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;

/**
 * Started by the exit button before the app leaves: signs this device out on the server.
 */
final class SessionPrepThread extends Thread {
	final LoginActivity activity;

	SessionPrepThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			ServerApi.logout();
		} catch (Exception e) {
			Log.e("error", "exit", e);
		}
	}
}
