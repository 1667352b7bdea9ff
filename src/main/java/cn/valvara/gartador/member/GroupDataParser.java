/*
 * Runs on the activity's handler after GroupDataFetchThread and turns the stored reply into
 * LinShiActivity's list. The reply is split on "|". When its first field does not start with
 * "ERROR", the second field is cut into sections: the first four hold members tagged online,
 * hidden, busy and offline, and the fifth is a comma list kept as unusedNames. Members whose text
 * before "(" appears in memberArry go into items, which a new LinShiMemberAdapter then shows.
 * Every branch dismisses progressDialogS; a "timeout" reply adds a toast and an ERROR reply an
 * alert.
 */
package cn.valvara.gartador.member;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.util.AppConfig;

final class GroupDataParser implements Runnable {
	final GroupDataFetchThread fetchThread;

	GroupDataParser(GroupDataFetchThread fetchThread) {
		super();
		this.fetchThread = fetchThread;
	}

	@Override
	public final void run() {
		String searchResult = AppConfig.getChannelName().trim();
		
		if (!searchResult.equals("timeout")) {
			String[] loginRet = searchResult.split("\\|");
			Log.d("TAG", searchResult);
			if (!loginRet[0].startsWith("ERROR")) {
				// Replacing "$" with "#" lets "$$" separate sections like "##". For example,
				// "a$$b##c" becomes "a##b##c" and splits into three sections, and the -1 limit
				// keeps empty trailing sections.
				loginRet[1] = loginRet[1].replace("$", "#");
				String[] groupMemberArray = loginRet[1].split("##", -1);

				for (String member : groupMemberArray) {
					fetchThread.activity.memberList.add(member);

				}
				fetchThread.activity.pendingList = new ArrayList<String>();

				// Splitting on "]," strips the bracket from all but the last entry, so
				// "A(x)[1-2],B(y)[3-4]" gives "A(x)[1-2" and "B(y)[3-4]".
				String[] onlineMembers = fetchThread.activity.memberList.get(0)
						.split("],");
				String[] hidenMembers = fetchThread.activity.memberList.get(1)
						.split("],");
				String[] busyMembers = fetchThread.activity.memberList.get(2)
						.split("],");
				String[] offlineMembers = fetchThread.activity.memberList
						.get(3).split("],");
				fetchThread.activity.unusedNames = fetchThread.activity.memberList
						.get(4).split(",");
				// Entries of four characters or fewer, such as an empty string, are skipped.
				for (String member : onlineMembers) {
					if (member.length() > 4) {
						fetchThread.activity.pendingList.add(member + "{在线}");
					}
				}

				// Busy members are added before hidden ones, so pendingList runs online, busy,
				// hidden, offline rather than in section order.
				for (String member : busyMembers) {
					if (member.length() > 4) {
						fetchThread.activity.pendingList.add(member + "{忙碌}");
					}
				}

				for (String member : hidenMembers) {
					if (member.length() > 4) {
						fetchThread.activity.pendingList.add(member + "{隐身}");
					}
				}

				for (String member : offlineMembers) {
					if (member.length() > 4) {
						fetchThread.activity.pendingList.add(member + "{离线}");
					}
				}

				fetchThread.activity.progressDialogS.dismiss();

				// An entry is copied to items only when its text before the first "(" exactly
				// equals a memberArry entry, and only once, on its first match.
				for (int i = 0; i < fetchThread.activity.pendingList.size(); i++) {
					String member = fetchThread.activity.pendingList.get(i);
					int curlyIdx = member.indexOf("{");
					int slpntIdx_ = member.indexOf("}");
					int sltnIdx = member.indexOf("(");
					int idx_ = member.indexOf(")");

					// titleText on the activity is overwritten on each pass and ends holding the
					// last entry's prefix.
					fetchThread.activity.titleText = member
							.substring(0, sltnIdx);

					for (int m = 0; m < fetchThread.activity.memberArry
							.size(); m++) {

						if (fetchThread.activity.memberArry.get(m).equals(
								fetchThread.activity.titleText)) {
							fetchThread.activity.items.add(member);
							break;
						}
					}
				}
				fetchThread.activity.linShiAdapter = new LinShiMemberAdapter(
						fetchThread.activity, fetchThread.activity);

				fetchThread.activity.groupList
						.setAdapter(fetchThread.activity.linShiAdapter);
				fetchThread.activity.groupList
						.setOnItemClickListener(new MemberItemClickListener2(
								this));
			} else {
				fetchThread.activity.progressDialogS.dismiss();
				DialogUtil.showAlert(fetchThread.activity, "无资料...",
						1);
			}
		} else {

			fetchThread.activity.progressDialogS.dismiss();
			Toast.makeText(fetchThread.activity.getApplicationContext(),
					"连接超时", Toast.LENGTH_SHORT).show();
		}
	}

}
