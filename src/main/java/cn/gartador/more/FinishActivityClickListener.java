/*
 * Click listener that ends the AddTeamActivity it was given.
 */
package cn.gartador.more;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {
	final AddTeamActivity activity;

	FinishActivityClickListener(AddTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
