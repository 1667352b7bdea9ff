/*
 * Quits a temporary group on a background thread: ServerApi.quitGroup is called with the
 * activity's groupName and selectedName, and the decoded reply picks the outcome. An exact "OK|"
 * first clears the group's local messages and drops its local data through dropGroup, and only
 * then posts ApplySuccessRunnable. "timeout" posts ApplyTimeoutRunnable, any other reply posts
 * ApplyErrorRunnable, and a thrown exception posts ApplyExceptionRunnable. All UI work goes
 * through the activity's uiHandler. The static dropGroup can also be called on its own and edits
 * four parallel lists in AppConfig, the saved login preference and the login table.
 */
package cn.valvara.gartador.member;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

public final class ApplyJoinThread extends Thread {
    ApplyJoinThread(MemberActivity activity) {
        this.activity = activity;
    }

    /**
     * Supplies groupName, selectedName and uiHandler, which this thread reads off the UI thread,
     * so they must be set before start.
     */
    final MemberActivity activity;

    @Override
    public final void run() {
        try {
            String result = ServerApi.quitGroup(activity.groupName,
                    activity.selectedName);
            // A fixed 0.416 is added for every reply, before it is checked; nothing is added when
            // quitGroup throws.
            AppConfig.addTraffic(activity.getApplicationContext(), 0.416f);
            // Success needs the exact decoded text "OK|"; a bare "OK" falls through to the error
            // branch.
            if (CodeCipher.decode(result).equals("OK|")) {
                // Local deletion finishes on this thread before the success runnable is posted, so
                // the screen restarts only after it is done.
                MemberActivity.removeMessagesFrom(activity, activity.selectedName);
                dropGroup(activity, activity.groupName, activity.selectedName);
                activity.uiHandler.post(new ApplySuccessRunnable(this));
            } else {
                if (CodeCipher.decode(result).equals("timeout")) {
                    activity.uiHandler.post(new ApplyTimeoutRunnable(this));
                } else {
                    activity.uiHandler.post(new ApplyErrorRunnable(this));
                }
            }
        } catch (Exception e) {
            // Every failure path posts a toast. Exceptions thrown after local deletion has started
            // also land in this handler.
            activity.uiHandler.post(new ApplyExceptionRunnable(this));
        }
    }

    /**
     * Drops the temporary group selectedName of team groupName from this phone (the member list's
     * quit and the main list's): its records and messages, its entry in the lists in AppConfig, the
     * saved login and the login row.
     */
    public static void dropGroup(Activity activity, String groupName, String selectedName) {
                // 退出该组本地数据库团队信息删除该记录
                JinStore js = new JinStore(activity);
                js.open();
                js.deleteByTeamAndGroup(groupName, selectedName);
                js.close();

                // 删除本地该组消息
                MessageStore jm = new MessageStore(activity);
                jm.open();
                // Messages are matched by the current user id as well as by team and group.
                jm.deleteGroupMessagesByMgroup(AppConfig.getUserId(),
                        groupName, selectedName);
                jm.close();

                // 清除AppConfig中该组的站点信息
                String str = AppConfig.getCity();
                // The four lists are parallel: entry i of the city list (split on "#") belongs
                // with entry i of the code and array lists (also "#") and of the nickname list
                // (split on "~~").
                String[] sp0 = str.split("#");
                str = AppConfig.getIdenCode(2);
                String[] sc0 = str.split("#");
                str = AppConfig.getIdenArray(2);
                String[] sa0 = str.split("#");
                str = AppConfig.getNickname(activity.getApplicationContext(),
                        2);
                String[] sg0 = str.split("~~");
                StringBuffer sb0 = new StringBuffer();
                StringBuffer sb1 = new StringBuffer();
                StringBuffer sb2 = new StringBuffer();
                StringBuffer sb3 = new StringBuffer();
                // The other three arrays are indexed by the city list's index, so each needs at
                // least as many entries; a shorter one throws ArrayIndexOutOfBoundsException.
                for (int index = 0; index < sp0.length; index++) {
                    // Every entry containing "selectedName(groupName)" is removed, not only the
                    // first; with group "T" and name "A", an entry "x A(T)" is dropped.
                    if (sp0[index].indexOf(selectedName + "("
                            + groupName + ")") != -1
                            && sp0[index].indexOf(groupName) != -1) {
                        Log.d("TAG", "删除的组为:" + groupName + "的"
                                + selectedName);
                        continue;
                    } else {
                        // Kept entries get a trailing separator, so "a#b" with b removed becomes
                        // "a#"; an empty input splits to one empty entry and comes back as "#".
                        sb0.append(sp0[index] + "#");
                        sb1.append(sc0[index] + "#");
                        sb2.append(sa0[index] + "#");
                        sb3.append(sg0[index] + "~~");
                    }
                }
                Log.d("TAG", "sb0" + sb0.toString());
                Log.d("TAG", "sb1" + sb1.toString());
                Log.d("TAG", "sb2" + sb2.toString());
                Log.d("TAG", "sb3" + sb3.toString());
                // The filtered lists are written back first because the login string and login row
                // below read them again through the getters.
                AppConfig.setCity(sb0.toString());
                AppConfig.setIdenCode(sb1.toString());
                AppConfig.setIdenArray(sb2.toString());
                AppConfig.setNickname(sb3.toString(), activity.getApplicationContext());

                // 同时要更新userpreference
                Context context = activity.getApplicationContext();

                // The preference file is named "login_<userId>".
                String strSetting = "login_" + AppConfig.getUserId();

                SharedPreferences loginPrefs = context
                        .getSharedPreferences(strSetting,
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = loginPrefs.edit();
                strSetting = loginPrefs.getString("login", "无");
                // The -1 limit keeps empty fields, so set[4] exists only when the stored value has
                // at least five "|" fields. The default "无" has one field, so the saved login is
                // rewritten only when all five fields are present.
                String[] set = strSetting.split("\\|", -1);
                if (set.length >= 5) {
                // Fields 0-2 and 4 are kept and field 3 becomes the four updated lists joined with
                // "$$"; e.g. "a|b|c|old|e|f" becomes "a|b|c|<lists>|e", dropping everything after
                // field 4.
                strSetting = set[0] + "|" + set[1] + "|" + set[2]
                        + "|" + AppConfig.getCity() + "$$"
                        + AppConfig.getIdenArray(2) + "$$"
                        + AppConfig.getIdenCode(2) + "$$"
                        + AppConfig.getNickname(activity.getApplicationContext(), 2)
                        + "|" + set[4];
                editor.putString("login", strSetting);
                // commit writes synchronously, so the preference is stored before the login row is
                // inserted.
                editor.commit();
                }
                LoginStore lu = new LoginStore(activity.getApplicationContext());
                lu.open();
                // A login row is inserted even when the preference was not rewritten; it takes the
                // current AppConfig values, including the filtered lists, and the literal "1" as
                // its fifth argument.
                lu.insertLogin(AppConfig.getSysAddress(),
                        AppConfig.getUserId(), AppConfig.getProvince(),
                        AppConfig.getBgPath(), "1", AppConfig.getCity(),
                        AppConfig.getIdenCode(2),
                        AppConfig.getIdenArray(2),
                        AppConfig.getCustomFlag(activity.getApplicationContext()),
                        AppConfig.getNickname(), AppConfig.getEmail(),
                        AppConfig.getHeadText());
                lu.close();
    }
}
