/*
 * Click listener that asks CustomerActivity to reload its member data.
 */
package cn.gartador.more;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final CustomerActivity activity;

	ReloadClickListener(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CustomerActivity.reloadMembers(this.activity);
	}
}
