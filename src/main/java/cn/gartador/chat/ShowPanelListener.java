/*
 * Click listener that logs the current statusCode and shows the activity's selectLayout panel only
 * while activity.flag is true.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;

 final class ShowPanelListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		Log.d("ibeacon", "xscome:" + activity.statusCode);
		if (activity.flag) {
			activity.selectLayout.setVisibility(View.VISIBLE);
		}

	}

	ShowPanelListener(final LTActivity activity) {
		this.activity = activity;
	}

	final LTActivity activity;

}
