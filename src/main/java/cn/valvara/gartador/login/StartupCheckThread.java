package cn.valvara.gartador.login;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 版本检测: asks the server for the current version of the "AD" platform and keeps the reply
 * ("OK|5.018") in AppConfig, where the about screen compares it with its own version.
 */
final class StartupCheckThread extends Thread {
	final LoginActivity activity;

	StartupCheckThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			String version = CodeCipher.decode(ServerApi.fetchVersion("AD"));
			Log.d("TAG", "version:" + version + " local:" + activity.versionTag);
			if (version != null && version.startsWith("OK")) {
				AppConfig.setGender(version);
			}
		} catch (Exception e) {
			Log.e("error", "version", e);
		}
	}
}
