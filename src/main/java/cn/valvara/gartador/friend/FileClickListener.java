package cn.valvara.gartador.friend;

import android.view.View;

/**
 * Passes the clicked view to toggleMemberPopup, the same call FolderClickListener makes.
 */
final class FileClickListener implements View.OnClickListener {
	public final void onClick(View v) {
		GRgetActivity.toggleMemberPopup(activity, v);
	}
	FileClickListener(GRgetActivity activity) {
		this.activity = activity;
	}

	final GRgetActivity activity;
}
