/*
 * Background login check: it sends the user's role and phone number, decodes the reply and records
 * the channel name.
 */
package cn.gartador.more;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class FetchStatusThread extends Thread {

	final CustomerActivity activity;

	FetchStatusThread(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String channelStr = "";
		try {
			channelStr = CodeCipher.decode(ServerApi.login(AppConfig.getUserRole(), AppConfig.getPhoneNumber()));
			// Traffic is added only after the reply is fetched and decoded.
			AppConfig.addTraffic(this.activity.getApplicationContext(), 0.416f);
			// The channel name is saved only when the decoded reply starts with "OK".
			if (channelStr.substring(0, 2).equals("OK")) {
				AppConfig.setChannelName(channelStr);
			}
		} catch (Exception e) {
			// Any failure, including a reply shorter than two characters, records "timeout".
			AppConfig.setChannelName("timeout");
		}
		super.run();
	}
}
