package cn.valvara.gartador.friend;

import android.view.View;

/**
 * Refresh button that reloads the whole list through the activity.
 */
final class CsRefreshClickListener implements View.OnClickListener {

	final CSActivity activity;

	CsRefreshClickListener(CSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.reload();
	}
}
