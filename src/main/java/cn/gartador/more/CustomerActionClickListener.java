/*
 * Click listener that passes the clicked view to CustomerActivity.showMenu so the activity can
 * open its menu.
 */
package cn.gartador.more;

import android.view.View;

final class CustomerActionClickListener implements View.OnClickListener {
	final CustomerActivity activity;

	CustomerActionClickListener(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CustomerActivity.showMenu(activity, v);
	}
}
