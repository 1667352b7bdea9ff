/*
 * Opens ctgActivity for this team, passing a fixed category label under ordername and the
 * activity's groupName under team. No membership check is made.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.gartador.more.ctgActivity;

final class TaskReminderClickListener implements View.OnClickListener {
	 final TeamActivity activity;

	TaskReminderClickListener(TeamActivity activity) {
		this.activity = activity;
	
	}

	public final void onClick(View v) {
		Intent fi = new Intent(activity.getApplicationContext(),
				ctgActivity.class);
		fi.putExtra("ordername", "事务提醒");
		fi.putExtra("team", activity.groupName);
		activity.startActivity(fi);

	}
}
