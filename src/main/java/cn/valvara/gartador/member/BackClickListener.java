/*
 * Closes the group activity when the bound view is clicked.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	BackClickListener(GroupActivity groupActivity) {
		activity = groupActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

	final GroupActivity activity;
}
