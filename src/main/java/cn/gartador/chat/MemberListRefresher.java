/*
 * Refreshes the attendee count line and the member list from activity.attendeeList. It sets text,
 * visibility and adapters directly, so it must run on the thread that owns these views. A null
 * list clears the count and posts the error toast to uiHandler.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

import java.util.Iterator;

final class MemberListRefresher implements Runnable {
    final ChatActivity activity;

    MemberListRefresher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.attendeeList != null) {
            // Online state comes from preferences named groupId2 + "_" + user id, e.g. "7_u1". An
            // attendee counts as online when that file holds a non-empty string under its id.
            SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences(new StringBuilder(String.valueOf(activity.groupId2)).append("_").append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
            int onlineCount = 0;
            Iterator<String> it = activity.attendeeList.iterator();
            while (it.hasNext()) {
                String attendee = it.next();
                Log.d("TAG", "str:" + attendee);
                // Entries look like "id~~..."; only the part before the first "~~" is used, and an
                // entry without the separator is used whole.
                String[] split = attendee.split("~~");
                if (!split[0].equals(activity.ownerId) && !split[0].equals(activity.adminId)) {
                    if (!sharedPreferences.getString(split[0], "").equals("")) {
                        onlineCount++;
                    }
                } else if (!sharedPreferences.getString(split[0], "").equals("")) {
                    onlineCount++;
                }
            }
            // With 5 attendees of whom 2 have stored values, the label ends in "5/2".
            activity.countText.setText("参会人员总数/在线:" + activity.attendeeList.size() + "/" + onlineCount);
        } else {
            activity.countText.setText("");
        }
        if (activity.attendeeList != null) {
            // The adapter is built once, and that first build also swaps the loading layout for
            // the list; later runs only notify it.
            if (activity.memberAdapter != null) {
                activity.memberAdapter.notifyDataSetChanged();
            } else {
                activity.memberAdapter = new MemberListAdapter(activity, activity.getApplicationContext());
                activity.memberListView.setAdapter(activity.memberAdapter);
                activity.memberLoadingLayout.setVisibility(View.GONE);
                activity.memberListView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.uiHandler.post(new MemberListErrorRunnable(this));
        }
    }
}
