/*
 * Opens the "选择团队" team picker when AppConfig has a non-empty city value. initTeamView prepares
 * teamView, which becomes the content of a new AlertDialog kept in activity.alertDialog so
 * TeamItemClickListener can dismiss it. Without a city, it toasts that there is no team.
 */
package cn.valvara.gartador.friend;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class TeamSelectClickListener implements View.OnClickListener {

	final FriendActivityback activity;

	TeamSelectClickListener(FriendActivityback activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if(AppConfig.getCity() != null && AppConfig.getCity().length() > 0){
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle("选择团队");
			activity.initTeamView();
			builder.setView(this.activity.teamView);
			this.activity.alertDialog = builder.create();
			if (!this.activity.alertDialog.isShowing()) {
				this.activity.alertDialog.show();
			}
		}else{
			Toast.makeText(activity.getApplicationContext(),"无团队,请加入团队后再尝试", Toast.LENGTH_SHORT).show();
		}
	}
}
