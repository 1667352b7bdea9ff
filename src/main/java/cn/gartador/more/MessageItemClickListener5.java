/*
 * Handles a tap on one row of the notification popup list. When popupEnabled is set, it closes the
 * action popup and removes the tapped ChatMessage from messageList. It then routes on the type
 * code in getTime. Types 1–4 save a JinStore record, and type 6 a BusinessDao record, before
 * ChatActivity opens with KEY_ extras. Type 5 opens publicActivity, and type 7 saves a workflow
 * record and opens WFinfoActivity. When popupEnabled is false, it only closes the popup and shows
 * a wait-and-retry toast.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;

final class MessageItemClickListener5 implements View.OnClickListener {
    final MessageListAdapter3 owner;
    private final int position;

    MessageItemClickListener5(MessageListAdapter3 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // popupEnabled is the gate: when it is false, no navigation happens and only the popup
        // cleanup and toast run.
        if (owner.activity.popupEnabled) {
            // The action list adapter is cleared only if one exists, but the selection is reset
            // whenever the popup was present.
            if (owner.activity.actionPopup != null) {
                owner.activity.actionPopup.dismiss();
                if (owner.activity.actionAdapter != null) {
                    WBActivity.dismissPopList(owner.activity);
                }
                WBActivity.resetSelection(owner.activity);
            }
            // The message is read before removal, because remove shifts later entries down and
            // position would then point at the next row.
            ChatMessage msg = (ChatMessage) owner.activity.messageList.get(position);
            String group = WBActivity.resolveTeamService(msg.getNick());
            // The row is dropped from messageList even when no branch below matches its type.
            owner.activity.messageList.remove(position);
            // getTime carries the type code here, not a timestamp; MessageListAdapter3 reads it
            // the same way.
            String type = msg.getTime();
            Intent intent = new Intent(owner.activity.getApplicationContext(), ChatActivity.class);
            Bundle extras = new Bundle();
            JinStore jinStore = new JinStore(owner.activity.getApplicationContext());
            // The store is opened once for every branch and closed after navigation, including
            // types 5 and 6, which don't write to it.
            jinStore.open();
            if (type.equals("1")) {
                jinStore.saveRecord(msg.getNick(), "1", "0", "0", "无", "无");
                extras.putString("KEY_GroupName", msg.getNick());
                extras.putString("KEY_Name", msg.getNick());
                extras.putString("KEY_Phone", "1");
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", group);
            } else if (type.equals("2")) {
                // Type 2 content starts with an 11-character phone, one separator, then a name
                // ending at the first ')'. For example, "12345678901(Li)" gives phone
                // "12345678901" and name "Li" (index 12 up to index 14).
                jinStore.saveRecord(msg.getNick(), msg.getContent().substring(0, 11), "0", "0", "无",
                        msg.getContent().substring(12, msg.getContent().indexOf(")")));
                extras.putString("KEY_GroupName", msg.getNick());
                extras.putString("KEY_Name", msg.getContent().substring(12, msg.getContent().indexOf(")")));
                extras.putString("KEY_Phone", msg.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", group);
            } else if (type.equals("3")) {
                // Type 3 is a group: the content is both the stored group field and the name
                // passed on, and the phone is fixed to "1".
                jinStore.saveRecord(msg.getNick(), "1", msg.getContent(), "0", "无", msg.getContent());
                extras.putString("KEY_GroupName", msg.getNick());
                extras.putString("KEY_Name", msg.getContent());
                extras.putString("KEY_Phone", "1");
                extras.putString("KEY_Member_group", msg.getContent());
                extras.putString("KEY_team_service", group);
            } else if (type.equals("4")) {
                // Type 4 records are stored under the fixed key JustForSystem. isGuest picks the
                // role label saved and the bracketed prefix on the name, and team service is fixed
                // to s3 in either case.
                extras.putString("KEY_GroupName", msg.getNick());
                if (owner.activity.isGuest) {
                    extras.putString("KEY_Name", "[求助者]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
                    jinStore.saveRecord("JustForSystem", msg.getContent().substring(0, 11), "0", "无", "客人",
                            msg.getContent().substring(12, msg.getContent().indexOf(")")));
                } else {
                    jinStore.saveRecord("JustForSystem", msg.getContent().substring(0, 11), "0", "无", "客服",
                            msg.getContent().substring(12, msg.getContent().indexOf(")")));
                    extras.putString("KEY_Name", "[客服在线]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
                }
                extras.putString("KEY_Phone", msg.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", "s3");
            } else if (type.equals("6")) {
                // Type 6 is written to BusinessDao under "business" rather than to JinStore, and
                // that DAO is closed right after the save.
                BusinessDao dao = new BusinessDao(owner.activity.getApplicationContext());
                dao.open();
                dao.saveRecord("business", msg.getContent().substring(0, 11), "0", "无", "商海",
                        msg.getContent().substring(12, msg.getContent().indexOf(")")));
                dao.close();
                extras.putString("KEY_GroupName", "business");
                extras.putString("KEY_Name", "[商聊]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
                extras.putString("KEY_Phone", msg.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", "s3");
            }
            // This chain is separate from the one above. Types 5 and 7 start their own activities.
            // Every other type starts ChatActivity with the extras built above, and an unmatched
            // type gets an empty bundle.
            if (type.equals("5")) {
                Intent publicIntent = new Intent();
                publicIntent.setClass(owner.activity.getApplicationContext(), publicActivity.class);
                owner.activity.startActivity(publicIntent);
            } else if (type.equals("7")) {
                // The record key is "WF_" plus the workflow id, so id 42 gives "WF_42". The same
                // id, type and info are then passed as intent extras.
                jinStore.saveRecord("WF_" + msg.getDetail().getId(), "0", msg.getDetail().getTitle(), msg.getDetail().getId(), msg.getDetail().getType(), msg.getDetail().getInfo());
                Intent workflowIntent = new Intent();
                workflowIntent.setClass(owner.activity.getApplicationContext(), WFinfoActivity.class);
                workflowIntent.putExtra("id", msg.getDetail().getId());
                workflowIntent.putExtra("type", msg.getDetail().getType());
                workflowIntent.putExtra("info", msg.getDetail().getInfo());
                owner.activity.startActivity(workflowIntent);
            } else {
                intent.putExtras(extras);
                owner.activity.startActivity(intent);
            }
            jinStore.close();
        } else {
            if (owner.activity.actionPopup != null) {
                owner.activity.actionPopup.dismiss();
                if (owner.activity.actionAdapter != null) {
                    WBActivity.dismissPopList(owner.activity);
                }
                WBActivity.resetSelection(owner.activity);
            }
            Toast.makeText(owner.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
        }
    }
}
