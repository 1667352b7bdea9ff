package cn.gartador.chat;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

/**
 * AddsendActivity: returns my position and address to the chat. Without a fix it just closes.
 */
final class ShareMyLocationListener implements View.OnClickListener {
	final AddsendActivity activity;

	ShareMyLocationListener(AddsendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			activity.addDialog.dismiss();
		} catch (Exception e) {
		}
		if (activity.startLatitude > 0 && activity.startLongitude > 0 && activity.address != null) {
			try {
				Intent data = new Intent();
				data.putExtra("long", activity.startLongitude);
				data.putExtra("lat", activity.startLatitude);
				data.putExtra("address", activity.address);
				data.putExtra("type", "分享个人位置");
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
				ReceiveMessage.closeAddressActivity();
			} catch (Exception e) {
				Log.e("error", "addsend", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
			}
		} else {
			activity.finish();
		}
	}
}
