/*
 * Handles a tap on one row of the popup message list. It dismisses the popup, takes the cached
 * ChatMessage at its bound position out of cachedMessages, records the conversation in JinStore or
 * BusinessDao, and starts the matching screen. The string from getTime() serves as a kind code,
 * "1" to "7", that chooses what is saved and which activity opens. While the activity's
 * initialized flag is false, nothing is read or opened; the popup is only dismissed and a wait
 * toast is shown.
 */
package cn.gartador.weibo;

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

final class MessageItemClickListener4 implements View.OnClickListener {
    final MessageListAdapter2 adapter;
    /**
     * Index into cachedMessages, fixed when MessageListAdapter2.getView bound this row.
     */
    private final int position;

    MessageItemClickListener4(MessageListAdapter2 adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        // Navigation only happens once the activity reports initialized; otherwise control drops
        // to the toast path at the end.
        if (this.adapter.activity.initialized) {
            // The popup is closed first; the message list is refreshed only when an adapter
            // exists, and the unread state is refreshed after every dismiss.
            if (this.adapter.activity.popupWindow != null) {
                this.adapter.activity.popupWindow.dismiss();
                if (this.adapter.activity.listAdapter != null) {
                    this.adapter.activity.refreshMessageList();
                }
                this.adapter.activity.refreshCachedUnreadState();
            }
            // The entry is read before it is removed, and its service type is looked up from the
            // nick while it is still at hand.
            ChatMessage chatMessage = (ChatMessage) this.adapter.activity.cachedMessages.get(this.position);
            String typevalue = wywelActivity.lookupTeamService(chatMessage.getNick());
            // Removing the entry takes it out of the unread popup data whatever kind it is.
            this.adapter.activity.cachedMessages.remove(this.position);
            String message = chatMessage.getTime();
            Intent intent = new Intent(this.adapter.activity.getApplicationContext(), ChatActivity.class);
            Bundle extras = new Bundle();
            // One store is opened for every kind and closed only after the chosen activity has
            // been started.
            JinStore store = new JinStore(this.adapter.activity.getApplicationContext());
            store.open();
            // Kind 1 is a group chat keyed by nick, with "1" as the phone and "0" as the member
            // group.
            if (message.equals("1")) {
                store.saveRecord(chatMessage.getNick(), "1", "0", "0", "无", "无");
                extras.putString("KEY_GroupName", chatMessage.getNick());
                extras.putString("KEY_Name", chatMessage.getNick());
                extras.putString("KEY_Phone", "1");
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", typevalue);
            } else if (message.equals("2")) {
                // Kind 2 content must hold an 11-character phone, one separator, then a name
                // ending at the first ")". For example, "12345678901(Bob)" gives phone
                // "12345678901" and name "Bob".
                store.saveRecord(chatMessage.getNick(), chatMessage.getContent().substring(0, 11), "0", "0", "无", chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                extras.putString("KEY_GroupName", chatMessage.getNick());
                extras.putString("KEY_Name", chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                extras.putString("KEY_Phone", chatMessage.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", typevalue);
            } else if (message.equals("3")) {
                // Kind 3 content is the member group name, used for the group, the name and the
                // saved record alike.
                store.saveRecord(chatMessage.getNick(), "1", chatMessage.getContent(), "0", "无", chatMessage.getContent());
                extras.putString("KEY_GroupName", chatMessage.getNick());
                extras.putString("KEY_Name", chatMessage.getContent());
                extras.putString("KEY_Phone", "1");
                extras.putString("KEY_Member_group", chatMessage.getContent());
                extras.putString("KEY_team_service", typevalue);
            } else if (message.equals("4")) {
                extras.putString("KEY_GroupName", chatMessage.getNick());
                if (this.adapter.activity.busy) {
                    extras.putString("KEY_Name", "[求助者]" + chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                    store.saveRecord("JustForSystem", chatMessage.getContent().substring(0, 11), "0", "无", "客人", chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                } else {
                    store.saveRecord("JustForSystem", chatMessage.getContent().substring(0, 11), "0", "无", "客服", chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                    extras.putString("KEY_Name", "[客服在线]" + chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                }
                extras.putString("KEY_Phone", chatMessage.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", "s3");
            } else if (message.equals("6")) {
                // Kind 6 is saved through its own BusinessDao, which is opened and closed around
                // that single save.
                BusinessDao bm = new BusinessDao(this.adapter.activity.getApplicationContext());
                bm.open();
                bm.saveRecord("business", chatMessage.getContent().substring(0, 11), "0", "无", "商海", chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                bm.close();
                extras.putString("KEY_GroupName", "business");
                extras.putString("KEY_Name", "[商聊]" + chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                extras.putString("KEY_Phone", chatMessage.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", "s3");
            }
            // The second chain picks the target screen. Kind 5 opens publicActivity without
            // extras; kind 7 opens WFinfoActivity; every other code, unknown ones included, opens
            // ChatActivity with whatever extras were set, which stay empty for unknown codes.
            if (message.equals("5")) {
                Intent publicIntent = new Intent();
                publicIntent.setClass(this.adapter.activity.getApplicationContext(), publicActivity.class);
                this.adapter.activity.startActivity(publicIntent);
            } else if (message.equals("7")) {
                // The workflow record is keyed "WF_" plus the detail id, so id "42" is saved as
                // "WF_42".
                store.saveRecord(new StringBuilder("WF_").append(chatMessage.getDetail().getId()).toString(), "0", chatMessage.getDetail().getTitle(), chatMessage.getDetail().getId(), chatMessage.getDetail().getType(), chatMessage.getDetail().getInfo());
                Intent wfIntent = new Intent();
                wfIntent.setClass(this.adapter.activity.getApplicationContext(), WFinfoActivity.class);
                wfIntent.putExtra("id", chatMessage.getDetail().getId());
                wfIntent.putExtra("type", chatMessage.getDetail().getType());
                wfIntent.putExtra("info", chatMessage.getDetail().getInfo());
                this.adapter.activity.startActivity(wfIntent);
            } else {
                intent.putExtras(extras);
                this.adapter.activity.startActivity(intent);
            }
            store.close();
            return;
        }
        // Path for when the activity is not yet initialized: the popup is still closed and
        // refreshed, but the message stays in the list.
        if (this.adapter.activity.popupWindow != null) {
            this.adapter.activity.popupWindow.dismiss();
            if (this.adapter.activity.listAdapter != null) {
                this.adapter.activity.refreshMessageList();
            }
            this.adapter.activity.refreshCachedUnreadState();
        }
        Toast.makeText(this.adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
    }
}
