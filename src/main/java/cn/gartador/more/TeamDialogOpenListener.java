/*
 * Click listener that opens the team picker, but only when a city is set.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class TeamDialogOpenListener implements View.OnClickListener {
	final AddTeamActivity activity;

	TeamDialogOpenListener(AddTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A null or empty city shows a toast saying there is no team yet.
		if (AppConfig.getCity() != null && AppConfig.getCity().length() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("选择团队");
			// Refreshes the list before it becomes the dialog's content.
			AddTeamActivity.refreshTeamList(activity);
			builder.setView(activity.teamListView);
			// Stored on the activity so TeamItemClickListener2 can dismiss it and clear it.
			activity.dialog = builder.create();
			if (!activity.dialog.isShowing()) {
				activity.dialog.show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"无团队,请加入团队后再尝试", Toast.LENGTH_SHORT).show();
		}
	}
}
