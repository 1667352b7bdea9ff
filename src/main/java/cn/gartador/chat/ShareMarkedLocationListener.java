/*
 * Returns the geocoded point and the typed address to the calling activity as a marked-location
 * share, then finishes. It needs both a geocode result in selectedPoint and a non-empty address
 * field; otherwise a toast asks for a search first. The add dialog is closed in either case.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

final class ShareMarkedLocationListener implements View.OnClickListener {
	final LocationOverlayDemo demo;

	ShareMarkedLocationListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClick(View v) {
		try {
			demo.addDialog.dismiss();
		} catch (Exception e) {
		}
		if (demo.selectedPoint != null
				&& demo.addressEdit.getText().toString().length() > 0) {
			try {
				Intent data = new Intent();
				// This uses the same conversion as the route share: a stored offset is subtracted
				// from micro-degrees before dividing by 1000000, and the defaults scale the degree
				// value instead, e.g. 39900000 with scaleY 0.9998543069220863 gives about
				// 39.894187.
				if (demo.searching) {
					data.putExtra("long",
							(demo.selectedPoint.getLongitudeE6() - demo.scaleX) / 1000000);
					data.putExtra("lat",
							(demo.selectedPoint.getLatitudeE6() - demo.scaleY) / 1000000);
				} else {
					data.putExtra("long",
							(demo.selectedPoint.getLongitudeE6() / 1000000.0)
									* demo.scaleX);
					data.putExtra("lat",
							(demo.selectedPoint.getLatitudeE6() / 1000000.0)
									* demo.scaleY);
				}

				data.putExtra("address", demo.addressEdit.getText().toString());
				data.putExtra("type", "分享标注位置");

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
			Toast.makeText(demo.getApplicationContext(), "请先搜索标注位置再发送",
					Toast.LENGTH_SHORT).show();
		}
	}
}
