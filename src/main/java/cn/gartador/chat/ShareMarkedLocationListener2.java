package cn.gartador.chat;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

/**
 * AddsendActivity: returns the searched (marked) point and the typed address to the chat.
 */
final class ShareMarkedLocationListener2 implements View.OnClickListener {
	final AddsendActivity activity;

	ShareMarkedLocationListener2(AddsendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			activity.addDialog.dismiss();
		} catch (Exception e) {
		}
		if (activity.geoPoint != null && activity.placeEdit.getText().toString().length() > 0) {
			try {
				Intent data = new Intent();
				data.putExtra("long", activity.geoPoint.getLongitudeE6() / 1000000.0);
				data.putExtra("lat", activity.geoPoint.getLatitudeE6() / 1000000.0);
				data.putExtra("address", activity.placeEdit.getText().toString());
				data.putExtra("type", "分享标注位置");
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
				ReceiveMessage.closeAddressActivity();
			} catch (Exception e) {
				Log.e("error", "addsend", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "请先搜索标注位置再发送", Toast.LENGTH_SHORT).show();
		}
	}
}
