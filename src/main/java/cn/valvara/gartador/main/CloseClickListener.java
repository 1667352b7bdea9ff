/*
 * Closes the image activity by calling finish whenever the attached view is clicked.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final questImgActivity activity;

	CloseClickListener(questImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
