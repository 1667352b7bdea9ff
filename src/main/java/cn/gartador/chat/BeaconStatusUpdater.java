/*
 * Marks map points whose linked sensors report a status other than "正常". For each point it splits
 * the sensor-id list stored under its city on "###" and looks each id up in sensorStatusMap.
 * Unless the point's province is "巡视", an abnormal status is stored as the point's district, and
 * the point's warning shadow is shown and set blinking.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.valvara.gartador.model.LocationInfo;
import cn.valvara.gartador.model.LocationRecord;

final class BeaconStatusUpdater implements Runnable {
	BeaconStatusUpdater(LTActivity ltactivity) {
		activity = ltactivity;
	}

	public final void run() {
		for (int i = 0; i < activity.pointItems.size(); i++) {
			LocationInfo locinfo = activity.pointItems.get(i);
			String wids = activity.sensorByKey.get(locinfo.getCity());
			Log.d("ibeacon", "str:" + wids);
			if (wids != null) {
				String objKeys[] = wids.split("###");
				for (String srcId : objKeys) {
					LocationRecord srcInfo = activity.sensorStatusMap
							.get(srcId);
					if (srcInfo != null) {
						Log.d("ibeacon",
								(new StringBuilder(String.valueOf(srcId)))
										.append("-").append(srcInfo.getTitle())
										.append(":").append(srcInfo.getStatus())
										.toString());
						if (!srcInfo.getStatus().equals("正常")
								&& !locinfo.getProvince().equals("巡视")) {
							locinfo.setDistrict(srcInfo.getStatus());
							// Index i is valid because MapLoadTask adds exactly one shadow per
							// point, in pointItems order.
							ImageView imageview = activity.pointShadows
									.get(i);
							imageview.setVisibility(View.VISIBLE);
							LTActivity.startBlinkAnimation(imageview);
						}
					}
				}

			}
		}

	}

	final LTActivity activity;
}
