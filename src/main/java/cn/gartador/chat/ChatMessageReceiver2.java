/*
 * Reacts to the activity's update broadcast by branching on the string extra "err" and changing
 * LTActivity state. It can show the relogin dialog, refresh the sync check image, switch the
 * patrol room on a RoomSwitchThread behind the locating dialog, change the patrol point inline and
 * refilter sensors, mark a sensor as alarm, or update upload progress. All state lives in shared
 * activity fields such as sensorLabelByName, sensorStatusMap and imageCache, which
 * RoomSwitchThread also writes.
 */
package cn.gartador.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.LocationRecord;

import java.util.HashMap;
import java.util.Iterator;

final class ChatMessageReceiver2 extends BroadcastReceiver {//切换房间的广播
	ChatMessageReceiver2(final LTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();

		// Other actions are ignored, and an "err" value that matches no branch does nothing.
		if (action.equals("com.android.flypigeon.hasMsgUpdated")) {
			String err = intent.getStringExtra("err");

			if (err.equals("ERROR")) {
				LTActivity.showReloginDialog(activity);
			} else if (err.equals("ltmtrush")) {
				if (AppConfig.isSyncing()) {
					
					activity.checkImage
							.setImageResource(R.drawable.checked);
				} else {
					activity.checkImage.setImageResource(R.drawable.nocheck);
				}

				Toast.makeText(activity.getApplicationContext(), "巡视功能只能支持Android4.3以上的系统",
						Toast.LENGTH_SHORT).show();
			} else if (err.equals("ltmtget")) {
				// A failure to show the dialog is swallowed so the room switch still starts;
				// RoomSwitchDone dismisses the dialog afterwards.
				try {
					this.activity.locatingDialog.show();
				} catch (Exception e) {

				}
				// 进行房间切换
				new RoomSwitchThread(this, intent).start();
			} else if (err.equals("ltmtnonrush")) {
				if (activity.imageCache == null) {
					activity.imageCache = new HashMap<String, String>();
				}
				activity.roomName = intent.getStringExtra("ltmtcome");
				Log.d("ibeacon", "xscomeing:" + activity.roomName);
				String roomStr = null;
				if (activity.roomName != null
						&& activity.sensorLabelByName != null) {
					// Finds the sensorLabelByName key equal to the room name and takes its sensor
					// name. That sensor's record name is used for the toast, and imageCache maps
					// the sensor to the room. Without a match, roomStr stays null.
					Iterator<String> ie = activity.sensorLabelByName.keySet()
							.iterator();
					while (ie.hasNext()) {
						String nextKey = ie.next();
						if (activity.roomName.equals(nextKey)) {
							String sensorName = activity.sensorLabelByName
									.get(nextKey);
							LocationRecord r = activity.sensorStatusMap
									.get(sensorName);
							if (r != null) {
								roomStr = r.getName();
							}
							activity.imageCache.put(sensorName,
									activity.roomName);
							break;
						}
					}
				}
				// The patrol filter key is stored on the activity and applied right away.
				activity.filterKey = "巡视";
				activity.filterSensors(activity.filterKey);
				// 进行数据过滤
				if (roomStr != null) {
					Toast.makeText(activity.getApplicationContext(),
							"更换巡视点:" + roomStr, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"更换巡视点:" + activity.roomName,
							Toast.LENGTH_SHORT).show();
				}
			} else if (err.equals("ltmterr")) {
				// 传感器故障，标记为警报
				String roomStr = intent.getStringExtra("ltmtid");
				// Missing or unknown ids are ignored; for a known id the record's status becomes
				// alarm and the sensor view is redrawn.
				if (roomStr != null) {
					LocationRecord r = activity.sensorStatusMap.get(roomStr);
					if (r != null) {
						r.setStatus("警报");
						activity.sensorStatusMap.put(roomStr, r);
						activity.refreshSensorView();

					}
				}
			}else if(err.equals("lt_mt_pro")){
				try {
					activity.updateUploadProgress(false);
				} catch (Exception e) {
					
				}
			}

		}
	}

	final LTActivity activity;

}
