package cn.gartador.more;

import android.util.Log;
import android.view.View;

final class ActionClickListener6 implements View.OnClickListener {
	final liuActivity activity;

	ActionClickListener6(liuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Both start values are updated before usage is refreshed. Any failure is only logged.
		try {
			liuActivity.updateGprsStart(this.activity);
			liuActivity.updateWifiStart(this.activity);
			this.activity.refreshUsage();
		} catch (Exception e) {
			Log.e("error", "err", e);
		}
	}
}
