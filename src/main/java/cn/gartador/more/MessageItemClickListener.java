/*
 * Opens whatever lies behind a tapped pending-message row. When newsLoaded is true, it closes and
 * clears the popup, then removes the message from cacheList. It records the contact in JinStore,
 * or in BusinessDao for code "6", and starts ChatActivity with a bundle of keys. Code "5" opens
 * publicActivity instead, and code "7" opens WFinfoActivity. When newsLoaded is false, it only
 * closes the popup and shows a wait toast.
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

final class MessageItemClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    private final int position;

    MessageItemClickListener(final MessageAdapter messageAdapter, final int position2) {
        this.adapter = messageAdapter;
        this.position = position2;
    }

    @Override
    public final void onClick(final View v) {
        if (this.adapter.activity.newsLoaded) {
            // The popup is dismissed before the static helpers drop the references to it and its
            // adapter.
            if (this.adapter.activity.popupWindow != null) {
                this.adapter.activity.popupWindow.dismiss();
                if (this.adapter.activity.popAdapter != null) {
                    shmainActivity.clearPopAdapter(this.adapter.activity);
                }
                shmainActivity.clearPopupWindow(this.adapter.activity);
            }
            // The message is read before it is removed. After the remove, later items shift down
            // by one, so positions held by other rows' listeners match again only once the list is
            // rebound.
            final ChatMessage saveMsg = (ChatMessage) this.adapter.activity.cacheList.get(this.position);
            shmainActivity shmainactivity = this.adapter.activity;
            // For codes "1" to "3", the nick is mapped to the value sent as KEY_team_service;
            // codes "4" and "6" send the fixed "s3" instead.
            final String workgroup = shmainActivity.lookupTypeCode(saveMsg.getNick());
            this.adapter.activity.cacheList.remove(this.position);
            // This value is the kind code, the same one MessageAdapter uses to choose the summary.
            final String time = saveMsg.getTime();
            // The intent and bundle are started only in the final else branch. Any code other than
            // "5" or "7" starts ChatActivity, with an empty bundle when no data branch above
            // matched.
            final Intent intent = new Intent(this.adapter.activity.getApplicationContext(), ChatActivity.class);
            final Bundle bundle = new Bundle();
            // Opened once here and closed after the launch on the same path, so each data branch
            // can write through it.
            final JinStore yinStore = new JinStore(this.adapter.activity.getApplicationContext());
            yinStore.open();
            if (time.equals("1")) {
                yinStore.saveRecord(saveMsg.getNick(), "1", "0", "0", "无", "无");
                bundle.putString("KEY_GroupName", saveMsg.getNick());
                bundle.putString("KEY_Name", saveMsg.getNick());
                bundle.putString("KEY_Phone", "1");
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", workgroup);
            } else if (time.equals("2")) {
                // With content "12345678901(abc)", the phone "12345678901" and the name "abc" go
                // into both the store and the bundle.
                yinStore.saveRecord(saveMsg.getNick(), saveMsg.getContent().substring(0, 11), "0", "0", "无", saveMsg.getContent().substring(12, saveMsg.getContent().indexOf(")")));
                bundle.putString("KEY_GroupName", saveMsg.getNick());
                bundle.putString("KEY_Name", saveMsg.getContent().substring(12, saveMsg.getContent().indexOf(")")));
                bundle.putString("KEY_Phone", saveMsg.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", workgroup);
            } else if (time.equals("3")) {
                yinStore.saveRecord(saveMsg.getNick(), "1", saveMsg.getContent(), "0", "无", saveMsg.getContent());
                bundle.putString("KEY_GroupName", saveMsg.getNick());
                bundle.putString("KEY_Name", saveMsg.getContent());
                bundle.putString("KEY_Phone", "1");
                bundle.putString("KEY_Member_group", saveMsg.getContent());
                bundle.putString("KEY_team_service", workgroup);
            } else if (time.equals("4")) {
                bundle.putString("KEY_GroupName", saveMsg.getNick());
                // manLoaded chooses both the role label stored with the record and the prefix on
                // KEY_Name.
                if (this.adapter.activity.manLoaded) {
                    bundle.putString("KEY_Name", "[求助者]" + saveMsg.getContent().substring(12, saveMsg.getContent().indexOf(")")));
                    yinStore.saveRecord("JustForSystem", saveMsg.getContent().substring(0, 11), "0", "无", "客人", saveMsg.getContent().substring(12, saveMsg.getContent().indexOf(")")));
                } else {
                    yinStore.saveRecord("JustForSystem", saveMsg.getContent().substring(0, 11), "0", "无", "客服", saveMsg.getContent().substring(12, saveMsg.getContent().indexOf(")")));
                    bundle.putString("KEY_Name", "[客服在线]" + saveMsg.getContent().substring(12, saveMsg.getContent().indexOf(")")));
                }
                bundle.putString("KEY_Phone", saveMsg.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", "s3");
            } else if (time.equals("6")) {
                // Code "6" saves into a BusinessDao opened and closed here, not into JinStore, and
                // uses the fixed group "business".
                final BusinessDao item = new BusinessDao(this.adapter.activity.getApplicationContext());
                item.open();
                item.saveRecord("business", saveMsg.getContent().substring(0, 11), "0", "无", "商海", saveMsg.getContent().substring(12, saveMsg.getContent().indexOf(")")));
                item.close();
                bundle.putString("KEY_GroupName", "business");
                bundle.putString("KEY_Name", "[商聊]" + saveMsg.getContent().substring(12, saveMsg.getContent().indexOf(")")));
                bundle.putString("KEY_Phone", saveMsg.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", "s3");
            }
            // The launch choice is made separately from the data branches: code "5" saves nothing,
            // and code "7" saves a record keyed "WF_" plus the detail id before passing id, type
            // and info as extras.
            if (time.equals("5")) {
                final Intent intent2 = new Intent();
                intent2.setClass(this.adapter.activity.getApplicationContext(), publicActivity.class);
                this.adapter.activity.startActivity(intent2);
            } else if (time.equals("7")) {
                yinStore.saveRecord("WF_" + saveMsg.getDetail().getId(), "0", saveMsg.getDetail().getTitle(), saveMsg.getDetail().getId(), saveMsg.getDetail().getType(), saveMsg.getDetail().getInfo());
                final Intent intent2 = new Intent();
                intent2.setClass(this.adapter.activity.getApplicationContext(), WFinfoActivity.class);
                intent2.putExtra("id", saveMsg.getDetail().getId());
                intent2.putExtra("type", saveMsg.getDetail().getType());
                intent2.putExtra("info", saveMsg.getDetail().getInfo());
                this.adapter.activity.startActivity(intent2);
            } else {
                intent.putExtras(bundle);
                this.adapter.activity.startActivity(intent);
            }
            // startActivity returns before the new screen runs, so closing the store here comes
            // after every save above.
            yinStore.close();
            return;
        }
        // Not loaded yet: the popup is still closed and cleared, but the message stays in
        // cacheList and nothing opens.
        if (this.adapter.activity.popupWindow != null) {
            this.adapter.activity.popupWindow.dismiss();
            if (this.adapter.activity.popAdapter != null) {
                shmainActivity.clearPopAdapter(this.adapter.activity);
            }
            shmainActivity.clearPopupWindow(this.adapter.activity);
        }
        Toast.makeText(this.adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
    }
}
