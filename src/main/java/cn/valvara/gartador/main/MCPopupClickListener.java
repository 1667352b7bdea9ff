package cn.valvara.gartador.main;

import android.view.View;

/**
 * The title badge and title bar of the main screen: opens or closes the unread-message popup.
 */
final class MCPopupClickListener implements View.OnClickListener {
	final MCActivity activity;

	MCPopupClickListener(MCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.togglePopup(v);
	}
}
