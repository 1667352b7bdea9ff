package cn.valvara.gartador.login;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;

/**
 * Started by the back key before the app leaves: signs this device out on the server.
 */
final class LoginPrepThread extends Thread {
	final LoginActivity activity;

	LoginPrepThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			ServerApi.logout();
		} catch (Exception e) {
			Log.e("error", "back", e);
		}
	}
}
