/*
 * Opens the target of one tapped pop-up message row. When the activity's firstRun flag is set, the
 * popup and its adapter are cleared and the message is taken out of messages. A record is then
 * saved through JinStore, or through BusinessDao for type 6, and an activity is started whose kind
 * depends on the type code. Otherwise only the popup is closed, and a toast asks the user to wait
 * for an upload.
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

final class PopItemClickListener2 implements View.OnClickListener {
    final PopMessageAdapter adapter;
    /**
     * The position is fixed when PopMessageAdapter builds the row, and it indexes
     * activity.messages at click time.
     */
    PopItemClickListener2(PopMessageAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
        
    }
    private final int position;
    @Override
    public final void onClick(View view){
        if (adapter.activity.firstRun) {
            if (adapter.activity.popupWindow != null) {
                adapter.activity.popupWindow.dismiss();
                if (adapter.activity.popAdapter != null) {
                    healthActivity.clearPopAdapter(adapter.activity);
                }
                healthActivity.clearPopupWindow(adapter.activity);
            }
            ChatMessage message = (ChatMessage)adapter.activity.messages
                    .get(position);
            // KEY_team_service comes from findValue on the nick, except for types 4 and 6, which
            // use "s3".
            String teamService = healthActivity.findValue(message
                    .getNick());
            // The message is removed from messages, so PopMessageAdapter's count drops by one.
            adapter.activity.messages.remove(position);
            // getTime() carries the type code. Codes 1 to 4 and 6 start ChatActivity with the
            // bundle, 5 opens publicActivity and 7 opens WFinfoActivity. Any other code starts
            // ChatActivity with an empty bundle.
            String msgType = message.getTime();
            Intent intent = new Intent(adapter.activity
                    .getApplicationContext(), ChatActivity.class);
            Bundle bundle = new Bundle();
            JinStore store = new JinStore(adapter.activity
                    .getApplicationContext());
            // The store stays open across every branch and is closed once at the end.
            store.open();
            if (msgType.equals("1")) {
                store.saveRecord(message.getNick(), "1", "0", "0", "无", "无");
                bundle.putString("KEY_GroupName", message.getNick());
                bundle.putString("KEY_Name", message.getNick());
                bundle.putString("KEY_Phone", "1");
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", teamService);
            } else if (msgType.equals("2")) {
                // Types 2, 4 and 6 expect the content laid out as an 11-character phone, one
                // separator, a name, then ")". For "12345678901(abc)" the phone is "12345678901"
                // and the name is substring(12, 15) = "abc". Shorter content, or a ")" before
                // index 12, throws StringIndexOutOfBoundsException.
                store.saveRecord(message.getNick(), message.getContent()
                                 .substring(0, 11), "0", "0", "无", message.getContent()
                                 .substring(12, message.getContent().indexOf(")")));

                bundle.putString("KEY_GroupName", message.getNick());
                bundle.putString("KEY_Name", message.getContent()
                                 .substring(12, message.getContent().indexOf(")")));
                bundle
                    .putString("KEY_Phone", message.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", teamService);
            } else if (msgType.equals("3")) {
                //群组消息
                store.saveRecord(message
                                 .getNick(), "1", message.getContent(),
                                 "0", "无", message
                                 .getContent());

                bundle.putString("KEY_GroupName", message.getNick());
                bundle.putString("KEY_Name", message.getContent());
                bundle.putString("KEY_Phone", "1");
                bundle.putString("KEY_Member_group", message.getContent());

                bundle.putString("KEY_team_service", teamService);
            } else if (msgType.equals("4")) {
                //客服消息
                bundle.putString("KEY_GroupName", message.getNick());
                // isServiceAgent decides which side this user is on. An agent gets the name prefix
                // "[求助者]" and the record role "客人"; otherwise the prefix is "[客服在线]" and the role
                // "客服".
                if (adapter.activity.isServiceAgent) {
                    bundle.putString("KEY_Name", "[求助者]" + message.getContent()
                                     .substring(12, message.getContent().indexOf(")")));
                    store.saveRecord("JustForSystem", message.getContent()
                                     .substring(0, 11), "0", "无", "客人", message
                                     .getContent().substring(12, message.getContent()
                                                             .indexOf(")")));
                } else {
                    store.saveRecord("JustForSystem", message.getContent()
                                     .substring(0, 11), "0", "无", "客服", message
                                     .getContent().substring(12, message.getContent()
                                                             .indexOf(")")));
                    bundle.putString("KEY_Name", "[客服在线]" + message.getContent()
                                     .substring(12, message.getContent().indexOf(")")));
                }
                bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", "s3");
            } else if (msgType.equals("6")) {
                // Type 6 writes to a separate BusinessDao, opened and closed here, under the fixed
                // group name "business".
                BusinessDao helper = new BusinessDao(adapter.activity
                        .getApplicationContext());
                helper.open();
                helper.saveRecord("business", message.getContent().substring(0, 11), "0", "无", "商海", message
                                  .getContent().substring(12, message.getContent().indexOf(")")));

                helper.close();
                bundle.putString("KEY_GroupName", "business");
                bundle.putString("KEY_Name", "[商聊]" + message.getContent()
                                 .substring(12, message.getContent().indexOf(")")));
                bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", "s3");
            }
            // This second chain decides what to start, and types 5 and 7 ignore the intent and
            // bundle built above.
            if (msgType.equals("5")) {
                Intent intent2 = new Intent();
                intent2.setClass(adapter.activity.getApplicationContext(), publicActivity.class);
                adapter.activity.startActivity(intent2);
            } else if (msgType.equals("7")) {
                // Type 7 takes its fields from getDetail() rather than from the content string,
                // and saves under "WF_" plus the detail id.
                store.saveRecord("WF_" + message.getDetail().getId(), "0", message
                                 .getDetail().getTitle(), message.getDetail().getId(), 
                                 message.getDetail().getType(), message.getDetail().getInfo());
                Intent i = new Intent();
                i.setClass(adapter.activity.
                        getApplicationContext(), WFinfoActivity.class);
                i.putExtra("id", message.getDetail().getId());
                i.putExtra("type", message.getDetail().getType());
                i.putExtra("info", message.getDetail().getInfo());

                adapter.activity.startActivity(i);
            } else {
                intent.putExtras(bundle);
                adapter.activity.startActivity(intent);
            }
            store.close();
        } else {
            // Without firstRun nothing is opened or removed, but the popup still closes before the
            // wait toast.
            if(adapter.activity.popupWindow!=null){ 
                adapter.activity.popupWindow.dismiss();
                if (adapter.activity.popAdapter != null) {
                    healthActivity.clearPopAdapter(adapter.activity);
                }
                healthActivity.clearPopupWindow(adapter.activity);
            }
            Toast.makeText(adapter.activity
                           .getApplicationContext(), "文件正在上传中...请稍后再尝试跳转"
                           , Toast.LENGTH_SHORT).show();
        }
    }
}
