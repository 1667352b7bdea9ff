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
    private final int position;

    MessageItemClickListener4(MessageListAdapter2 adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        if (this.adapter.activity.initialized) {
            if (this.adapter.activity.popupWindow != null) {
                this.adapter.activity.popupWindow.dismiss();
                if (this.adapter.activity.listAdapter != null) {
                    this.adapter.activity.refreshMessageList();
                }
                this.adapter.activity.refreshCachedUnreadState();
            }
            ChatMessage sms1 = (ChatMessage) this.adapter.activity.cachedMessages.get(this.position);
            String typevalue = wywelActivity.lookupTeamService(sms1.getNick());
            this.adapter.activity.cachedMessages.remove(this.position);
            String message = sms1.getTime();
            Intent intent = new Intent(this.adapter.activity.getApplicationContext(), ChatActivity.class);
            Bundle extras = new Bundle();
            JinStore store = new JinStore(this.adapter.activity.getApplicationContext());
            store.open();
            if (message.equals("1")) {
                store.saveRecord(sms1.getNick(), "1", "0", "0", "无", "无");
                extras.putString("KEY_GroupName", sms1.getNick());
                extras.putString("KEY_Name", sms1.getNick());
                extras.putString("KEY_Phone", "1");
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", typevalue);
            } else if (message.equals("2")) {
                store.saveRecord(sms1.getNick(), sms1.getContent().substring(0, 11), "0", "0", "无", sms1.getContent().substring(12, sms1.getContent().indexOf(")")));
                extras.putString("KEY_GroupName", sms1.getNick());
                extras.putString("KEY_Name", sms1.getContent().substring(12, sms1.getContent().indexOf(")")));
                extras.putString("KEY_Phone", sms1.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", typevalue);
            } else if (message.equals("3")) {
                store.saveRecord(sms1.getNick(), "1", sms1.getContent(), "0", "无", sms1.getContent());
                extras.putString("KEY_GroupName", sms1.getNick());
                extras.putString("KEY_Name", sms1.getContent());
                extras.putString("KEY_Phone", "1");
                extras.putString("KEY_Member_group", sms1.getContent());
                extras.putString("KEY_team_service", typevalue);
            } else if (message.equals("4")) {
                extras.putString("KEY_GroupName", sms1.getNick());
                if (this.adapter.activity.busy) {
                    extras.putString("KEY_Name", "[求助者]" + sms1.getContent().substring(12, sms1.getContent().indexOf(")")));
                    store.saveRecord("JustForSystem", sms1.getContent().substring(0, 11), "0", "无", "客人", sms1.getContent().substring(12, sms1.getContent().indexOf(")")));
                } else {
                    store.saveRecord("JustForSystem", sms1.getContent().substring(0, 11), "0", "无", "客服", sms1.getContent().substring(12, sms1.getContent().indexOf(")")));
                    extras.putString("KEY_Name", "[客服在线]" + sms1.getContent().substring(12, sms1.getContent().indexOf(")")));
                }
                extras.putString("KEY_Phone", sms1.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", "s3");
            } else if (message.equals("6")) {
                BusinessDao bm = new BusinessDao(this.adapter.activity.getApplicationContext());
                bm.open();
                bm.saveRecord("business", sms1.getContent().substring(0, 11), "0", "无", "商海", sms1.getContent().substring(12, sms1.getContent().indexOf(")")));
                bm.close();
                extras.putString("KEY_GroupName", "business");
                extras.putString("KEY_Name", "[商聊]" + sms1.getContent().substring(12, sms1.getContent().indexOf(")")));
                extras.putString("KEY_Phone", sms1.getContent().substring(0, 11));
                extras.putString("KEY_Member_group", "0");
                extras.putString("KEY_team_service", "s3");
            }
            if (message.equals("5")) {
                Intent i3 = new Intent();
                i3.setClass(this.adapter.activity.getApplicationContext(), publicActivity.class);
                this.adapter.activity.startActivity(i3);
            } else if (message.equals("7")) {
                store.saveRecord(new StringBuilder("WF_").append(sms1.getDetail().getId()).toString(), "0", sms1.getDetail().getTitle(), sms1.getDetail().getId(), sms1.getDetail().getType(), sms1.getDetail().getInfo());
                Intent k = new Intent();
                k.setClass(this.adapter.activity.getApplicationContext(), WFinfoActivity.class);
                k.putExtra("id", sms1.getDetail().getId());
                k.putExtra("type", sms1.getDetail().getType());
                k.putExtra("info", sms1.getDetail().getInfo());
                this.adapter.activity.startActivity(k);
            } else {
                intent.putExtras(extras);
                this.adapter.activity.startActivity(intent);
            }
            store.close();
            return;
        }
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
