/*
 * Runs on the UI thread for a LoadDataThread and turns the raw member reply stored in AppConfig
 * into the activity's member list. A good reply is split into four status sections, which are
 * added to memberList. Their entries are then copied into a new memberAdapterList with a status
 * suffix, and a fresh GroupMemberAdapter2 and MemberSelectListener are set on groupList. An
 * "ERROR" reply or a "timeout" reply closes the progress dialog and shows an alert instead.
 */
package cn.valvara.gartador.member;

import android.util.Log;

import java.util.ArrayList;

import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.util.AppConfig;

final class GroupListUpdater implements Runnable {
    GroupListUpdater(LoadDataThread owner) {
        this.owner = owner;
    }
    final LoadDataThread owner;
    /**
     * Created anew on each successful run and handed, through this updater, to the click listener.
     */
    GroupMemberAdapter2 adapter;

    @Override
    public final void run() {
        // The reply is taken from AppConfig, not passed in, so it must be stored there before this
        // runs.
        String returnResult = AppConfig.getChannelName();
        returnResult = returnResult.trim();
        if (!returnResult.equals("timeout")) {
            // The format is status, "|", then sections split by "##", with "$" counting as "#":
            // "OK|x],y]$$z]##w]##v]" gives sections "x],y]", "z]", "w]" and "v]".
            String[] result = returnResult.split("\\|");
            Log.d("TAG", returnResult);
            // Any first field not starting with "ERROR" is treated as data; a reply without "|"
            // makes result[1] throw.
            if (!result[0].startsWith("ERROR")) {
                result[1] = result[1].replace("$", "#");
                // memberList is appended to, not cleared, and indexes 0-3 are read back, so it
                // must be empty beforehand and the reply must hold at least four sections.
                for (String s : result[1].split("##", -1)) {
                    owner.activity.memberList.add(s);
                }

                owner.activity.memberAdapterList = new ArrayList<String>();
                // The reply's sections come in the order online, hidden, busy, offline, and
                // entries in each are separated by "],".
                String[] onlineUser = owner.activity.memberList.get(0).split("],");
                String[] hideUser = owner.activity.memberList.get(1).split("],");
                String[] mangUser = owner.activity.memberList.get(2).split("],");
                String[] offUser = owner.activity.memberList.get(3).split("],");
                for (String s : onlineUser) {
                    // Entries of four characters or fewer are skipped. An online entry is also
                    // skipped when it is shorter than 11 characters (no row can show it) or when
                    // its first 11 characters equal the current user id. The list order is
                    // online, busy, hidden, then offline.
                    if (s.length() > 10 && !s.substring(0, 11).equals(AppConfig.getUserId())) {
                        owner.activity.memberAdapterList.add(s + "{在线}");
                    }
                }
                for (String s : mangUser) {
                    if (s.length() > 4) {
                        owner.activity.memberAdapterList.add(s + "{忙碌}");
                    }
                }
                for (String s : hideUser) {
                    if (s.length() > 4) {
                        owner.activity.memberAdapterList.add(s + "{隐身}");
                    }
                }
                for (String s : offUser) {
                    if (s.length() > 4) {
                        owner.activity.memberAdapterList.add(s + "{离线}");
                    }
                }
                // The dialog is closed before the adapter is built; the adapter receives the
                // activity twice.
                owner.activity.progressDialog.dismiss();
                adapter = new GroupMemberAdapter2(
                        owner.activity, owner.activity);
                owner.activity.groupList.setAdapter(adapter);
                owner.activity.groupList.setOnItemClickListener(new MemberSelectListener(this));
            } else {
                owner.activity.progressDialog.dismiss();
                DialogUtil.showAlert(owner.activity,
                        "无资料...", 1);
            }
        } else {
            // On timeout, enter mode is switched off through AddActivity before the dialog is
            // closed and the alert is shown.
            AddActivity.disableEnterMode(owner.activity);
            owner.activity.progressDialog.dismiss();
            DialogUtil.showAlert(owner.activity,
                    "连接超时", 1);
        }
    }
}
