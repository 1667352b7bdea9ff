/*
 * Runs logout off the UI thread and starts one of four cleanup threads. No network leads to
 * LogoutOfflineThread. A decoded reply of "timeout" leads to LogoutTimeoutThread, and any other
 * reply to LogoutSuccessThread. An exception from the call, the traffic count or the decode leads
 * to LogoutErrorThread. Each cleanup thread ends by posting a redirect to LoginActivity.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.dialog.NetworkUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class LogoutThread extends Thread {
	final LogoutClickListener logoutListener;

	LogoutThread(LogoutClickListener logoutClickListener) {
		this.logoutListener = logoutClickListener;
	}

	@Override
	public final void run() {
		if (NetworkUtil.isNetworkAvailable(this.logoutListener.activity
				.getApplicationContext())) {
			try {
				String response = ServerApi.logout();
				// Traffic is counted only once a response has come back.
				AppConfig.addTraffic(this.logoutListener.activity
						.getApplicationContext(), 0.416F);
				String logoutResult = CodeCipher.decode(response);
				Log.d("TAG", logoutResult);
				if (!logoutResult.equals("timeout"))
					new LogoutSuccessThread(this).start();
				else
					new LogoutTimeoutThread(this).start();
			} catch (Exception e) {
				new LogoutErrorThread(this).start();
			}
		} else {
			new LogoutOfflineThread(this).start();
		}
	}
}
