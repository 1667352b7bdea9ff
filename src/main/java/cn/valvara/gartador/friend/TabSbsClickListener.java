/*
 * Switches FriendActivityback to the second list tab: unless counter is already 2 and tabIndex is
 * 1, it reloads friends with "1", records that state and swaps the two tab button backgrounds.
 * Exceptions are logged under "Friend2".
 */
package cn.valvara.gartador.friend;

import android.view.View;

import cn.valvara.gartador.R;

final class TabSbsClickListener implements View.OnClickListener {

	final FriendActivityback activity;

	TabSbsClickListener(FriendActivityback activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		try {
			if ((this.activity.counter != 2) || (this.activity.tabIndex != 1)) {
				this.activity.loadFriends("1");
				this.activity.tabIndex = 1;
				this.activity.counter = 2;
				this.activity.teamDownButton.setBackgroundResource(R.drawable.friend_team1);
				this.activity.allDownButton.setBackgroundResource(R.drawable.friend_sbs2);
			}
		} catch (Exception err) {
			FriendActivityback.logError("Friend2", err);
		}
	}
}
