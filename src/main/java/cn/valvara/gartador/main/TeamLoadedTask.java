/*
 * Runs on the UI thread after LoadTeamThread fills memberInfo: it closes the progress dialog, then
 * shows the team or an alert.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;

import cn.valvara.gartador.R;

final class TeamLoadedTask implements Runnable {
    final LoadTeamThread loadThread;
	TeamLoadedTask(LoadTeamThread loadThread) {
		super();
        this.loadThread = loadThread;
	}
	
	public final void run() {
		
		loadThread.activity.progressDialog.dismiss();

		// The load thread's default records start with "OK", so only a server reply with another
		// first field shows the alert.
		if (loadThread.activity.memberInfo[0].equals("OK")) {
			loadThread.activity.showTeamInfo(loadThread.activity);
		} else {
			AlertDialog.Builder alertBuilders = new AlertDialog.Builder(
					loadThread.activity);
			alertBuilders.setIcon(R.drawable.icon);
			alertBuilders.setTitle("无法获取团队资料");
			alertBuilders.setMessage("获取团队资料失败,请重新尝试.");

			alertBuilders.setPositiveButton("确定",
					new TeamFinishOnOkListener(this));
			AlertDialog alertDialog = alertBuilders.create();
			if (alertDialog.isShowing() == false)
				alertDialog.show();
		}
	}
}
