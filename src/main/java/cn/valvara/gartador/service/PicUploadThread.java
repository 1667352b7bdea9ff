package cn.valvara.gartador.service;

import android.content.Intent;
import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Message 30 ("open the picture channel"): fetches the head pictures queued in
 * ReceiveMessage.upgradeMessages into the head picture folder, broadcasts "OK" so the lists
 * redraw, and sets messengerEnabled back.
 */
final class PicUploadThread extends Thread {
	final MessageHandler handler;

	PicUploadThread(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			while (ReceiveMessage.upgradeMessages.size() > 0) {
				ArrayList<String> pass = new ArrayList<String>(ReceiveMessage.upgradeMessages);
				for (String name : pass) {
					if (name == null || name.indexOf("/") != -1 || name.indexOf("..") != -1)
						continue;
					File file = new File(StoragePaths.getHeadPicDir(), name);
					if (!file.exists()) {
						String res = ServiceClient.downloadFileWithTimeout(AppConfig.getServerUrl()
								+ "headpic/" + name, file.getPath(), 30);
						Log.d("rmlog", "头像:" + name + " " + res);
					}
				}
				ReceiveMessage.upgradeMessages.removeAll(pass);
			}
			Intent intent = new Intent();
			intent.setAction("com.android.flypigeon.hasMsgUpdated");
			intent.putExtra("err", "OK");
			this.handler.service.sendBroadcast(intent);
		} catch (Exception e) {
			this.handler.service.logServiceError("Service30", e);
		}
		ReceiveMessage.messengerEnabled = true;
	}
}
