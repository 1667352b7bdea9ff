/*
 * Click handler that ends the bcActivity it holds by calling finish, whatever view was clicked.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * 退出当前页
 * 
 * 
 */
final class FinishActivityListener implements View.OnClickListener {

	final bcActivity activity;

	FinishActivityListener(bcActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
