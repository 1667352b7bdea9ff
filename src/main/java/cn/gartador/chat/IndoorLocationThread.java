/*
 * Background thread that sends a map id and zone id to the server as "SubmitIndoorLoc", decodes
 * the reply with CodeCipher, and loads the indoor map when the decoded text starts with "OK". A
 * "timeout" reply, any other reply, a null reply or an exception each post a matching toast
 * runnable to the activity's handler. After that, the locating dialog is dismissed through the
 * handler.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class IndoorLocationThread extends Thread {
	private final String mapId;
	private final String zoneId;
	private final String mapPath;
	final LTActivity activity;

	IndoorLocationThread(LTActivity activity,String mapId, String zoneId, String mapPath) {
		this.activity = activity;
		this.mapId = mapId;
		this.zoneId = zoneId;
		this.mapPath = mapPath;
	}
	
	@Override
	public final void run() {
		// With no type set, the previously selected tag is cleared before the request is sent.
		if (activity.type == null) {
			activity.selectedMpTag = null;
		}
		try {
			String response = ServerApi.sendBeaconData(activity.getApplicationContext(), "SubmitIndoorLoc", mapId, zoneId,
					"");
			if (null != response) {

				String tag = CodeCipher.decode(response);
				Log.d("LT", "调用室内地图返回:" + tag);
				if (tag.startsWith("OK")) {
					LTActivity.loadIndoorMap(activity,tag,mapPath, false);
				} else if (tag.equals("timeout")) {
					activity.handler.post(new TimeoutToastTask2(this));
				} else {
					activity.handler.post(new LocateFailToastTask(this));
				}
			} else {
				activity.handler.post(new LocateNullToastTask(this));
			}
		} catch (Exception ex) {
			Log.e("error", "err", ex);
			activity.handler.post(new LocateErrorToastTask(this));
		}
		// Posted after any toast runnable, so the handler's queue runs the dismiss after the
		// message.
		activity.handler.post(new DismissProgressTask2(this));
	}
}
