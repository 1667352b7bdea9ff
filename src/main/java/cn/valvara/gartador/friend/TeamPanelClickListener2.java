/*
 * Same forwarding as TeamPanelClickListener: passes the clicked view to
 * FriendActivityback.onPanelClick.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class TeamPanelClickListener2 implements View.OnClickListener {

	final FriendActivityback activity;

	TeamPanelClickListener2(FriendActivityback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onPanelClick(view);
	}
}
