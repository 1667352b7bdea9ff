/*
 * Background thread that queries team status, parses it into the activity's member list and hands
 * control back to the UI thread. A "timeout" result or one starting with "ERROR" only dismisses
 * the loading dialog through DismissDialogRunnable5. Any other result ends with
 * UpdateListRunnable2 being posted, whether or not parsing succeeded.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class FetchResultThread extends Thread {
	private String result;
	final offlinefileActivity activity;

	FetchResultThread(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		result = activity.queryTeamStatus();
		if (!result.equals("timeout") && !result.startsWith("ERROR")) {
			if (offlinefileActivity.parseTeamStatus(activity, result))
				offlinefileActivity.buildFinalList(activity);
			else {
				// When the first parse fails, a cached channel name keyed by the team text is
				// looked up, stored unless it is "timeout", and the result is parsed once more.
				String channelName = AppConfig.getCacheItem(activity.teamView
						.getText().toString());
				Log.d("TAG", (new StringBuilder("result:")).append(channelName)
						.toString());
				if (!channelName.equals("timeout")) {
					AppConfig.setChannelName(channelName);
					if (offlinefileActivity.parseTeamStatus(activity, result))
						offlinefileActivity.buildFinalList(activity);
				}
			}
		} else {
			activity.uiHandler.post(new DismissDialogRunnable5(this));
			return;
		}
		activity.uiHandler.post(new UpdateListRunnable2(this));
	}

}
