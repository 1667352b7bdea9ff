/*
 * Logs in on a worker thread with the stored role and phone number and records traffic. A decoded
 * reply beginning with "OK" is stored as the channel name; any exception stores "timeout" instead.
 */
package cn.valvara.gartador.member;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

final class FetchMemberListThread extends Thread {
	final MemberActivity activity;

	FetchMemberListThread(MemberActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			String reply = CodeCipher.decode(ServerApi.login(
					AppConfig.getUserRole(), AppConfig.getPhoneNumber()));
			AppConfig.addTraffic(
					activity.getApplicationContext(), 0.416F);
			if (reply.substring(0, 2).equals("OK"))
				AppConfig.setChannelName(reply);
		} catch (Exception exception) {
			AppConfig.setChannelName("timeout");
		}
		super.run();
	}
}
