package cn.valvara.gartador.service;

import android.content.Intent;
import android.util.Log;

import cn.valvara.gartador.model.UploadTask;
import cn.valvara.gartador.net.FileUploader;

import java.util.ArrayList;

/**
 * Message 55: uploads the team files queued in ReceiveMessage.audioMessages, one pass after the
 * other until the queue is empty, then sets idleFlag back.
 */
final class SendTaskThread extends Thread {
	final MessageHandler handler;

	SendTaskThread(MessageHandler handler) {
		this.handler = handler;
	}

	/** Uploads every queued task; each result goes to the screen that queued it as "cs_up*". */
	static void uploadQueued(MessageHandler handler) {
		while (ReceiveMessage.audioMessages.size() > 0) {
			ArrayList<UploadTask> pass = new ArrayList<UploadTask>(ReceiveMessage.audioMessages);
			for (UploadTask task : pass) {
				String err;
				try {
					String res = FileUploader.uploadGroupFile(task, task.getFile().getPath(), "gx",
							handler.service.getApplicationContext());
					Log.d("CS_Send", "返回url:" + res);
					err = res.startsWith("timeout") ? "cs_up_timeout" : res.startsWith("OK") ? "cs_up_fin" : "cs_up";
				} catch (Exception e) {
					Log.e("CS_Send", "err", e);
					err = "cs_up_timeout";
				}
				Intent intent = new Intent();
				intent.setAction("com.android.flypigeon.hasMsgUpdated");
				intent.putExtra("err", err);
				handler.service.sendBroadcast(intent);
			}
			ReceiveMessage.audioMessages.removeAll(pass);
		}
	}

	@Override
	public final void run() {
		try {
			uploadQueued(this.handler);
		} catch (Exception e) {
			this.handler.service.logServiceError("Service55", e);
		}
		ReceiveMessage.idleFlag = true;
	}
}
