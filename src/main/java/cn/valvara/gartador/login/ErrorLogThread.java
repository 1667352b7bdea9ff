package cn.valvara.gartador.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * Sends the record that the last unclean exit left in prefs "Mainadd_<user>" (key addBack) to the
 * server's error log, and clears it once the server took it.
 */
final class ErrorLogThread extends Thread {
	final LoginActivity activity;

	ErrorLogThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			SharedPreferences sp = activity.getApplicationContext().getSharedPreferences(
					"Mainadd_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
			String log = sp.getString("addBack", "");
			String ret = CodeCipher.decode(ServerApi.reportError("addBack:" + log));
			Log.d("error", "addBack:" + ret);
			if (ret != null && ret.startsWith("OK")) {
				Editor editor = sp.edit();
				editor.putString("addBack", "");
				editor.commit();
			}
		} catch (Exception e) {
			Log.e("error", "addBack", e);
		}
	}
}
