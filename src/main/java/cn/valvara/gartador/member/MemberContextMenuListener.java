/*
 * Builds the long-press menu for MemberActivity's list, and only while clickable is set. In member
 * mode it lists actions for the pressed member. In group mode it lists group actions.
 */
package cn.valvara.gartador.member;

import android.view.ContextMenu;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class MemberContextMenuListener implements
        android.view.View.OnCreateContextMenuListener {
    final MemberActivity activity;

    MemberContextMenuListener(MemberActivity activity) {
        this.activity = activity;
    }

    public final void onCreateContextMenu(ContextMenu menu, View view,
            android.view.ContextMenu.ContextMenuInfo menuInfo) {
        if (activity.clickable)
            if (activity.memberFlag) {
                android.widget.AdapterView.AdapterContextMenuInfo info = (android.widget.AdapterView.AdapterContextMenuInfo) menuInfo;
                String member = (String) activity.memberList
                        .getItemAtPosition(info.position);
                // The first 11 characters of a row are its phone. If they equal the user id, no
                // items are added, so the user's own row gets an empty menu.
                if (!member.substring(0, 11).equals(AppConfig.getUserId())) {
                    menu.add(0, 0, 0, "删除该成员聊天记录");
                    // Item id 1 (delete member) appears only for managers, and id 2 is never used
                    // in this branch, so handlers must go by item id rather than position.
                    if (activity.isManager)
                        menu.add(0, 1, 0, "删除成员");
                    menu.add(0, 3, 0, "查看日志");
                    menu.add(0, 4, 0, "拨打电话");
                    menu.add(0, 5, 0, "发送短信");
                    menu.add(0, 6, 0, "传送文件");
                }
            } else {
                // Group mode reuses ids 0–2 for clearing group chat messages, adding a group
                // member and leaving the temporary group, so handlers must also check memberFlag.
                menu.add(0, 0, 0, "删除组聊消息");
                menu.add(0, 1, 0, "新增组成员");
                menu.add(0, 2, 0, "退出临时组");
            }
    }
}
