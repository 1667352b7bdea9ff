/*
 * Background worker that asks the server to remove the user from the group named by the activity's
 * chatId and groupId2 and, on an OK reply, removes that group from local storage. It blanks the
 * group's member-list preference and deletes the group's rows from JinStore and MessageStore. It
 * then rebuilds four position-aligned lists held by AppConfig without the group, rewrites the
 * saved login record and inserts a fresh login row. The result is reported on the UI thread
 * through QuitGroupSuccessTask, QuitGroupFailureTask or QuitGroupErrorTask.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class QuitGroupThread extends Thread {

        QuitGroupThread(ChatMenuListener listener) {
            this.listener = listener;
        }

        final ChatMenuListener listener;

        public final void run() {
            // hangdian is the read position in the three lists items, member_items and
            // memberGiftItems; it advances for each kept entry and for the quit group's own entry,
            // but not for dropped fixed entries.
            int hangdian = 0;
            try {
                String typeCheck = ServerApi.quitGroup(
                        listener.activity.chatId,
                        listener.activity.groupId2);
                // Traffic is counted once the call returns, whatever the reply turns out to be.
                AppConfig.addTraffic(listener.activity.getApplicationContext(), 0.416F);
                Log.d("TAG", "删除组原始:" + typeCheck);
                // A null reply falls through without posting any result task, so no dismissal or
                // toast follows.
                if (typeCheck != null) {
                    typeCheck = CodeCipher.decode(typeCheck);
                    Log.d("TAG", "删除组:" + typeCheck);
                    // Only a decoded reply beginning with OK counts as success; anything else
                    // posts QuitGroupFailureTask.
                    if (typeCheck.startsWith("OK")) {
                        // 清除所有与该组相关的内容
                        SharedPreferences member = listener.activity.getApplicationContext()
                                .getSharedPreferences(
                                        listener.activity.groupId2 + "_"
                                                + AppConfig.getUserId(), Context.MODE_PRIVATE);
                        // The preference file is named groupId2_userId, and only its mglist entry
                        // is blanked.
                        SharedPreferences.Editor memberEdit = member.edit();
                        memberEdit.putString("mglist", "");
                        memberEdit.commit();

                        // Each store is opened, used for one delete and closed before the next one
                        // is opened.
                        JinStore jinStore = new JinStore(listener.activity.getApplicationContext());
                        jinStore.open();
                        jinStore.deleteByTeamAndGroup(listener.activity.chatId, listener.activity.groupId2);
                        jinStore.close();

                        MessageStore messageStore = new MessageStore(listener.activity.getApplicationContext());
                        messageStore.open();
                        // Only this user's messages for this chatId and groupId2 are deleted.
                        messageStore.deleteGroupMessages(AppConfig
                                .getUserId(), listener.activity.chatId,
                                listener.activity.groupId2);
                        messageStore.close();

                        // 把组删除
                        String items[] = AppConfig.getIdenCode(2).split("#");
                        // These three lists must line up, index for index, with the entries of
                        // guding_array that the loop keeps; the nickname list uses ~~ as its
                        // separator instead of #.
                        String member_items[] = AppConfig.getIdenArray(2).split(
                                "#");
                        String memberGiftItems[] = AppConfig.getNickname(
                                listener.activity.getApplicationContext(), 2).split("~~");
                        StringBuffer touch_sb = new StringBuffer();
                        StringBuffer member_sb = new StringBuffer();
                        StringBuffer memberGift_sb = new StringBuffer();
                        StringBuffer guding = new StringBuffer();
                        // guding_array drives the loop; each entry decides whether the entries at
                        // position hangdian of the other three lists are copied or passed over.
                        String guding_array[] = AppConfig.getCity().split(
                                "#");

                        for (int i = 0, len = guding_array.length; i < len; i++) {
                            String exitm = guding_array[i];
                            try {
                                // An entry is the quit group when it contains groupId2(chatId) and
                                // chatId. Example: with groupId2 G and chatId T, an entry holding
                                // G(T) is left out of all four outputs, and hangdian moves past
                                // its slot.
                                if (exitm
                                        .indexOf(listener.activity.groupId2
                                                + "(" + listener.activity.chatId + ")") != -1
                                        && exitm
                                        .indexOf(listener.activity.chatId) != -1) {
                                    Log.d("TAG", "删除的组为:"
                                            + listener.activity.chatId
                                            + "的"
                                            + listener.activity.groupId2);
                                    hangdian++;
                                } else {
                                    // Entries holding any of these fixed labels are dropped
                                    // without advancing hangdian, so they have no slot in the
                                    // other three lists.
                                    if (!(exitm.indexOf("团队互动") != -1
                                            || exitm.equals("掌飞欢迎您")
                                            || exitm.indexOf("团队风采") != -1
                                            || exitm.equals("自创团队")
                                            || exitm.indexOf("团队设置") != -1
                                            || exitm.indexOf("团队成员") != -1
                                            || exitm.indexOf("团队共享") != -1 || exitm
                                            .indexOf("新建临时组") != -1)) {
                                        // Kept entries are re-joined with a trailing separator;
                                        // for example, kept entries A and B give A#B#.
                                        guding.append(exitm + "#");
                                        touch_sb.append(items[hangdian]
                                                + "#");
                                        member_sb
                                                .append(member_items[hangdian]
                                                        + "#");
                                        memberGift_sb
                                                .append(memberGiftItems[hangdian]
                                                        + "~~");
                                        hangdian++;
                                    } else {
                                        Log.d("TAG", "闲杂人等：" + exitm);
                                    }
                                }
                            } catch (Exception e) {
                               // An out-of-range hangdian throws partway through the appends
                               // above; the entry is logged, hangdian is not advanced, and the
                               // loop goes on with the next entry.
                               Log.e("error", exitm, e);
                                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
                                continue;
                            }
                        }

                        // --改变市及touch[]及member[]
                        Log.d("TAG", "sb0" + guding.toString());
                        Log.d("TAG", "sb1" + touch_sb.toString());
                        Log.d("TAG", "sb2" + member_sb.toString());
                        Log.d("TAG", "sb3" + memberGift_sb.toString());
                        // All four rebuilt strings are stored one after another, so their entries
                        // stay aligned by position.
                        AppConfig.setCity(guding.toString());
                        AppConfig.setIdenCode(touch_sb.toString());
                        AppConfig.setIdenArray(member_sb.toString());
                        AppConfig.setNickname(memberGift_sb
                                        .toString(),
                                listener.activity.getApplicationContext());

                        // ----- 更新登录记录
                        SharedPreferences touPreferences = listener.activity
                                .getApplicationContext()
                                .getSharedPreferences(
                                        "login_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
                        SharedPreferences.Editor touEdit = touPreferences.edit();
                        String loginStandard = touPreferences.getString(
                                "login", "无");
                        // The -1 limit keeps trailing empty fields, so a record ending in | still
                        // yields its last field; the default value 无 yields a single field, so
                        // standard[1] throws and the outer catch posts QuitGroupErrorTask after
                        // the deletes above.
                        String standard[] = loginStandard
                                .split("\\|", -1);
                        // Fields 0, 1, 2 and 4 are kept and field 3 is rebuilt from the updated
                        // lists joined by $$; for example, a|b|c|old|e becomes
                        // a|b|c|city$$idenArray$$idenCode$$nickname|e.
                        loginStandard = standard[0] + "|" + standard[1] + "|"
                                + standard[2] + "|" + AppConfig.getCity() + "$$"
                                + AppConfig.getIdenArray(2) + "$$" + AppConfig.getIdenCode(2) + "$$"
                                + AppConfig.getNickname(
                                listener.activity.getApplicationContext(), 2) + "|" + standard[4];
                        Log.d("TAG", "修改后的列表:" + loginStandard);
                        touEdit.putString("login", loginStandard);
                        touEdit.commit();
                        // ----数据库
                        LoginStore store = new LoginStore(listener.activity.getApplicationContext());
                        store.open();
                        store.insertLogin(AppConfig.getSysAddress(),
                                AppConfig.getUserId(),
                                AppConfig.getProvince(), AppConfig.getBgPath(),
                                "1", AppConfig.getCity(),
                                AppConfig.getIdenCode(2),
                                AppConfig.getIdenArray(2),
                                AppConfig.getCustomFlag(listener.activity.getApplicationContext()),
                                AppConfig.getNickname(),
                                AppConfig.getEmail(),
                                AppConfig.getHeadText());
                        store.close();

                        // Success is posted only after every local update has completed without
                        // throwing.
                        listener.activity.uiHandler.post(new QuitGroupSuccessTask(this));
                    } else {
                        listener.activity.uiHandler.post(new QuitGroupFailureTask(this));
                    }
                }
            } catch (final Exception e) {
                // Any exception lands here, including one thrown after some stores were already
                // changed; those earlier changes stay in place.
                listener.activity.uiHandler.post(new QuitGroupErrorTask(this));
                Log.e("error","err", e);
                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
            }
        }
}
