/*
 * A background thread for the "ltmtget" message. It copies the room name and two URLs from the
 * intent into the activity. It resolves the room to a sensor record name in the same way as the
 * inline "ltmtnonrush" branch and records the sensor-to-room mapping in imageCache. It then sets
 * the patrol filter key and calls fetchSensorStatus.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.util.Log;

import cn.valvara.gartador.model.LocationRecord;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 切换巡视房间
 *
 */
final class RoomSwitchThread extends Thread {
	RoomSwitchThread(final ChatMessageReceiver2 receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public final void run() {
		try {

			if (receiver.activity.imageCache == null) {
				receiver.activity.imageCache = new HashMap<String, String>();
			}
			receiver.activity.statusCode = intent.getStringExtra("ltmtcome");
			receiver.activity.roomName = receiver.activity.statusCode;
			receiver.activity.roomId = intent.getStringExtra("ltmturl1");
			receiver.activity.baseUrl = intent.getStringExtra("ltmturl2");
			Log.d("ibeacon", "url2:" + receiver.activity.baseUrl);
			roomName = null;
			if (receiver.activity.statusCode != null
					&& receiver.activity.sensorLabelByName != null) {
				Iterator<String> ie = receiver.activity.sensorLabelByName
						.keySet().iterator();//这是键的集合
				while (ie.hasNext()) {
					String nextKey = ie.next();
					if (receiver.activity.statusCode.equals(nextKey)) {
						String sensorName = receiver.activity.sensorLabelByName
								.get(nextKey);
						LocationRecord r = receiver.activity.sensorStatusMap
								.get(sensorName);
						if (r != null) {
							roomName = r.getName();
						}
						receiver.activity.imageCache.put(sensorName,
								receiver.activity.statusCode);
						break;
					}
				}
			}
			
			receiver.activity.filterKey = "巡视";
			receiver.activity.fetchSensorStatus();
		} catch (Exception e) {
			Log.e("error", "err", e);
		}
		// Posted outside the try, so RoomSwitchDone runs and closes the dialog even when the
		// switch fails.
		this.receiver.activity.handler.post(new RoomSwitchDone(this));
	}

	/**
	 * The matched record name for RoomSwitchDone's toast; null when no sensor matched.
	 */
	String roomName;
	private final Intent intent;
	final ChatMessageReceiver2 receiver;

}
