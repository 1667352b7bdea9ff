/*
 * Loads team data for tgActivity on a background thread and posts UI work to the activity's
 * uiHandler. The result of fetchTeamInfo is kept in teamId. A value of "timeout" or one starting
 * with "ERROR" takes the failure path, which resets team state, posts MemberListTimeoutTask and
 * then retries from cached config, but only when the selected group has a cache entry. On success
 * the views are shown first, the response is parsed, and PhoneDisplayTask is posted after
 * buildMemberList has had its chance to run.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class SearchThread extends Thread {

	public final void run() {
		this.activity.teamId = this.activity.fetchTeamInfo();
		if (this.activity.teamId.equals("timeout")
				|| this.activity.teamId.startsWith("ERROR")) {
			tgActivity.resetTeamState(this.activity);
			this.activity.uiHandler
					.post(new MemberListTimeoutTask(this));
			// Any exception in this block is swallowed, and ApplyMemberSelection is then not
			// posted.
			try {
				if (AppConfig.getCacheItem(this.activity.groupSelector.getText().toString()) != null) {
					// On this path, the error string held in teamId is what gets parsed.
					if (this.activity.parseTeamResponse(this.activity.teamId)) {
							this.activity.buildMemberList();
						} else {
							// There are two cache lookups: the group text gives a key, and that
							// key gives the team name. Unlike the success path, there is no null
							// check here, so a null result throws and is swallowed below.
							this.activity.teamName = AppConfig.getCacheItem(this.activity.groupSelector
									.getText().toString());
							this.activity.teamName = AppConfig
									.getCacheItem(this.activity.teamName);
							Log.d("TAG", "result:" + this.activity.teamName);
							if (!this.activity.teamName.equals("timeout")) {
								// The channel is set before parsing is retried.
								AppConfig.setChannelName(this.activity.teamName);
								if (this.activity.parseTeamResponse(this.activity.teamId)) {
										this.activity.buildMemberList();
									}
							}
						}
					
					this.activity.uiHandler
							.post(new ApplyMemberSelection(this));
				}
			} catch (final Exception e) {
			}
		} else {
			// The views are made visible before parsing, while this thread goes on building the
			// list.
			this.activity.uiHandler.post(new ShowViewsTask(this));
			if (this.activity.parseTeamResponse(this.activity.teamId)) {
				this.activity.buildMemberList();
			} else {
				this.activity.teamName = AppConfig.getCacheItem(this.activity.groupSelector
						.getText().toString());
				this.activity.teamName = AppConfig
						.getCacheItem(this.activity.teamName);
				Log.d("TAG", "result:" + this.activity.teamName);
				// A missing or "timeout" cache result skips the retry, and the member list is left
				// unbuilt.
				if (this.activity.teamName != null && !this.activity.teamName.equals("timeout")) {
					AppConfig.setChannelName(this.activity.teamName);
					if (this.activity.parseTeamResponse(this.activity.teamId)) {
						
							this.activity.buildMemberList();
						}
				}
			}
			this.activity.uiHandler.post(new PhoneDisplayTask(this));
		}
	}

	SearchThread(final tgActivity tgActivity) {
		super();
		this.activity = tgActivity;
	}
	
	final tgActivity activity;
	
}
