/*
 * Opens TeamOpActivity for members only, passing groupName under the extra UserAccName. A click
 * from a non-member does nothing and shows no message.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

final class OpenTeamOpClickListener implements View.OnClickListener {

	final TeamActivity activity;

	OpenTeamOpClickListener(TeamActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.isMember == true) {
			Intent fi = new Intent(activity.getApplicationContext(),
					TeamOpActivity.class);
			fi.putExtra("UserAccName", activity.groupName);
			activity.startActivity(fi);
		}
	}
}
