package cn.valvara.gartador.service;

import android.content.Intent;
import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.net.ServiceClient;

import java.io.File;
import java.util.ArrayList;

/**
 * Message 60: downloads the customer-service files requested in ReceiveMessage.askMessages
 * ("name~~url" entries) into the Gx folder, broadcasts "OK" after each pass, and sets
 * refreshFlag back once the list is empty.
 */
final class DownloadThread extends Thread {
	final MessageHandler handler;

	DownloadThread(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			while (ReceiveMessage.askMessages.size() > 0) {
				ArrayList<String> pass = new ArrayList<String>(ReceiveMessage.askMessages);
				for (String entry : pass) {
					String[] f = entry.split("~~", -1);
					if (f.length < 2 || f[0].indexOf("/") != -1 || f[0].indexOf("..") != -1)
						continue;
					File file = new File(StoragePaths.getGxDir(), f[0]);
					String res = ServiceClient.downloadFileWithTimeout(f[1].replaceAll("\r", "")
							.replaceAll("\n", ""), file.getPath(), 60);
					Log.d("CSdown", "下载返回:" + res);
				}
				ReceiveMessage.askMessages.removeAll(pass);
				Intent intent = new Intent();
				intent.setAction("com.android.flypigeon.hasMsgUpdated");
				intent.putExtra("err", "OK");
				this.handler.service.sendBroadcast(intent);
			}
		} catch (Exception e) {
			this.handler.service.logServiceError("Service60", e);
			ReceiveMessage.askMessages.clear();
		}
		ReceiveMessage.refreshFlag = true;
	}
}
