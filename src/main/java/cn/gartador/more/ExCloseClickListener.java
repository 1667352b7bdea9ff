/*
 * Finishes the activity when the clicked view has the same id as its back button; a click on any
 * other view does nothing.
 */
package cn.gartador.more;

import android.view.View;

final class ExCloseClickListener implements View.OnClickListener {
	final MoreExActivity activity;

	ExCloseClickListener(MoreExActivity moreExActivity) {
		activity = moreExActivity;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == activity.backButton.getId())
			activity.finish();
	}
}
