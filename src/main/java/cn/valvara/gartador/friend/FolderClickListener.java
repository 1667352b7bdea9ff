package cn.valvara.gartador.friend;

import android.view.View;

/**
 * Passes the clicked view to toggleMemberPopup, the same call FileClickListener makes.
 */
final class FolderClickListener implements View.OnClickListener {
	public final void onClick(View v) {
		GRgetActivity.toggleMemberPopup(activity, v);
	}
	FolderClickListener(GRgetActivity activity) {
		this.activity = activity;
	}

	final GRgetActivity activity;
}
