package cn.valvara.gartador.login;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 登录线程: logs in through ServerApi.connectLogin with the encoded account, password and the
 * member's session code, then hands the reply to the UI thread.
 */
final class LoginWatchdogThread extends Thread {
	final LoginActivity activity;

	LoginWatchdogThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String result;
		try {
			result = CodeCipher.decode(ServerApi.connectLogin(AppConfig.getUserRole(),
					AppConfig.getPhoneNumber(), activity.sessionCode));
			AppConfig.addTraffic(activity.getApplicationContext(), 0.416f);
		} catch (Exception e) {
			Log.e("error", "login", e);
			result = "timeout";
		}
		if (isInterrupted() || activity.handler == null) {
			return;
		}
		Log.d("TAG", "login:" + result);
		if (result == null) {
			activity.handler.post(new LoginFailRunnable(this, "登录失败:连接服务器失败"));
		} else if (result.startsWith("OK")) {
			activity.handler.post(new LoginSuccessRunnable(this, result));
		} else if (result.equals("timeout")) {
			activity.handler.post(new LoginFailRunnable(this, "登录失败:连接超时"));
		} else if (result.startsWith("ERROR")) {
			activity.handler.post(new LoginFailRunnable(this, "登录失败:密码不正确!"));
		} else {
			activity.handler.post(new LoginFailRunnable(this, "登录失败:连接服务器失败"));
		}
	}
}
