/*
 * Refreshes the member panel. It counts the online attendees from a per-group, per-user
 * SharedPreferences file, writes 'total/online' to countText, and creates the member list adapter
 * on the first run or notifies it on later runs. It touches views, so it has to run on the UI
 * thread. When attendeeList is null it shows N/A and posts a load-failure toast.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

import java.util.Iterator;

final class MemberCountUpdater implements Runnable {
	public final void run() {
		if (chatActivity.attendeeList != null) {
			SharedPreferences sSharedPreferences = chatActivity
					.getApplicationContext().getSharedPreferences(
							new StringBuilder()
									.append(chatActivity.groupId2)
									.append("_")
									.append(AppConfig.getUserId()).toString(),
							Context.MODE_PRIVATE);
			chatActivity.adminId = sSharedPreferences.getString("cm", "");
			int online = 0;
			String member;
			Iterator iterator = chatActivity.attendeeList.iterator();
			while (iterator.hasNext()) {
			    member = (String) iterator.next();
				Log.d("TAG", "str:" + member);
				// Only the part before the first '~~' is the member key looked up in the
				// preferences.
				member = member.split("~~")[0];
                    // The defaults differ: an ordinary member with no stored status counts as
                    // away, while the owner or admin with none counts as online. Example:
                    // attendees 'a~~x' and 'b~~y', owner 'a' and empty preferences give 2/1.
                    if (!member.equals(chatActivity.ownerId)
                            && !member.equals(chatActivity.adminId)) {
                        if (!sSharedPreferences.getString(member, "离席").equals("离席")) {
                            online++;
                        }
                    } else if (!sSharedPreferences.getString(member, "在线").equals(
                            "离席")) {
                        online++;
                    }
			}

			chatActivity.countText.setText((new StringBuilder()).append("参会人员总数/在线:")
					.append(chatActivity.attendeeList.size()).append("/")
					.append(online).toString());
		} else {
			chatActivity.countText.setText((new StringBuilder()).append("参会人员总数/在线:N/A").toString());
		}

		if (chatActivity.attendeeList != null) {
			if (chatActivity.memberAdapter != null) {
				chatActivity.memberAdapter.notifyDataSetChanged();
			} else {
				// The first call creates the adapter and swaps the loading view (GONE) for the
				// list (VISIBLE). Later calls only notify.
				chatActivity.memberAdapter = new MemberListAdapter(
						chatActivity,
						chatActivity.getApplicationContext());
				chatActivity.memberListView.setAdapter(chatActivity.memberAdapter);
				chatActivity.memberLoadingLayout.setVisibility(View.GONE);
				chatActivity.memberListView.setVisibility(View.VISIBLE);
			}
			if (chatActivity.footerLayout.isShown()) {
				chatActivity.refreshGroupView();
			}
		} else {
		    chatActivity.uiHandler.post(new MemberLoadFailToastRunnable(this));
		}
	}

	MemberCountUpdater(ChatActivity chatactivity) {
		super();
		chatActivity = chatactivity;
	}

	final ChatActivity chatActivity;
}
