/*
 * Refreshes the member panel: counts online attendees from a per-group, per-user SharedPreferences
 * file, shows total/online in countText, then refreshes or creates the member list adapter. When
 * attendeeList is null it shows N/A and posts an error toast instead.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import java.util.Iterator;

import cn.valvara.gartador.util.AppConfig;

final class MemberCountUpdater2 implements Runnable {

	MemberCountUpdater2(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	public final void run() {
		if (activity.attendeeList != null) {
			// The preference file name is groupId2, an underscore and the user id, so each group
			// and user pair keeps its own presence entries; group 12 with user 7 gives "12_7".
			SharedPreferences sharedpreferences = activity
					.getApplicationContext().getSharedPreferences(
							(new StringBuilder(String.valueOf(activity.groupId2)))
									.append("_")
									.append(AppConfig.getUserId())
									.toString(), Context.MODE_PRIVATE);
			int i = 0;
			Iterator iterator = activity.attendeeList.iterator();
			do {
				if (!iterator.hasNext())
					break;
				String attendee = (String) iterator.next();
				Log.d("TAG", (new StringBuilder("str:")).append(attendee).toString());
				// Entries are split on "~~" and only the first part, the member id, is used as the
				// preference key; an entry without the separator uses the whole string.
				String parts[] = attendee.split("~~");
				// The owner and the admin count as online unless marked away
				if (parts[0].equals(activity.ownerId) || parts[0].equals(activity.adminId)) {
					if (!sharedpreferences.getString(parts[0], "在线").equals("离席")) {
						i++;
					}
				} else if (!sharedpreferences.getString(parts[0], "离席").equals("离席")) {
					i++;
				}
			} while (true);
			activity.countText.setText((new StringBuilder("参会人员总数/在线:"))
					.append(activity.attendeeList.size()).append("/").append(i)
					.toString());
		} else {
			activity.countText.setText("参会人员总数/在线:N/A");
		}
		if (activity.attendeeList != null) {
			// The first successful load creates the adapter and swaps the loading layout for the
			// list; later runs only notify the existing adapter.
			if (activity.memberAdapter != null) {
				activity.memberAdapter.notifyDataSetChanged();
			} else {
				activity.memberAdapter = new MemberListAdapter(activity,
						activity.getApplicationContext());
				activity.memberListView.setAdapter(activity.memberAdapter);
				activity.memberLoadingLayout.setVisibility(View.GONE);
				activity.memberListView.setVisibility(View.VISIBLE);
			}
		} else {
			activity.uiHandler.post(new MemberLoadErrorToast(this));
		}
	}

	final ChatActivity activity;
}
