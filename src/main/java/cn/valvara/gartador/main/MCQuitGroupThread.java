package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 退出临时组: leaves a temporary group of a team and drops it from the main list, the lists the
 * login keeps and the unread ones, as the member list's quit (ApplyJoinThread) does.
 */
final class MCQuitGroupThread extends Thread {
	final MCActivity activity;
	private final String team;
	private final String group;

	MCQuitGroupThread(MCActivity activity, String team, String group) {
		this.activity = activity;
		this.team = team;
		this.group = group;
	}

	@Override
	public final void run() {
		try {
			String ret = CodeCipher.decode(ServerApi.quitGroup(team, group));
			AppConfig.addTraffic(activity.getApplicationContext(), 0.416f);
			if (ret.startsWith("OK")) {
				android.content.SharedPreferences sp = activity.getSharedPreferences(
						"meeting_" + AppConfig.getUserId(), android.content.Context.MODE_PRIVATE);
				sp.edit().putString("meeting", sp.getString("meeting", "").replace(group + "_" + team + "###", "")
						.replace(group + "_" + team, "")).commit();
				cn.valvara.gartador.member.ApplyJoinThread.dropGroup(activity, team, group);
				cn.valvara.gartador.service.ReceiveMessage.markRead(team, group);
				activity.uiHandler.post(new MCListReloadRunnable(activity));
			}
		} catch (Exception e) {
			Log.e("error", "quit", e);
		}
	}
}
