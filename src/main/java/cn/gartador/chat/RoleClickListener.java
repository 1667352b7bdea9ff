/*
 * Handles a tap on an attendee avatar, and only the meeting owner's taps have any effect. Absent
 * members are refused with a toast. If the tapped member is the current admin, the deputy role is
 * revoked. Otherwise, unless the member is the owner, a tap delegates hosting with an upgrade
 * command when no admin is set, or asks the owner to revoke the existing deputy first. Commands
 * use the same '##' format and sendAsync path as InviteClickListener.
 */
package cn.gartador.chat;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

final class RoleClickListener implements android.view.View.OnClickListener {
    final MemberListAdapter adapter;
    private final int position;

    RoleClickListener(MemberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.activity.ownerId.equals(AppConfig.getUserId())) {
            String[] split = adapter.activity.attendeeList.get(position).split("~~");
            String userId = split[0];
            String displayName = StringSlices.substringBefore(split[1], "（");
            if (displayName.length() == 0) {
                displayName = split[1];
            }
            // State comes from the shared per-meeting preferences, and a member with no stored
            // value counts as absent.
            if (adapter.activity.getApplicationContext().getSharedPreferences(String.valueOf(adapter.activity.groupId2) + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString(userId, "离席").equals("离席")) {
                Toast.makeText(adapter.activity.getApplicationContext(), "离席者不能被邀请", Toast.LENGTH_SHORT).show();
            } else if (userId.equals(adapter.activity.adminId)) {
                try {
                    // If the send throws, the error is logged and shown, and recordAction is skipped.
                    adapter.activity.sendAsync(adapter.activity.buildCommand("meeting##downgrade##" + userId + "##主持人收回" + displayName + "代理"));
                    adapter.activity.recordAction(userId, "downgrade");
                } catch (Exception e) {
                    Log.e("RoleClickListener", "downgrade failed", e);
                    Toast.makeText(adapter.activity.getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                }
            } else if (!userId.equals(adapter.activity.ownerId)) {
                // Only one deputy is allowed at a time, and a null or empty adminId means the role
                // is free.
                if (adapter.activity.adminId == null || adapter.activity.adminId.length() <= 0) {
                    try {
                        adapter.activity.sendAsync(adapter.activity.buildCommand("meeting##upgrade##" + userId + "##主持人委托" + displayName + "代理主持会议"));
                        adapter.activity.recordAction(userId, "upgrade");
                    } catch (Exception e) {
                        Log.e("RoleClickListener", "upgrade failed", e);
                        Toast.makeText(adapter.activity.getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(adapter.activity.getApplicationContext(), "请先取消代理,再操作", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
