/*
 * Handles a tap on a pending-notification row: it closes the popup, removes the entry from the
 * activity's pending list and opens the matching screen. The kind code from getTime() decides what
 * is saved to the local JinStore or BusinessDao record store and which extras go to ChatActivity;
 * kind 5 opens publicActivity and kind 7 opens WFinfoActivity instead. While the activity's
 * notified flag is false, it closes the popup and shows a toast saying a file is still uploading,
 * and the entry stays in place.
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

final class MessageItemClickListener2 implements View.OnClickListener {
    final MessageAdapter2 adapter;

    /**
     * Position captured when the row was bound; it indexes pendingItems at click time.
     */
    private final int position;

    MessageItemClickListener2(MessageAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.activity.notified) {
            // The popup is closed before navigation; the popup adapter is refreshed only when one
            // exists.
            if (adapter.activity.popupWindow != null) {
                adapter.activity.popupWindow.dismiss();
                if (adapter.activity.popupAdapter != null) {
                    adapter.activity.notifyPopAdapter();
                }
                adapter.activity.wakeUp();
            }
            // The message is read before the entry is removed, because removal shifts every later
            // entry down by one.
            ChatMessage message = adapter.activity.pendingItems.get(position);
            // The team is looked up from the nick; kinds 4 and 6 ignore it and pass the fixed
            // value "s3".
            String team = adapter.activity.decideTeamService(message.getNick());
            adapter.activity.pendingItems.remove(position);
            String type = message.getTime();
            Intent speicalIntent = new Intent(adapter.activity.getApplicationContext(), ChatActivity.class);
            Bundle bundle = new Bundle();
            JinStore store = new JinStore(adapter.activity.getApplicationContext());
            // The store is opened before any save and closed after the intent is started, for
            // every kind including 5 and 7.
            store.open();
            // content is an 11-digit phone followed by the name in parentheses
            if (type.equals("1")) {
                // Kind 1 keys the record and the extras by the nick alone, with "1" in the phone
                // slot.
                store.saveRecord(message.getNick(), "1", "0", "0", "无", "无");
                bundle.putString("KEY_GroupName", message.getNick());
                bundle.putString("KEY_Name", message.getNick());
                bundle.putString("KEY_Phone", "1");
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", team);
            } else if (type.equals("2")) {
                // Kind 2 splits content such as "12345678901(abc)" into phone substring(0, 11) =
                // "12345678901" and name substring(12, 15) = "abc".
                store.saveRecord(message.getNick(), message.getContent().substring(0, 11), "0", "0", "无",
                    message.getContent()
                           .substring(12, message.getContent().indexOf(")")));
                bundle.putString("KEY_GroupName", message.getNick());
                bundle.putString("KEY_Name", message.getContent()
                                                                .substring(12, message.getContent().indexOf(")")));
                bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", team);
            } else if (type.equals("3")) {
                // Kind 3 puts the content in both the name and the member-group fields.
                store.saveRecord(message.getNick(), "1", message.getContent(), "0", "无", message.getContent());
                bundle.putString("KEY_GroupName", message.getNick());
                bundle.putString("KEY_Name", message.getContent());
                bundle.putString("KEY_Phone", "1");
                bundle.putString("KEY_Member_group", message.getContent());
                bundle.putString("KEY_team_service", team);
            } else if (type.equals("4")) {
                bundle.putString("KEY_GroupName", message.getNick());
                // Kind 4 saves under the fixed key JustForSystem; isMember picks both the name
                // prefix in the extras and the role label saved in the record.
                if (adapter.activity.isMember) {
                    bundle.putString("KEY_Name", "[求助者]" + message.getContent()
                                                                           .substring(
                                                                             12, message.getContent().indexOf(")")));
                    store.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0", "无", "客人",
                        message.getContent().substring(12, message.getContent().indexOf(")")));
                } else {
                    store.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0", "无", "客服",
                        message.getContent().substring(12, message.getContent().indexOf(")")));
                    bundle.putString("KEY_Name", "[客服在线]" + message.getContent()
                                                                               .substring(12, message.getContent()
                                                                                                     .indexOf(")")));
                }
                bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", "s3");
            } else if (type.equals("6")) {
                // Kind 6 writes to a separate BusinessDao store, opened and closed around its
                // single save.
                BusinessDao merchantStore = new BusinessDao(adapter.activity.getApplicationContext());
                merchantStore.open();
                merchantStore.saveRecord("business", message.getContent().substring(0, 11), "0", "无", "商海",
                    message.getContent().substring(12, message.getContent().indexOf(")")));
                merchantStore.close();
                bundle.putString("KEY_GroupName", "business");
                bundle.putString("KEY_Name", "[商聊]" + message.getContent()
                                                                          .substring(12, message.getContent()
                                                                                                .indexOf(")")));
                bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", "s3");
            }
            // Kinds 5 and 7 do not use the bundle; every other code, including one with no branch
            // above, starts ChatActivity with the bundle's extras.
            if (type.equals("5")) {
                speicalIntent.setClass(adapter.activity.getApplicationContext(),
                    publicActivity.class);
                adapter.activity.startActivity(speicalIntent);
            } else if (type.equals("7")) {
                // Kind 7 records the detail under "WF_" plus its id, then passes id, type and info
                // as extras.
                store.saveRecord("WF_" + message.getDetail().getId(), "0", message.getDetail().getTitle(),
                    message.getDetail().getId(), message.getDetail().getType(), message.getDetail().getInfo());
                speicalIntent.setClass(adapter.activity.getApplicationContext(),
                    WFinfoActivity.class);
                speicalIntent.putExtra("id", message.getDetail().getId());
                speicalIntent.putExtra("type", message.getDetail().getType());
                speicalIntent.putExtra("info", message.getDetail().getInfo());
                adapter.activity.startActivity(speicalIntent);
            } else {
                speicalIntent.putExtras(bundle);
                adapter.activity.startActivity(speicalIntent);
            }
            store.close();
        } else {
            // When notified is false, pendingItems is not changed; only the popup closes and the
            // toast appears.
            if (adapter.activity.popupWindow != null) {
                adapter.activity.popupWindow.dismiss();
                if (adapter.activity.popupAdapter != null) {
                    adapter.activity.notifyPopAdapter();
                }
                adapter.activity.wakeUp();
            }
            Toast.makeText(adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转",
                Toast.LENGTH_SHORT).show();
        }
    }
}
