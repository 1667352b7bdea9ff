/*
 * Click handler that switches to edit mode (viewMode 1). It shows the edit layout, hides the list,
 * detail and result layouts, and clears AppConfig's list text. A tap while already in mode 1
 * changes nothing.
 */
package cn.valvara.gartador.main;

import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class ResetStateClickListener implements View.OnClickListener {

	final bcActivity activity;

	ResetStateClickListener(bcActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.viewMode != 1) {
			activity.viewMode = 1;
			activity.editLayout.setVisibility(View.VISIBLE);
			activity.listLayout.setVisibility(View.GONE);
			activity.detailLayout.setVisibility(View.GONE);
			activity.resultLayout.setVisibility(View.GONE);
			AppConfig.setListText(null);
		}
	}
}
