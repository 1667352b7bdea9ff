package cn.valvara.gartador.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.model.CategoryItem;
import cn.valvara.gartador.model.UploadTask;
import cn.valvara.gartador.net.FileUploader;
import cn.valvara.gartador.net.ServerApi;

import java.util.ArrayList;

/**
 * Message 56: sends the offline files queued in ReceiveMessage.groupMessages (CategoryItem: the
 * upload task and the receiving phone). Each file is uploaded, stored as an offline file for
 * its receiver and announced to him; the "offline_up" preferences get sendflag "1" when done.
 * groupFlag cleared (the stop button) ends the queue early. loginFlag is set back at the end.
 */
final class OfflineSendThread extends Thread {
	final MessageHandler handler;

	OfflineSendThread(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		SharedPreferences prefs = this.handler.service.getApplicationContext()
				.getSharedPreferences("offline_up", Context.MODE_PRIVATE);
		try {
			ReceiveMessage.groupFlag = true;
			while (ReceiveMessage.groupMessages.size() > 0 && ReceiveMessage.groupFlag) {
				ArrayList pass = new ArrayList(ReceiveMessage.groupMessages);
				for (Object o : pass) {
					if (!ReceiveMessage.groupFlag)
						break;
					CategoryItem item = (CategoryItem) o;
					UploadTask task = item.getSource();
					String res = FileUploader.uploadGroupFile(task, task.getFile().getPath(), "lx",
							this.handler.service.getApplicationContext());
					Log.d("offline", "返回:" + res);
					String status = "1";
					if (res.startsWith("OK")) {
						String url = res.split("\\|")[1];
						ServerApi.storeOfflineFile(task.getName(), url);
						String sent = MessageHandler.upload(item.getText(), task.getTeam(),
								task.getName(), "0|" + url);
						Log.d("offline", "通知:" + sent);
					} else
						status = "2";
					prefs.edit().putString("sendflag", status).commit();
					Intent intent = new Intent();
					intent.setAction("com.android.flypigeon.hasMsgUpdated");
					intent.putExtra("err", "setpro");
					this.handler.service.sendBroadcast(intent);
				}
				ReceiveMessage.groupMessages.removeAll(pass);
			}
		} catch (Exception e) {
			this.handler.service.logServiceError("Service56", e);
			prefs.edit().putString("sendflag", "2").commit();
		}
		ReceiveMessage.groupMessages.clear();
		ReceiveMessage.groupFlag = false;
		ReceiveMessage.loginFlag = true;
	}
}
