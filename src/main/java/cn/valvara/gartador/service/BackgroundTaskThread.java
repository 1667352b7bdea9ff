package cn.valvara.gartador.service;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

/**
 * Message 70: reports the user online (SubmitIMOnline) and reads whether the account serves the
 * company's customers (SubmitIMGetCustEx: "OK|1"), then sets backgroundTaskFlag back.
 */
final class BackgroundTaskThread extends Thread {
	final MessageHandler handler;

	BackgroundTaskThread(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			String online = ServerApi.fetchOnlineStatus();
			Log.d("rmlog", "online:" + (online == null ? null : CodeCipher.decode(online)));
			String cust = ServerApi.fetchCustomerInfo(this.handler.service.getApplicationContext());
			if (cust != null) {
				cust = CodeCipher.decode(cust);
				if (cust.startsWith("OK"))
					ReceiveMessage.isServiceStaff = cust.equals("OK|1");
			}
		} catch (Exception e) {
			this.handler.service.logServiceError("Service70", e);
		}
		ReceiveMessage.backgroundTaskFlag = true;
	}
}
