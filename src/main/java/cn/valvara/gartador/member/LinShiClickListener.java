/*
 * Forwards any click to LinShiActivity.togglePopup with the held activity and the clicked view,
 * exactly like LinShiClickForwarder.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class LinShiClickListener implements View.OnClickListener {
	final LinShiActivity activity;

	LinShiClickListener(LinShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		LinShiActivity.togglePopup(this.activity, view);
	}

}
