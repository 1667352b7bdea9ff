/*
 * Handles a tap on one popup notice. While an upload is running it only closes the popup and shows
 * a wait toast. Otherwise it closes the popup, removes the tapped message from the list and
 * records the conversation in JinStore, or in BusinessDao for code "6". It then opens the screen
 * for the code: publicActivity for "5", WFinfoActivity for "7". Every other code relaunches
 * ChatActivity with a bundle and finishes the current one. The category code comes from getTime(),
 * and the JinStore handle stays open until the end of the click.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;
import cn.gartador.more.WFinfoActivity;

final class MessageClickListener2 implements View.OnClickListener {
    private final int position;

    MessageClickListener2(MessageAdapter messageAdapter, int pos) {
        super();
        adapter = messageAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // Jumping away is allowed only once the activity reports the upload as finished.
        if (adapter.activity.uploadFinished) {
            if (adapter.activity.popupDialog != null) {

                // Clearing both popupDialog and messageAdapter lets the receiver rebuild the
                // adapter the next time a popup is shown.
                adapter.activity.popupDialog.dismiss(); // 取消pop窗口
                if (adapter.activity.messageAdapter != null) {
                    adapter.activity.messageAdapter = null;
                }
                adapter.activity.popupDialog = null;
            }
            // The message is read before it is removed, because removal shifts every later entry
            // down by one.
            ChatMessage cm = adapter.activity.chatMessages
                    .get(position);
            String teamService = ChatActivity.lookupTeamService(cm.getNick());

            // The tapped notice leaves the list for every code, whichever screen opens next.
            adapter.activity.chatMessages.remove(position);
            String type = cm.getTime();
            Intent intent = new Intent(adapter.activity.getApplicationContext(),
                    ChatActivity.class);
            Bundle bundle = new Bundle();
            JinStore j = new JinStore(
                    adapter.activity.getApplicationContext());
            // Opened before the branches and closed only at the end, since both the bundle
            // branches and the "7" branch write through it.
            j.open();
            // Code "1" is a group notice: the nick serves as both group and name, and "1" stands
            // in the phone slot.
            if (type.equals("1")) {

                j.saveRecord(cm.getNick(), "1", "0", "0", "无", "无");
                bundle.putString("KEY_GroupName", cm.getNick());
                bundle.putString("KEY_Name", cm.getNick());
                bundle.putString("KEY_Phone", "1");
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", teamService);

            } else if (type.equals("2")) {

                // For content "12345678901(abc)", the phone is "12345678901" and the name is
                // "abc", taken from position 12 up to the first ")".
                j.saveRecord(cm.getNick(), cm.getContent().substring(0, 11),
                        "0", "0", "无", cm.getContent().substring(12,
                                cm.getContent().indexOf(")")));
                bundle.putString("KEY_GroupName", cm.getNick());
                bundle.putString("KEY_Name", cm.getContent().substring(12,
                        cm.getContent().indexOf(")")));
                bundle.putString("KEY_Phone", cm.getContent()
                        .substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", teamService);

            } else if (type.equals("3")) {

                // Code "3" passes the whole content as both the name and the member group.
                j.saveRecord(cm.getNick(), "1", cm.getContent(), "0", "无",
                        cm.getContent());
                bundle.putString("KEY_GroupName", cm.getNick());
                bundle.putString("KEY_Name", cm.getContent());
                bundle.putString("KEY_Phone", "1");
                bundle.putString("KEY_Member_group", cm.getContent());
                bundle.putString("KEY_team_service", teamService);

            } else if (type.equals("4")) {

                bundle.putString("KEY_GroupName", cm.getNick());
                // isReceiving picks the label and role: "[求助者]" and "客人" when set, "[客服在线]" and
                // "客服" when not.
                if (adapter.activity.isReceiving) {
                    bundle.putString("KEY_Name", "[求助者]"
                            + cm.getContent().substring(12,
                            cm.getContent().indexOf(")")));
                    j.saveRecord("JustForSystem",
                            cm.getContent().substring(0, 11), "0", "无", "客人",
                            cm.getContent().substring(12,
                                    cm.getContent().indexOf(")")));

                } else {

                    j.saveRecord("JustForSystem",
                            cm.getContent().substring(0, 11), "0", "无", "客服",
                            cm.getContent().substring(12,
                                    cm.getContent().indexOf(")")));
                    bundle.putString("KEY_Name", "[客服在线]"
                            + cm.getContent().substring(12,
                            cm.getContent().indexOf(")")));
                }
                bundle.putString("KEY_Phone", cm.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                // Codes "4" and "6" always use the fixed team service "s3" instead of the value
                // looked up from the nick.
                bundle.putString("KEY_team_service", "s3");

            } else if (type.equals("6")) { // 与商海联系

                // Business chats are recorded in their own store, which is opened and closed
                // inside this branch.
                BusinessDao businessDao = new BusinessDao(
                        adapter.activity.getApplicationContext());
                businessDao.open();
                businessDao.saveRecord("business", cm.getContent().substring(0,
                        11), "0", "无", "商海", cm.getContent().substring(12,
                        cm.getContent().indexOf(")")));
                businessDao.close();

                bundle.putString("KEY_GroupName", "business");
                bundle.putString("KEY_Name", "[商聊]"
                        + cm.getContent().substring(12,
                        cm.getContent().indexOf(")")));
                bundle.putString("KEY_Phone", cm.getContent().substring(0, 11));
                bundle.putString("KEY_Member_group", "0");
                bundle.putString("KEY_team_service", "s3");

            }
            // The second chain decides the screen to open; code "5" opens the notice page without
            // a bundle or a stored record.
            if (type.equals("5")) {

                Intent pintent = new Intent();
                pintent.setClass(adapter.activity.getApplicationContext(),
                        publicActivity.class); // 公告信息页面
                adapter.activity.startActivity(pintent);

            } else if (type.equals("7")) { // 流程信息通知

                // The record key is "WF_" followed by the detail's id, so each workflow item gets
                // its own entry.
                j.saveRecord("WF_" + cm.getDetail().getId(), "0",
                        cm.getDetail().getTitle(), cm.getDetail().getId(),
                        cm.getDetail().getType(), cm.getDetail().getInfo());

                Intent wfintent = new Intent();
                wfintent.setClass(adapter.activity.getApplicationContext(),
                        WFinfoActivity.class); // 详情信息页面
                wfintent.putExtra("id", cm.getDetail().getId());
                wfintent.putExtra("type", cm.getDetail().getType());
                wfintent.putExtra("info", cm.getDetail().getInfo());
                adapter.activity.startActivity(wfintent);

            } else {
                intent.putExtras(bundle);
                adapter.activity.startActivity(intent);
                adapter.activity.finish();
            }
            j.close();

        } else {
            if (adapter.activity.popupDialog != null) {

                adapter.activity.popupDialog.dismiss(); // 取消pop窗口
                if (adapter.activity.messageAdapter != null) {
                    adapter.activity.messageAdapter = null;
                }
                adapter.activity.popupDialog = null;
            }
            // The tapped message stays in the list here, so it can be opened after the upload
            // completes.
            Toast.makeText(adapter.activity.getApplicationContext(),
                    "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
        }
    }

    final MessageAdapter adapter;
}
