package cn.gartador.more;

import android.view.View;

/**
 * The change-password row of the settings screen.
 */
final class OptionPasswordClickListener implements View.OnClickListener{
	final OptionActivity activity;

	OptionPasswordClickListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPasswordDialog();
	}
}
