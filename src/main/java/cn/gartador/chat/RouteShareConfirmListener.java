/*
 * Runs when the route dialog's send button is pressed. It returns the destination's coordinates,
 * the route text and a route-share type to the calling activity, then finishes it, converting from
 * micro-degrees with the offsets that the last geocode result chose.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;

import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

final class RouteShareConfirmListener implements DialogInterface.OnClickListener {
	final RouteShareListener parent;

	RouteShareConfirmListener(RouteShareListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			Intent data = new Intent();
			// With a stored offset, that offset is subtracted in micro-degree units before
			// dividing, so an offset of 500 moves the result by 0.0005 degrees.
			if (parent.demo.searching) {
				data.putExtra(
						"long",
						(parent.demo.selectedPoint.getLongitudeE6() - parent.demo.scaleX) / 1000000);
				data
						.putExtra(
								"lat",
								(parent.demo.selectedPoint.getLatitudeE6() - parent.demo.scaleY) / 1000000);
			} else {
				// Otherwise degrees are scaled, e.g. 116400000 with the default scaleX
				// 0.9998971199950863 gives about 116.388025.
				data
						.putExtra(
								"long",
								(parent.demo.selectedPoint.getLongitudeE6() / 1000000.0)
										* parent.demo.scaleX);
				data
						.putExtra(
								"lat",
								(parent.demo.selectedPoint.getLatitudeE6() / 1000000.0)
										* parent.demo.scaleY);
			}
			data.putExtra("address", parent.demo.textBuffer.toString());
			data.putExtra("type", "分享路线指引");

			// The result must be set before finish() for the caller to receive it.
			parent.demo.setResult(Activity.RESULT_OK, data);
			parent.demo.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			// 关闭activity
			parent.demo.finish();

			ReceiveMessage.closeAddressActivity();
		} catch (Exception e) {
			Log.e("error", "addsend", e);
			AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
		}
	}
}
