package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class OpenCameraTestListener implements View.OnClickListener {
	final bcActivity activity;

	OpenCameraTestListener(bcActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The detail panel is hidden before the camera test opens with request
		// code 2, which onActivityResult receives.
		activity.detailLayout.setVisibility(View.GONE);
		Intent testDeviceIntent = new Intent(
				activity.getApplicationContext(), CameraTestActivity.class);
		activity.startActivityForResult(testDeviceIntent, 2);
		AppConfig.setListText(null);
		if (activity.viewMode == 3) {
			activity.hideQrViews();
		}
	}
}
