/*
 * Click handler that opens a team-picking dialog around teamGridView, or shows a toast when
 * AppConfig reports no city value.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class TeamDialogClickListener2 implements
		android.view.View.OnClickListener {

	final offlinefileActivity activity;

	TeamDialogClickListener2(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// A null value and an empty value both count as having no team.
		if (AppConfig.getCity() == null || AppConfig.getCity().length() <= 0) {
			Toast.makeText(activity.getApplicationContext(), "无团队,请加入团队后再尝试",
					Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("选择团队");
			// The grid view is rebuilt on every click before setView, and the resulting dialog is
			// stored in gridDialog.
			offlinefileActivity.createTeamGridView(activity);
			builder.setView(activity.teamGridView);
			activity.gridDialog = builder.create();
			if (!activity.gridDialog.isShowing())
				activity.gridDialog.show();
		}
	}
}
