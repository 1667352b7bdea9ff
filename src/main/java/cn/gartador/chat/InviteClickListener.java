/*
 * Handles a tap on the invite control of a meeting attendee row. It parses the tapped entry from
 * the activity's attendeeList and reads the member's speaking state from per-meeting shared
 * preferences. It refuses with a toast in free-speech mode, for absent members and for the current
 * speaker. Otherwise the owner or the admin sends a talk command that gives that member the floor,
 * while any other user sends an askother request. In both cases recordAction runs only after
 * sendAsync returns without throwing.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

final class InviteClickListener implements android.view.View.OnClickListener {
    final MemberListAdapter adapter;
    private final int position;

    InviteClickListener(MemberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The entry is looked up again by the stored position when the click arrives. Its
        // '~~'-separated fields hold the user id first and the display text second.
        String[] parts = adapter.activity.attendeeList.get(position).split("~~");
        String userId = parts[0];
        String displayName = StringSlices.substringBefore(parts[1], "（");
        // When the text StringSlices.substringBefore takes before the full-width '（' is empty, the
        // whole second field is used as the name.
        if (displayName.length() == 0) {
            displayName = parts[1];
        }
        // The preference file name combines groupId2 and the local user id, so each user keeps
        // separate state per meeting. MemberListAdapter and RoleClickListener read the same file.
        SharedPreferences sharedPreferences = adapter.activity.getApplicationContext().getSharedPreferences(String.valueOf(adapter.activity.groupId2) + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
        // A member with no stored state counts as absent ('离席').
        String speak = sharedPreferences.getString(userId, "离席");
        // Free mode is checked first, so in that mode no member state matters. A missing 'type'
        // key means ordered mode.
        if (sharedPreferences.getString("type", "order").equals("free")) {
            Toast.makeText(adapter.activity.getApplicationContext(), "已经是自由发言模式", Toast.LENGTH_SHORT).show();
        } else if (speak.equals("离席")) {
            Toast.makeText(adapter.activity.getApplicationContext(), "离席者不能被邀请", Toast.LENGTH_SHORT).show();
        } else if (speak.equals("正在发言")) {
            Toast.makeText(adapter.activity.getApplicationContext(), "发言者不能被邀请", Toast.LENGTH_SHORT).show();
        } else if (adapter.activity.ownerId.equals(AppConfig.getUserId()) || adapter.activity.adminId.equals(AppConfig.getUserId())) {
            Toast.makeText(adapter.activity.getApplicationContext(), "您已指定" + displayName + "发言", Toast.LENGTH_SHORT).show();
            try {
                // Command fields are joined with '##': the action, the target user id and the
                // announcement text.
                adapter.activity.sendAsync(adapter.activity.buildCommand("meeting##talk##" + userId + "##主持人指定" + displayName + "发言"));
                adapter.activity.recordAction(userId, "talk");
            } catch (Exception e) {
                Log.e("error", "err", e);
                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
            }
        } else {
            Toast.makeText(adapter.activity.getApplicationContext(), "您已请求" + displayName + "发言", Toast.LENGTH_SHORT).show();
            try {
                // The askother command also carries the requesting user's id, followed by the
                // value of AppConfig.getBgPath() in front of the announcement text.
                adapter.activity.sendAsync(adapter.activity.buildCommand("meeting##askother##" + userId + "##" + AppConfig.getUserId() + "##" + AppConfig.getBgPath() + "请求" + displayName + "发言"));
                adapter.activity.recordAction(userId, "askother");
            } catch (Exception e) {
                Log.e("error", "err", e);
                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
            }
        }
    }
}
