/*
 * Runs on the UI thread after LoadMemberListThread has stored the decoded reply, and turns that
 * reply into the member list rows. The reply is split on "|", its second field into status
 * segments, and each segment into entries on "],". For each department from
 * GroupActivity.loadMemberInfo, a header row tagged "{部门}" is added, then the matching entries of
 * each status tagged with that status. The adapter and MemberItemClickListener are installed only
 * after the rows exist.
 */
package cn.valvara.gartador.member;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.util.AppConfig;

final class BuildMemberListRunnable implements Runnable {
	BuildMemberListRunnable(LoadMemberListThread loader) {
			this.loader = loader;
		}

	@Override
	public final void run() {

		// The reply is read back from AppConfig's channel name, where the loader stores "timeout"
		// for a null reply or any exception.
		String response = AppConfig.getChannelName().trim();
		if (response.equals("timeout")) {
			GroupActivity.disableDialog(loader.activity);
			loader.activity.progressDialog.dismiss();
			DialogUtil.showAlert(loader.activity, "连接超时...", 1);
		} else {
			String[] responseList = response.split("\\|");
			Log.d("TAG", response);
			if (!responseList[0].startsWith("ERROR") && responseList.length > 1) {
				// Turning every "$" into "#" lets a "$$" separator be split on "##": "a$$b"
				// becomes "a##b" and then ["a", "b"]. Limit -1 keeps empty trailing segments.
				String memberString = responseList[1].replace("$",
						"#");
				String[] members = memberString.split("##", -1);
				for (String member : members) {
					loader.activity.memberList.add(member);
				}
				loader.activity.memberNameList = new ArrayList<String>();
				
				// Segments are read in the order online, hidden, busy, offline, but rows are added
				// online, busy, hidden, offline under each department.
				String[] onlineList = loader.activity.memberList.get(0).split("],");
				String[] hiddenList = loader.activity.memberList.get(1).split("],");
				String[] busyList = loader.activity.memberList.get(2).split("],");
				String[] offlineList = loader.activity.memberList.get(3).split("],");
			
					try {
						List<String> group = java.util.Arrays.asList(GroupActivity.loadMemberInfo(loader.activity));
						for (String dept : group) {
							loader.activity.memberNameList
									.add(dept + "{部门}");
							for (String member : onlineList)
								if (member.length() > 4) {
									if (!member
											.substring(0, 11)
											.equals(AppConfig
													.getUserId())) {
										split = loader.activity.memberMap
												.get(
														member
																.substring(
																		0,
																		11))
												.split("~~");
										// Field 1 of the "~~"-split record is matched as a
										// substring, so a member appears under every department
										// whose name occurs in it.
										if (split[1].indexOf(dept) != -1) {
											loader.activity.memberNameList.add(member +
															"{在线}");
										}
									}
								}

							for (String member : busyList)
								if (member.length() > 4) {
									split = loader.activity.memberMap
											.get(
													member
															.substring(
																	0,
																	11))
											.split("~~");
									if (split[1].indexOf(dept) != -1){
										loader.activity.memberNameList.add(member +
													"{忙碌}");
									}
								}

							for (String member : hiddenList)
								if (member.length() > 4) {
									split = loader.activity.memberMap
											.get(
													member
															.substring(
																	0,
																	11))
											.split("~~");
									if (split[1].indexOf(dept) != -1)
										loader.activity.memberNameList.add(member +
																"{隐身}");
								}

							for (String member : offlineList)
								if (member.length() > 4) {
									split = loader.activity.memberMap
											.get(
													member
															.substring(
																	0,
																	11))
											.split("~~");
									if (split[1].indexOf(dept) != -1)
										loader.activity.memberNameList.add(member +
																"{离线}");
								}
						}

					} catch (Exception e) {
						// An exception stops grouping but keeps the rows already added. The dialog
						// is still dismissed and the adapter still set below.
						Log.e("error", "err", e);
					}

				loader.activity.progressDialog.dismiss();
				loader.activity.adapter = new GroupMemberAdapter(loader.activity, loader.activity);
				loader.activity.groupList.setAdapter(loader.activity.adapter);
				loader.activity.groupList.setOnItemClickListener(new MemberItemClickListener(this));
			} else {
				loader.activity.progressDialog.dismiss();
				DialogUtil.showAlert(loader.activity, "无资料...", 1);
			}
		}
	}

	private String split[];

	final LoadMemberListThread loader;
}
