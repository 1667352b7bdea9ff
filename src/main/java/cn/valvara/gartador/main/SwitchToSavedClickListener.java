/*
 * Click handler that switches to the saved-card list (viewMode 2). It hides the edit and result
 * layouts, clears AppConfig's list text, reloads the cards and shows the list.
 */
package cn.valvara.gartador.main;

import android.view.View;

import cn.valvara.gartador.util.AppConfig;

/**
 * 点击显示已存储名片界面
 * 
 * 
 */
final class SwitchToSavedClickListener implements View.OnClickListener {

	final bcActivity activity;

	SwitchToSavedClickListener(bcActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Guarded by the mode, so repeated taps on the list view do not reload the cards again.
		if (activity.viewMode != 2) {
			activity.viewMode = 2;
			activity.editLayout.setVisibility(View.GONE);
			activity.resultLayout.setVisibility(View.GONE);
			AppConfig.setListText(null);
			activity.loadCards();
			activity.listLayout.setVisibility(View.VISIBLE);
		}
	}
}
