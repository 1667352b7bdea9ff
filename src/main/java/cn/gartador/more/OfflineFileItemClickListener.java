/*
 * Handles a tap on one row of cofflinefileActivity's offline list. When checkEnabled is set, it
 * closes any open popup and removes the tapped ChatMessage from offlineList. It then records the
 * message in JinStore (or in BusinessDao for type 6) and opens a screen chosen by the message's
 * time field, which acts as a type code here. When checkEnabled is false, it only closes the popup
 * and shows a toast saying a file is still uploading.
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

final class OfflineFileItemClickListener implements View.OnClickListener {
    final MessageListAdapter7 owner;
    /**
     * This is the index captured when the row was bound. It is used for both get and remove, so
     * offlineList must not have shifted since then.
     */
    private final int position;

    OfflineFileItemClickListener(MessageListAdapter7 outer, int pos) {
        this.owner = outer;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        if(this.owner.activity.checkEnabled) {
            // Dismisses the popup and has cofflinefileActivity drop its adapter and window
            // references, so a later tap does not find a stale popup.
            if(this.owner.activity.popupWindow != null) {
                this.owner.activity.popupWindow.dismiss();
                if(this.owner.activity.popAdapter != null) {
                    cofflinefileActivity.clearPopAdapter(this.owner.activity);
                }

                cofflinefileActivity.clearPopupWindow(this.owner.activity);
            }

            ChatMessage chatMessage = (ChatMessage)this.owner.activity.offlineList.get(this.position);
            // Computed from the nick before removal. It is sent as KEY_team_service only for types
            // 1 to 3; types 4 and 6 use s3.
            String onlineUserNum = cofflinefileActivity.findCode(chatMessage.getNick());

            // The entry is removed before the type is examined, so types 5, 7 and unknown codes
            // also drop it from the list.
            this.owner.activity.offlineList.remove(this.position);
            // Codes 1 to 4 and 6 fill extras for ChatActivity; 5 and 7 open other screens. Any
            // other value still starts ChatActivity, but with an empty Bundle.
            String msgType = chatMessage.getTime();
            Intent targetIntent = new Intent(this.owner.activity.getApplicationContext(), ChatActivity.class);
            Bundle extras = new Bundle();
            JinStore store = new JinStore(this.owner.activity.getApplicationContext());
            // The store is opened for every type and closed only after the activity has been
            // started.
            store.open();
            if(msgType.equals("1")) {
                store.saveRecord(chatMessage.getNick(), "1", "0", "0", "无", "无");
                extras.putString("KEY_GroupName", chatMessage.getNick());
                extras.putString("KEY_Name", chatMessage.getNick());
                extras.putString("KEY_Phone", "1");
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", onlineUserNum);
            } else if(msgType.equals("2")) {
                // Type 2 content is parsed at fixed offsets: characters 0 to 10 are the phone and
                // index 12 up to the first ')' is the name. For example, "12345678901(Ann)" gives
                // phone "12345678901" and name "Ann".
                store.saveRecord(chatMessage.getNick(), chatMessage.getContent().substring(0, 11), "0", "0", "无", chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                extras.putString("KEY_GroupName", chatMessage.getNick());
                extras.putString("KEY_Name", chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                extras.putString("KEY_Phone", chatMessage.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", onlineUserNum);
            } else if(msgType.equals("3")) {
                // Type 3 puts the whole content in the group field and in the name, with the phone
                // fixed to "1".
                store.saveRecord(chatMessage.getNick(), "1", chatMessage.getContent(), "0", "无", chatMessage.getContent());
                extras.putString("KEY_GroupName", chatMessage.getNick());
                extras.putString("KEY_Name", chatMessage.getContent());
                extras.putString("KEY_Phone", "1");
                extras.putString("KEY_Member_group", chatMessage.getContent());
                extras.putString("KEY_team_service", onlineUserNum);
            } else if(msgType.equals("4")) {
                extras.putString("KEY_GroupName", chatMessage.getNick());
                // The refreshing flag decides which of two role labels goes into the saved record
                // and which prefix is added to KEY_Name. The phone and name are sliced the same
                // way as in type 2.
                if(this.owner.activity.refreshing) {
                    extras.putString("KEY_Name", "[求助者]" + chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                    store.saveRecord("JustForSystem", chatMessage.getContent().substring(0, 11), "0", "无", "客人", chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                } else {
                    store.saveRecord("JustForSystem", chatMessage.getContent().substring(0, 11), "0", "无", "客服", chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                    extras.putString("KEY_Name", "[客服在线]" + chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                }

                extras.putString("KEY_Phone", chatMessage.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", "s3");
            } else if(msgType.equals("6")) {
                // Type 6 writes to a separate BusinessDao, opened and closed inside this branch,
                // under the key business.
                BusinessDao intent = new BusinessDao(this.owner.activity.getApplicationContext());
                intent.open();
                intent.saveRecord("business", chatMessage.getContent().substring(0, 11), "0", "无", "商海", chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                intent.close();
                extras.putString("KEY_GroupName", "business");
                extras.putString("KEY_Name", "[商聊]" + chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")));
                extras.putString("KEY_Phone", chatMessage.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", "s3");
            }

            // Types 5 and 7 ignore targetIntent and any prepared extras.
            if(msgType.equals("5")) {
                Intent intent1 = new Intent();
                intent1.setClass(this.owner.activity.getApplicationContext(), publicActivity.class);
                this.owner.activity.startActivity(intent1);
            } else if(msgType.equals("7")) {
                // Type 7 takes all its values from getDetail(). The record key is the id prefixed
                // with WF_, and the id, type and info are passed to WFinfoActivity as extras.
                store.saveRecord("WF_" + chatMessage.getDetail().getId(), "0", chatMessage.getDetail().getTitle(), chatMessage.getDetail().getId(), chatMessage.getDetail().getType(), chatMessage.getDetail().getInfo());
                Intent intent2 = new Intent();
                intent2.setClass(this.owner.activity.getApplicationContext(), WFinfoActivity.class);
                intent2.putExtra("id", chatMessage.getDetail().getId());
                intent2.putExtra("type", chatMessage.getDetail().getType());
                intent2.putExtra("info", chatMessage.getDetail().getInfo());
                this.owner.activity.startActivity(intent2);
            } else {
                targetIntent.putExtras(extras);
                this.owner.activity.startActivity(targetIntent);
            }

            store.close();
        } else {
            // With checkEnabled false, nothing is removed or stored; only the popup is closed
            // before the toast.
            if(this.owner.activity.popupWindow != null) {
                this.owner.activity.popupWindow.dismiss();
                if(this.owner.activity.popAdapter != null) {
                    cofflinefileActivity.clearPopAdapter(this.owner.activity);
                }

                cofflinefileActivity.clearPopupWindow(this.owner.activity);
            }

            Toast.makeText(this.owner.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
        }

    }
}
