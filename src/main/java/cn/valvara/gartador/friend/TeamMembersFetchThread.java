/*
 * Fetches the shared download list in the background for the group shown in downList and the given
 * teamName. The raw reply, or "timeout" on any exception, is stored through
 * AppConfig.setChannelName, then TeamMembersUpdater is posted to the activity handler with mode 20
 * to read that value back.
 */
package cn.valvara.gartador.friend;

import android.util.Log;



import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.net.ServerApi;

final class TeamMembersFetchThread extends Thread {

	private final int mode = 20;
	private final String teamName;
	final FriendActivityback activity;

	TeamMembersFetchThread(FriendActivityback activity, String teamName) {
		super();
		this.activity = activity;
		this.teamName = teamName;
	}

	@Override
	public final void run() {
		try {
			String conn = ServerApi.getSharedDownload(
					this.activity.downList.getText().toString(), this.teamName,activity.getApplicationContext());
			Log.d("TAG", "组名:" + this.activity.downList.getText().toString() + "result="+conn);
			AppConfig.setChannelName(conn);
			// A successful fetch adds the fixed amount 0.416F through AppConfig.addTraffic.
			AppConfig.addTraffic(this.activity.getApplicationContext(),0.416F);
		} catch (RuntimeException e) {
			AppConfig.setChannelName("timeout");
		} catch (Exception e) {
			AppConfig.setChannelName("timeout");
		}
		// Posted whether the fetch succeeded or failed, so the updater can close the progress
		// dialog.
		this.activity.handler.post(new TeamMembersUpdater(this, this.mode));
	}
}
