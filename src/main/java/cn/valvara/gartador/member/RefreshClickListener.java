/*
 * On click, shows the loading dialog if it is not already showing, ignoring any error from that,
 * then starts a RefreshThread.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	RefreshClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {
			if (!activity.loadingDialog.isShowing())
				activity.loadingDialog.show();
		} catch (Exception e) {
		}
		(new RefreshThread(this)).start();
	}

	final GroupActivity activity;
}
