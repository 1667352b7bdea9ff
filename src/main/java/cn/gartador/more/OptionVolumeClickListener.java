package cn.gartador.more;

import android.view.View;

/**
 * The volume row of the settings screen.
 */
final class OptionVolumeClickListener implements View.OnClickListener{
	final OptionActivity activity;

	OptionVolumeClickListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showVolumeDialog();
	}
}
