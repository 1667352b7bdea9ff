package cn.valvara.gartador.service;

import android.content.Intent;
import android.util.Log;

import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.AudioMessageRecord;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Drains ReceiveMessage.deliveredMessages in passes 500 ms apart until the map is empty. It then
 * sets crashFlag back to true, so the next 10 message can start another upload.
 */
final class UploadThread extends Thread {
	final MessageHandler handler;
	

	UploadThread(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		while (true) {
			Log.d("update", "多媒体");

			// Works on a snapshot rather than iterating the shared map. Only snapshot keys are
			// removed at the end, so entries added during a pass stay for the next one.
			Map<String, AudioMessageRecord> map = new HashMap<String, AudioMessageRecord>();
			map.putAll(ReceiveMessage.deliveredMessages);
			if (ReceiveMessage.deliveredMessages.size() > 0) {
				for (String key : map.keySet()) {
					AudioMessageRecord r = map.get(key);
					String subject = ReceiveMessage.prepareUpload(r
							.getFilePath());
					Log.d("TAG", new StringBuilder("返回的是:").append(subject).toString());
					String status = ReceiveMessage.uploadFileAndReport(
							r.getAccount(), r.getSubject(), r.getTarget(),
							r.getFilePath(), subject, this.handler.service
							.getApplicationContext(), r.getRemark());
					// Size is added in whole kilobytes whatever the outcome, e.g. a 1500-byte file
					// adds 1.
					AppConfig.addTraffic(
							this.handler.service.getApplicationContext(), new File(r.getFilePath()).length() / 1024L);
					Log.d("TAG", new StringBuilder("UPload状态:").append(status)
							.toString());
					// "OK" marks the row's uptag "1"; a timeout or any other status marks it "2".
					if (status.equals("OK")) {
						try {
							ReceiveMessage.dbHelper
									.updateUptagByPosition(r.getFilePath(),
											"1", r.getMid());
						} catch (Exception e) {
							// If the update fails, dbHelper is replaced with a freshly opened
							// MessageStore and the update is tried once more.
							Log.d("tag", "error1");
							try {
								ReceiveMessage.dbHelper = new MessageStore(this.handler.service);
								ReceiveMessage.dbHelper.open();
								ReceiveMessage.dbHelper
										.updateUptagByPosition(r.getFilePath(),
												"1", r.getMid());
							} catch (Exception e2) {
								Log.d("tag", "error1", e2);
							}
						}
					} else if (status.equals("timeout")) {
						try {
							ReceiveMessage.dbHelper
									.updateUptagByPosition(r.getFilePath(),
											"2", r.getMid());
						} catch (Exception e) {
							Log.d("tag", "error2");
							try {
								ReceiveMessage.dbHelper = new MessageStore(this.handler.service);
								ReceiveMessage.dbHelper.open();
								ReceiveMessage.dbHelper
										.updateUptagByPosition(r.getFilePath(),
												"2", r.getMid());
							} catch (Exception e2) {
								Log.d("tag", "error2", e2);
							}
						}
					} else {
						try {
							ReceiveMessage.dbHelper
									.updateUptagByPosition(r.getFilePath(),
											"2", r.getMid());
						} catch (Exception e) {
							Log.d("tag", "error3");
							try {
								ReceiveMessage.dbHelper = new MessageStore(this.handler.service);
								ReceiveMessage.dbHelper.open();
								ReceiveMessage.dbHelper
										.updateUptagByPosition(r.getFilePath(),
												"2", r.getMid());
							} catch (Exception e2) {
								Log.d("tag", "error3", e2);
							}
						}
					}
					ReceiveMessage.talkStates.put(r.getFilePath(), status);
				}

				for (String key : map.keySet()) {
					ReceiveMessage.deliveredMessages.remove(key);
				}
				map.clear();
			}
			// The broadcast goes out after every pass, even one with nothing to upload.
			Intent intent = new Intent();
			intent.setAction("com.android.flypigeon.hasMsgUpdated");
			intent.putExtra("err", "OK");
			this.handler.service.sendBroadcast(intent);
			if (ReceiveMessage.deliveredMessages.size() == 0) {
				ReceiveMessage.crashFlag = true;
				break;
			}
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
