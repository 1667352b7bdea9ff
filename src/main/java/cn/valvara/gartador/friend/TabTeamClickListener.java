/*
 * Switches FriendActivityback to the team list tab, reloading friends with "0", setting tabIndex 1
 * and counter 1, and marking the team button selected. Exceptions are logged under "Friend2".
 */
package cn.valvara.gartador.friend;

import android.view.View;

import cn.valvara.gartador.R;

final class TabTeamClickListener implements View.OnClickListener {

	final FriendActivityback activity;

	TabTeamClickListener(FriendActivityback activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {
			// Skipped when counter is 1 and tabIndex is 1, so re-clicking the shown tab does not
			// reload.
			if ((this.activity.counter != 1) || (this.activity.tabIndex != 1)) {
				this.activity.loadFriends("0");
				this.activity.tabIndex = 1;
				this.activity.counter = 1;
				this.activity.teamDownButton.setBackgroundResource(R.drawable.friend_team2);
				this.activity.allDownButton.setBackgroundResource(R.drawable.friend_sbs1);
			}
		} catch (Exception err) {
			FriendActivityback.logError("Friend2", err);
		}
	}
}
