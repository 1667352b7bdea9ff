/*
 * Returns the device's current position and address to the calling activity as a personal-location
 * share, then finishes the screen. Without a positive latitude, a positive longitude and a known
 * address, it finishes at once with no result set.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;

import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

final class ShareLocationListener implements View.OnClickListener {
	final LocationOverlayDemo demo;

	ShareLocationListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClick(View v) {
		Log.d("T", "relong:" + demo.curLatitude);
		Log.d("T", "relat:" + demo.curLongitude);
		Log.d("T", "readdress:" + demo.address);
		if (demo.curLatitude > 0 && demo.curLongitude > 0
				&& demo.address != null) {
			try {
				demo.addDialog.dismiss();
			} catch (Exception e) {
			}
			try {
				Intent data = new Intent();
				// The offset flag from the last geocode lookup decides the conversion: subtract
				// the stored offsets, or multiply by the scale factors.
				if (demo.searching) {
					data.putExtra("long", demo.curLatitude - demo.scaleX);
					data.putExtra("lat", demo.curLongitude - demo.scaleY);
				} else {
					data.putExtra("long", demo.curLatitude * demo.scaleX);
					data.putExtra("lat", demo.curLongitude * demo.scaleY);
				}

				data.putExtra("address", demo.address);
				data.putExtra("type", "分享个人位置");

				// setResult has to come before finish() or the caller gets no data, and the
				// requested orientation is reset before closing as well.
				demo.setResult(Activity.RESULT_OK, data);
				demo.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

				// 关闭activity
				demo.finish();

				ReceiveMessage.closeAddressActivity();
			} catch (Exception e) {
				Log.e("error", "addsend", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(), e
						.toString());
			}
		} else {
			demo.finish();
		}
	}
}
