/*
 * Runs on the UI thread once LoadProfileThread has filled profileFields: it closes the loading
 * dialog, then shows the profile or an alert.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;

import cn.valvara.gartador.R;

final class ProfileLoadedTask implements java.lang.Runnable {
    final LoadProfileThread loadThread;
	ProfileLoadedTask(LoadProfileThread loadThread) {
		super();
        this.loadThread = loadThread;
	}
	
	public final void run() {
			loadThread.activity.loadingDialog.dismiss();

			// The load thread's placeholder records also start with "OK", so only a server reply
			// with another first field reaches the alert.
			if (loadThread.activity.profileFields[0].equals("OK")) {
				loadThread.activity.showProfile(loadThread.activity);
			} else {
				AlertDialog.Builder alertBuilders = new AlertDialog.Builder(
						loadThread.activity);
				alertBuilders.setIcon(R.drawable.icon);
				alertBuilders.setTitle("无法获取个人资料");
				alertBuilders.setMessage("获取人物资料失败,请重新尝试.");

				alertBuilders.setPositiveButton("确定", new FinishOnOkListener(this));
				AlertDialog alertDialog = alertBuilders.create();
				if (alertDialog.isShowing() == false)
					alertDialog.show();
			}
	}
}
