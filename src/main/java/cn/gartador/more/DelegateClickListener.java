package cn.gartador.more;

import android.view.View;

/**
 * Opens ctgActivity's label dialog.
 */
final class DelegateClickListener implements View.OnClickListener {
	final ctgActivity activity;

	DelegateClickListener(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ctgActivity.showEmotionDialog(this.activity);
	}
}
