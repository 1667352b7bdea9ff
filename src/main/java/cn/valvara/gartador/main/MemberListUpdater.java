/*
 * Runs on the activity handler after LoadMembersThread and turns the stored member reply into the
 * list shown on screen. It splits the reply into presence groups. Then, for each department from
 * loadMemberInfo, it adds a header entry followed by that department's members in online, busy,
 * invisible, offline order, each tagged with its status. Finally it installs a new
 * MemberListAdapter2 and MemberItemClickListener. A timeout or error reply shows an alert instead.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import java.util.ArrayList;

final class MemberListUpdater implements Runnable {
    MemberListUpdater(LoadMembersThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        String response = cn.valvara.gartador.util.AppConfig.getChannelName().trim();
        // "timeout" is the value LoadMembersThread stores when the fetch throws.
        if(!response.equals("timeout")) {
            String[] parts = response.split("\\|");
            Log.d("TAG", response);
            // The reply must have a part after the first "|", and its first part must not start
            // with ERROR.
            if(parts.length > 1 && !parts[0].startsWith("ERROR")) {
                // The second part holds the member groups separated by "##" (or "$$"); empty
                // groups at the end are kept, so the four presence groups are always there.
                String[] groups = parts[1].replace("$", "#").split("##", -1);
                int index = 0;

                // This method only appends to groupItems, so on a repeat run indices 0 to 3 still
                // read the first reply's groups.
                while(index < groups.length) {
                    this.loader.activity.groupItems.add(groups[index]);
                    ++index;
                }

                // entries is replaced, not cleared, so the new adapter sees only this run's rows.
                this.loader.activity.entries = new ArrayList();
                // Index 0 holds online members, 1 invisible, 2 busy and 3 offline. Splitting on
                // "]," drops that separator; for example, "A],B]" gives "A" and "B]".
                String[] onlineMembers = ((String)this.loader.activity.groupItems.get(0)).split("],");
                String[] invisibleMembers = ((String)this.loader.activity.groupItems.get(1)).split("],");
                String[] busyMembers = ((String)this.loader.activity.groupItems.get(2)).split("],");
                String[] offlineMembers = ((String)this.loader.activity.groupItems.get(3)).split("],");

                try {
                    for(String department : PLNewActivity.loadMemberInfo(this.loader.activity)) {
                        this.loader.activity.entries.add(department + "{部门}");

                        for(String member : onlineMembers) {
                            // A member is listed when its first 11 characters are a memberMap key
                            // whose value's second "~~" field contains the department name. The
                            // online group also skips the current user. Pieces of 4 characters or
                            // fewer, such as an empty trailing split, are dropped.
                            if(member.length() > 4 && !member.substring(0, 11).equals(cn.valvara.gartador.util.AppConfig.getUserId()) && ((String)this.loader.activity.memberMap.get(member.substring(0, 11))).split("~~")[1].indexOf(department) != -1) {
                                this.loader.activity.entries.add(member + "{在线}");
                            }
                        }

                        for(String member : busyMembers) {
                            if(member.length() > 4 && ((String)this.loader.activity.memberMap.get(member.substring(0, 11))).split("~~")[1].indexOf(department) != -1) {
                                this.loader.activity.entries.add(member + "{忙碌}");
                            }
                        }

                        for(String member : invisibleMembers) {
                            if(member.length() > 4 && ((String)this.loader.activity.memberMap.get(member.substring(0, 11))).split("~~")[1].indexOf(department) != -1) {
                                this.loader.activity.entries.add(member + "{隐身}");
                            }
                        }

                        for(String member : offlineMembers) {
                            if(member.length() > 4 && ((String)this.loader.activity.memberMap.get(member.substring(0, 11))).split("~~")[1].indexOf(department) != -1) {
                                this.loader.activity.entries.add(member + "{离线}");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a member of 5 to 10 characters or a key missing from
                    // memberMap, stops the loop and keeps the entries added so far.
                    Log.e("error","err",e);
                }

                // The adapter and click listener are replaced on every successful run.
                this.loader.activity.loadingDialog.dismiss();
                this.loader.activity.listAdapter = new MemberListAdapter2(this.loader.activity, this.loader.activity);
                this.loader.activity.groupListView.setAdapter(this.loader.activity.listAdapter);
                this.loader.activity.groupListView.setOnItemClickListener(new MemberItemClickListener(this));
            } else {
                this.loader.activity.loadingDialog.dismiss();
                cn.valvara.gartador.dialog.DialogUtil.showAlert(this.loader.activity, "无资料...", 1);
            }
        } else {
            // Only the timeout path calls clearPending before showing its alert.
            PLNewActivity.clearPending(this.loader.activity);
            this.loader.activity.loadingDialog.dismiss();
            cn.valvara.gartador.dialog.DialogUtil.showAlert(this.loader.activity, "连接超时...", 1);
        }

    }

    final LoadMembersThread loader;

}
