/*
 * Opens a chat with the public team when the clicked item belongs to it. onClick requires
 * AppConfig.getPublicTeam to return a name longer than one character that occurs in buffer1, and
 * person1 must differ from the current user. It then records the contact through JinStore and
 * starts ChatActivity with the team name, person2, person1 and the findCityCode result as extras.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.util.AppConfig;

final class ChatOpenClickListener implements View.OnClickListener {
	public final void onClick(View v) {
		// Any exception is logged, and the click then does nothing.
		try {
			// A null or one-character team name, or one absent from buffer1, leaves the click
			// silent.
			if (AppConfig.getPublicTeam(
					this.infoActivity.getApplicationContext()) != null
					&& AppConfig.getPublicTeam(
							this.infoActivity.getApplicationContext())
							.length() > 1) {

				if (this.infoActivity.buffer1.toString().indexOf(
						AppConfig.getPublicTeam(
								this.infoActivity.getApplicationContext())) != -1) {
					// Clicking one's own entry shows a toast instead of opening a chat.
					if (!this.infoActivity.person1.equals(AppConfig
							.getUserId())) {
						String team_members_name = WFinfoActivity
								.findCityCode(AppConfig
										.getPublicTeam(this.infoActivity
												.getApplicationContext()));

						Intent myIntent = new Intent(
								this.infoActivity.getApplicationContext(),
								ChatActivity.class);
						Bundle myBundle = new Bundle();
						JinStore db = new JinStore(
								this.infoActivity.getApplicationContext());
						db.open();
						db.saveRecord(AppConfig
								.getPublicTeam(this.infoActivity
										.getApplicationContext()),
								this.infoActivity.person1, "0", "0", "无",
								this.infoActivity.person2);
						myBundle.putString("KEY_GroupName", AppConfig
								.getPublicTeam(this.infoActivity
										.getApplicationContext())); // 群名称
						myBundle.putString("KEY_Name",
								this.infoActivity.person2);
						myBundle.putString("KEY_Phone",
								this.infoActivity.person1);
						myBundle.putString("KEY_Member_group", "0");
						myBundle.putString("KEY_team_service",
								team_members_name);
						myIntent.putExtras(myBundle);
						db.close();
						this.infoActivity.startActivity(myIntent);
					} else {
						Toast.makeText(
								this.infoActivity.getApplicationContext(),
								"不能与自己聊天", Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception ex) {
			Log.e("ChatOpenClickListener", "Failed to open chat", ex);
		}
	}

	/**
	 * The activity whose fields supply the chat partner and the team check.
	 */
	final WFinfoActivity infoActivity;

	ChatOpenClickListener(WFinfoActivity infoActivity) {
		super();
		this.infoActivity = infoActivity;
	}
}
