/*
 * Click handler for one row of the message popup. When activity.refreshEnabled is set, it closes
 * the popup and takes the ChatMessage at the bound position out of activity.cachedMessages. It
 * records the message in a JinStore, or in a BusinessDao for type "6". It then opens the screen
 * chosen by the type code in getTime(): publicActivity for "5", WFinfoActivity for "7", and
 * ChatActivity with a filled Bundle for every other code. When the flag is clear, it only closes
 * the popup and shows a toast saying a file upload is still in progress.
 */
package cn.valvara.gartador.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.publicActivity;
import cn.gartador.more.WFinfoActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;

final class MessageClickListener implements View.OnClickListener {

    final MessageListAdapter adapter;
    /**
     * Index into activity.cachedMessages, fixed when MessageListAdapter bound the row.
     */
    private final int position;

    MessageClickListener(MessageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Both branches first dismiss the popup and clear the activity's popAdapter and popup
        // through MemberActivity's helpers.
        if (adapter.activity.refreshEnabled) {
            if (adapter.activity.popup != null) {
                adapter.activity.popup.dismiss();
                if (adapter.activity.popAdapter != null) {
                    MemberActivity.clearPopAdapter(adapter.activity);
                }
                MemberActivity.clearPopup(adapter.activity);
            }
            final ChatMessage cm = adapter.activity.cachedMessages
                    .get(position);
            // Looked up from the sender's nick before the message is removed. It becomes
            // KEY_team_service for types "1" to "3", while "4" and "6" use the fixed "s3".
            String teamservice = MemberActivity.resolveMemberOf(adapter.activity, cm
                    .getNick());
            // Removes by the position captured at bind time, so every later entry shifts down by
            // one. cm stays usable because it was read first.
            adapter.activity.cachedMessages.remove(position);
            String mtype = cm.getTime();
            Intent intent = new Intent(
                    adapter.activity.getApplicationContext(),
                    ChatActivity.class);
            Bundle b = new Bundle();
            // Opened for every type, including "5" where nothing is saved, and closed after the
            // navigation step.
            JinStore store = new JinStore(
                    adapter.activity.getApplicationContext());
            store.open();
            if (mtype.equals("1")) {
                store.saveRecord(cm.getNick(), "1", "0", "0", "无", "无");
                b.putString("KEY_GroupName", cm.getNick());
                b.putString("KEY_Name", cm.getNick());
                b.putString("KEY_Phone", "1");
                b.putString("KEY_Member_group", "0");
                b.putString("KEY_team_service", teamservice);
            } else if (mtype.equals("2")) {
                // Sliced by position: the first 11 characters are the phone, and the text from
                // index 12 up to the first ")" is the name. So "12300004567(Ann)" gives
                // "12300004567" and "Ann". Content shorter than 12 characters, or with no ")" at
                // index 12 or later, throws.
                store.saveRecord(cm.getNick(), cm.getContent()
                                .substring(0, 11), "0", "0", "无",
                        cm.getContent().substring(12,
                                cm.getContent().indexOf(")")));
                b.putString("KEY_GroupName", cm.getNick());
                b.putString("KEY_Name", cm.getContent().substring(12,
                        cm.getContent().indexOf(")")));
                b.putString("KEY_Phone", cm.getContent()
                        .substring(0, 11));
                b.putString("KEY_Member_group", "0");
                b.putString("KEY_team_service", teamservice);
            } else if (mtype.equals("3")) {
                store.saveRecord(cm.getNick(), "1",
                        cm.getContent(), "0", "无", cm.getContent());
                b.putString("KEY_GroupName", cm.getNick());
                b.putString("KEY_Name", cm.getContent());
                b.putString("KEY_Phone", "1");
                b.putString("KEY_Member_group", cm.getContent());
                b.putString("KEY_team_service", teamservice);
            } else if (mtype.equals("4")) {
                b.putString("KEY_GroupName", cm.getNick());
                // forceRefresh chooses the role. When true, the name gets the [求助者] (help seeker)
                // prefix and 客人 (guest) is saved. Otherwise it gets [客服在线] (service online) and 客服
                // (customer service) is saved. Both save JustForSystem as the first field, using
                // the type "2" slices.
                if (true == adapter.activity.forceRefresh) {
                    b.putString("KEY_Name", "[求助者]"
                            + cm.getContent().substring(12,
                            cm.getContent().indexOf(")")));
                    store.saveRecord("JustForSystem", cm
                                    .getContent().substring(0, 11), "0", "无", "客人",
                            cm.getContent().substring(12,
                                    cm.getContent().indexOf(")")));
                } else {
                    store.saveRecord("JustForSystem", cm
                                    .getContent().substring(0, 11), "0", "无", "客服",
                            cm.getContent().substring(12,
                                    cm.getContent().indexOf(")")));
                    b
                            .putString("KEY_Name", "[客服在线]"
                                    + cm.getContent().substring(12,
                                    cm.getContent().indexOf(")")));
                }

                b.putString("KEY_Phone", cm.getContent()
                        .substring(0, 11));
                b.putString("KEY_Member_group", "0");
                b.putString("KEY_team_service", "s3");
            } else if (mtype.equals("6")) {
                // Type "6" writes through a BusinessDao that is opened and closed inside this
                // branch. It sets the group to "business" and adds a [商聊] (business chat) prefix
                // to the name.
                BusinessDao dbHelper = new BusinessDao(
                        adapter.activity.getApplicationContext());
                dbHelper.open();
                dbHelper.saveRecord("business", cm.getContent()
                                .substring(0, 11), "0", "无", "商海",
                        cm.getContent().substring(12,
                                cm.getContent().indexOf(")")));
                dbHelper.close();
                b.putString("KEY_GroupName", "business");
                b.putString("KEY_Name", "[商聊]"
                        + cm.getContent().substring(12,
                        cm.getContent().indexOf(")")));
                b.putString("KEY_Phone", cm.getContent()
                        .substring(0, 11));
                b.putString("KEY_Member_group", "0");
                b.putString("KEY_team_service", "s3");
            }

            // Types "5" and "7" bypass the Bundle. Every other code, including an unknown one that
            // left the Bundle empty, starts ChatActivity.
            if (mtype.equals("5")) {
                Intent publicIntent = new Intent();
                publicIntent.setClass(
                        adapter.activity.getApplicationContext(),
                        publicActivity.class);
                adapter.activity.startActivity(publicIntent);
            } else if (mtype.equals("7")) {
                // Built from cm.getDetail(), which a type "7" message must carry. The same id,
                // type and info are sent as extras.
                store.saveRecord("WF_" + cm.getDetail().getId(),
                        "0", cm.getDetail().getTitle(), cm
                                .getDetail().getId(), cm.getDetail()
                                .getType(), cm.getDetail().getInfo());

                Intent infoIntent = new Intent();
                infoIntent.setClass(
                        adapter.activity.getApplicationContext(),
                        WFinfoActivity.class);
                infoIntent.putExtra("id", cm.getDetail().getId());
                infoIntent.putExtra("type", cm.getDetail().getType());
                infoIntent.putExtra("info", cm.getDetail().getInfo());
                adapter.activity.startActivity(infoIntent);

            } else {
                intent.putExtras(b);
                adapter.activity.startActivity(intent);
            }
            store.close();

        } else {
            if (adapter.activity.popup != null) {
                adapter.activity.popup.dismiss();
                if (adapter.activity.popAdapter != null) {
                    MemberActivity.clearPopAdapter(adapter.activity);
                }
                MemberActivity.clearPopup(adapter.activity);
            }
            // Nothing is removed in this branch, so the message stays in cachedMessages for a
            // later click.
            Toast.makeText(
                            adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转",
                            Toast.LENGTH_SHORT).show();
        }

    }
}
