/*
 * Handles a pick in the team-selection dialog: closes the dialog and drops alertDialog, writes the
 * chosen groupList entry into downList, reloads friends with "0", and marks the team tab selected
 * (tabIndex 1, counter 1, team2/sbs1 backgrounds). Any exception is silently ignored.
 */
package cn.valvara.gartador.friend;

import android.view.View;
import android.widget.AdapterView;

import cn.valvara.gartador.R;

final class TeamItemClickListener implements AdapterView.OnItemClickListener {

	final FriendActivityback activity;

	TeamItemClickListener(FriendActivityback activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView list, View view, int itemIndex,
			long itemId) {
		try {
			String temp = this.activity.downList.getText().toString();

			this.activity.alertDialog.dismiss();
			this.activity.alertDialog = null;
			this.activity.downList.setText((CharSequence) this.activity.groupList.get(itemIndex));
			this.activity.loadFriends("0");
			this.activity.tabIndex = 1;
			this.activity.counter = 1;
			this.activity.teamDownButton.setBackgroundResource(R.drawable.friend_team2);
			this.activity.allDownButton.setBackgroundResource(R.drawable.friend_sbs1);
		} catch (Exception e) {
		}
	}
}
