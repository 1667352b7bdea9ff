/*
 * Background thread that fetches team data for TeamActivity.groupName and hands it back to the UI
 * through the activity's handler. A reply of exactly "OK|", a "timeout" reply or no network all
 * give the default record "OK|||0|||||0"; timeout and no network also post a toast. The record is
 * split on "|" into memberInfo, and TeamLoadedTask is posted.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.dialog.NetworkUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class LoadTeamThread extends java.lang.Thread {
    final TeamActivity activity;
	LoadTeamThread(TeamActivity activity) {
		super();
        this.activity = activity;
	}
	
	public final void run() {
		try {
			boolean net = NetworkUtil.isNetworkAvailable(activity);
			if (net == true) {
				final String str = CodeCipher.decode(ServerApi
						.getTeamInfo(activity.groupName));
				AppConfig.addTraffic(
						activity.getApplicationContext(), 0.416f);
				String[] city = AppConfig.getCity().split("#");
				// index ends as the last position of groupName in the "#"-separated list; if there
				// is no match, it keeps its previous value.
				for (int i = 0; i < city.length; i++) {
					if (city[i].equals(activity.groupName)) {
						activity.index = i;
					}
				}
				Log.d("TAG", "posit=" + activity.index);

				if (str.equals("OK|")) {
					activity.teamData = "OK|||0|||||0";
				} else {
					if (str.equals("timeout")) {
						activity.teamData = "OK|||0|||||0";
						
						activity.handler.post(new TeamTimeoutToastTask(this));
					} else {
						activity.teamData = str;
					}
				}
			} else {
				activity.teamData = "OK|||0|||||0";

				activity.handler.post(new TeamNoNetworkToastTask(this));
			}
			Log.d("TAG", "str=" + activity.teamData);
			// With the comma appended, the default record splits into 9 parts, and the last part
			// is "0,".
			if (!activity.teamData.endsWith(","))
				activity.teamData = activity.teamData + ",";

			activity.memberInfo = activity.teamData.split("\\|");
			activity.handler
					.post(new TeamLoadedTask(this));

		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
