package cn.valvara.gartador.friend;

import android.view.View;

/**
 * The header button "新建" (shown to managers only): asks for a new folder's name.
 */
final class CsRefreshClickListener implements View.OnClickListener {

	final CSActivity activity;

	CsRefreshClickListener(CSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		CSActivity.showNewFolderDialog(activity);
	}
}
