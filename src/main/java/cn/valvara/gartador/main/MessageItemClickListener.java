/*
 * Handles a tap on one row of the pending-message popup. It closes the popup, removes the tapped
 * entry from the activity's shared list, records the conversation through JinStore or BusinessDao,
 * and opens the matching screen. The entry's time string acts as a kind code from "1" to "7".
 * Kinds 1, 2, 3, 4 and 6 fill a Bundle for ChatActivity, kind 5 opens publicActivity, and kind 7
 * opens WFinfoActivity with workflow details. The position comes from MessageListAdapter2.getView,
 * so it indexes the same list the adapter draws from.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;
import cn.gartador.more.WFinfoActivity;

final class MessageItemClickListener implements View.OnClickListener {
    final MessageListAdapter2 owner;
    /**
     * Index into activity.list, fixed when the row was bound; it must still be in range when the
     * click arrives, or get and remove throw.
     */
    private final int position;

    MessageItemClickListener(MessageListAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // visibleFlag gates navigation; while it is false, the click only closes the popup and
        // shows a toast saying an upload is still in progress.
        if (this.owner.activity.visibleFlag) {
            // The popup is dismissed, and its adapter and reference are cleared through the
            // activity's static helpers, before any new screen is opened.
            if (this.owner.activity.popup != null) {
                this.owner.activity.popup.dismiss();
                if (this.owner.activity.popAdapter != null) {
                    questSelectActivity.clearPopAdapter(this.owner.activity);
                }
                questSelectActivity.clearPopup(this.owner.activity);
            }
            // The message is read before the removal below, so chat stays usable after its entry
            // leaves the list; every kind is removed, including 5 and 7.
            ChatMessage chat = (ChatMessage) this.owner.activity.list.get(this.position);
            // The team value looked up from the nick is passed on only for kinds 1, 2 and 3; kinds
            // 4 and 6 send the fixed "s3" instead.
            String team = questSelectActivity.findMappedValue(chat.getNick());
            this.owner.activity.list.remove(this.position);
            String time = chat.getTime();
            Intent intent = new Intent(this.owner.activity.getApplicationContext(), ChatActivity.class);
            Bundle bundle = new Bundle();
            // The store is opened for every kind and closed at the end of this branch, even for
            // kinds 5 and 6, which write nothing to it.
            JinStore store = new JinStore(this.owner.activity.getApplicationContext());
            store.open();
            if (time.equals("1")) {
                store.saveRecord(chat.getNick(), "1", "0", "0", "无", "无");
                bundle.putString("KEY_GroupName", chat.getNick());
                bundle.putString("KEY_Name", chat.getNick());
                bundle.putString("KEY_Phone", "1");
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", team);
            } else if (time.equals("2")) {
                // Kinds 2, 4 and 6 need content shaped as eleven characters, one separator, a name
                // and ")". For "12345678901(abc)", indexOf(")") is 15, so the phone is
                // "12345678901" and substring(12, 15) is "abc". Content with no ")" at index 12 or
                // later makes substring throw.
                store.saveRecord(chat.getNick(), chat.getContent().substring(0, 11), "0", "0", "无", chat.getContent().substring(12, chat.getContent().indexOf(")")));
                bundle.putString("KEY_GroupName", chat.getNick());
                bundle.putString("KEY_Name", chat.getContent().substring(12, chat.getContent().indexOf(")")));
                bundle.putString("KEY_Phone", chat.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", team);
            } else if (time.equals("3")) {
                // Kind 3 uses the whole content both as the name and as the member group, with a
                // fixed phone of "1".
                store.saveRecord(chat.getNick(), "1", chat.getContent(), "0", "无", chat.getContent());
                bundle.putString("KEY_GroupName", chat.getNick());
                bundle.putString("KEY_Name", chat.getContent());
                bundle.putString("KEY_Phone", "1");
                bundle.putString("KEY_Member_group", chat.getContent());
                bundle.putString("KEY_team_service", team);
            } else if (time.equals("4")) {
                bundle.putString("KEY_GroupName", chat.getNick());
                // pending picks the role. When it is set, the name gets the help-seeker prefix and
                // the record the guest label; otherwise the record gets the customer-service label
                // and the name the online prefix. Every kind-4 record uses "JustForSystem" as its
                // first field.
                if (this.owner.activity.pending) {
                    bundle.putString("KEY_Name", "[求助者]" + chat.getContent().substring(12, chat.getContent().indexOf(")")));
                    store.saveRecord("JustForSystem", chat.getContent().substring(0, 11), "0", "无", "客人", chat.getContent().substring(12, chat.getContent().indexOf(")")));
                } else {
                    store.saveRecord("JustForSystem", chat.getContent().substring(0, 11), "0", "无", "客服", chat.getContent().substring(12, chat.getContent().indexOf(")")));
                    bundle.putString("KEY_Name", "[客服在线]" + chat.getContent().substring(12, chat.getContent().indexOf(")")));
                }
                bundle.putString("KEY_Phone", chat.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", "s3");
            } else if (time.equals("6")) {
                // Kind 6 writes to BusinessDao instead of JinStore, opening and closing it right
                // here, and always opens the chat under the group name "business".
                BusinessDao businessDao = new BusinessDao(this.owner.activity.getApplicationContext());
                businessDao.open();
                businessDao.saveRecord("business", chat.getContent().substring(0, 11), "0", "无", "商海", chat.getContent().substring(12, chat.getContent().indexOf(")")));
                businessDao.close();
                bundle.putString("KEY_GroupName", "business");
                bundle.putString("KEY_Name", "[商聊]" + chat.getContent().substring(12, chat.getContent().indexOf(")")));
                bundle.putString("KEY_Phone", chat.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", "s3");
            }
            // This second chain picks the screen. Any kind other than 5 or 7, including an unknown
            // one, starts ChatActivity with the bundle, which stays empty for an unknown kind.
            if (time.equals("5")) {
                Intent publicIntent = new Intent();
                publicIntent.setClass(this.owner.activity.getApplicationContext(), publicActivity.class);
                this.owner.activity.startActivity(publicIntent);
            } else if (time.equals("7")) {
                // Kind 7 saves the workflow under "WF_" plus its id, so id "42" gives "WF_42",
                // then passes id, type and info as extras; getDetail() must be non-null for this
                // kind.
                store.saveRecord("WF_" + chat.getDetail().getId(), "0", chat.getDetail().getTitle(), chat.getDetail().getId(), chat.getDetail().getType(), chat.getDetail().getInfo());
                Intent workflowIntent = new Intent();
                workflowIntent.setClass(this.owner.activity.getApplicationContext(), WFinfoActivity.class);
                workflowIntent.putExtra("id", chat.getDetail().getId());
                workflowIntent.putExtra("type", chat.getDetail().getType());
                workflowIntent.putExtra("info", chat.getDetail().getInfo());
                this.owner.activity.startActivity(workflowIntent);
            } else {
                intent.putExtras(bundle);
                this.owner.activity.startActivity(intent);
            }
            store.close();
        } else {
            if (this.owner.activity.popup != null) {
                this.owner.activity.popup.dismiss();
                if (this.owner.activity.popAdapter != null) {
                    questSelectActivity.clearPopAdapter(this.owner.activity);
                }
                questSelectActivity.clearPopup(this.owner.activity);
            }
            Toast.makeText(this.owner.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
        }
    }
}
