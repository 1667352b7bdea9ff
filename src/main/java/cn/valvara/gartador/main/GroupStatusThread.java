/*
 * Logs in again off the UI thread with the stored role and phone number, adds fixed traffic, and
 * saves the decoded reply as the channel name when it starts with "OK". Other replies leave it
 * unchanged.
 */
package cn.valvara.gartador.main;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class GroupStatusThread extends Thread {
	final MCActivity activity;

	GroupStatusThread(MCActivity mCActivity) {
		this.activity = mCActivity;
	}

	@Override
	public final void run() {
		try {
			String str = CodeCipher.decode(ServerApi.login(
					AppConfig.getUserRole(), AppConfig.getPhoneNumber()));
			
			AppConfig.addTraffic(this.activity
					.getApplicationContext(), 0.416F);
			// A reply shorter than two characters makes substring throw, so it stores "timeout"
			// through the catch.
			if (str.substring(0, 2).equals("OK"))
				AppConfig.setChannelName(str);
		} catch (Exception e) {
			AppConfig.setChannelName("timeout");
		}
		super.run();
	}
}
