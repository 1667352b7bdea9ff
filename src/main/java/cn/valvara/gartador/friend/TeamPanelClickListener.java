/*
 * Forwards each click to FriendActivityback.onPanelClick, passing the clicked view.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class TeamPanelClickListener implements View.OnClickListener {

	final FriendActivityback activity;

	TeamPanelClickListener(FriendActivityback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onPanelClick(view);
	}
}
