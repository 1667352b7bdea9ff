package cn.gartador.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;

/**
 * AddsendActivity: shows the transit directions and, on 发送, returns them with the searched point
 * to the chat.
 */
final class RouteGuideClickListener implements View.OnClickListener {
	final AddsendActivity activity;

	RouteGuideClickListener(AddsendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			activity.addDialog.dismiss();
		} catch (Exception e) {
		}
		if (activity.routeText != null && activity.routeText.length() > 0 && activity.geoPoint != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("路线指引");
			builder.setMessage(activity.routeText.toString());
			builder.setPositiveButton("发送", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent data = new Intent();
					data.putExtra("long", activity.geoPoint.getLongitudeE6() / 1000000.0);
					data.putExtra("lat", activity.geoPoint.getLatitudeE6() / 1000000.0);
					data.putExtra("address", activity.routeText.toString());
					data.putExtra("type", "分享路线指引");
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
					ReceiveMessage.closeAddressActivity();
				}
			});
			builder.setNegativeButton("取消", null);
			activity.dialog = builder.create();
			activity.dialog.show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "请先搜索路线再发送", Toast.LENGTH_SHORT).show();
		}
	}
}
