/*
 * Handles a tap on one chat list row. If the activity's dialogEnabled flag allows it, the handler
 * closes any open popup, removes the row's ChatMessage from quests and opens a screen chosen by
 * that message's getTime() value. Types 1 to 4 and 6 store a contact record and open ChatActivity
 * with a bundle of group, name, phone, member group and team service. Type 5 opens publicActivity
 * and type 7 stores a record and opens WFinfoActivity. Any other value opens ChatActivity with an
 * empty bundle.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.publicActivity;
import cn.gartador.more.WFinfoActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;

/**
 * Each instance is bound to one row index. That index must still match the message's place in
 * quests when the click arrives, because items removed earlier shift later rows down.
 */
final class ChatItemClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final int position;

	ChatItemClickListener(MessageListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.activity.dialogEnabled) {
			// Popup cleanup runs first in both branches. It dismisses the window, clears the
			// adapter if one exists, then clears the window reference.
			if (adapter
					.activity.popWindow != null) {
				adapter
						.activity.popWindow
								.dismiss();
				if (adapter
						.activity.popAdapter != null) {
					questGlActivity
							.clearPopAdapter(adapter
									.activity);
				}
				questGlActivity.clearPopWindow(adapter
						.activity);
			}
			// The message is read before it is removed below. Swapping the two steps would read
			// the following row, or go out of range on the last one.
			ChatMessage tempMessage = (ChatMessage) adapter
					.activity.quests
					.get(position);
			// The mapped code becomes the team service for types 1 to 3. Types 4 and 6 put the
			// fixed value "s3" there instead.
			String team = questGlActivity
					.lookupMappedCode(tempMessage.getNick());
			adapter
					.activity.quests
					.remove(position);
			// The getTime() value is compared against the strings "1" to "7". It decides both
			// which record is stored and which activity starts.
			String type = tempMessage.getTime();
			Intent intent = new Intent(adapter
					.activity
					.getApplicationContext(),
					ChatActivity.class);
			Bundle bundle = new Bundle();
			// One JinStore is opened for every type and closed at the end. Types 5 and 6 and
			// unmatched values write nothing to it.
			JinStore jStore = new JinStore(
					adapter.activity
							.getApplicationContext());
			jStore.open();
			// For type 1 the nick serves as both group and name, and the phone slot holds the
			// literal "1".
			if (type.equals("1")) {
				jStore.saveRecord(tempMessage
						.getNick(), "1", "0", "0",
						"无", "无");
				bundle.putString("KEY_GroupName",
						tempMessage.getNick());
				bundle.putString("KEY_Name",
						tempMessage.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle
						.putString("KEY_Member_group", "0");
				bundle.putString(
						"KEY_team_service", team);
			} else if (type.equals("2")) {
				// content holds an 11-digit phone number followed by "(name)"
				jStore
						.saveRecord(
								tempMessage.getNick(),
								tempMessage
										.getContent()
										.substring(0, 11),
								"0",
								"0",
								"无",
								tempMessage
										.getContent()
										.substring(
												12,
												tempMessage
														.getContent()
														.indexOf(
																")")));
				// For content "13800000000(abc)", substring(0, 11) gives "13800000000" and
				// substring(12, indexOf(")")) gives "abc", because index 11 holds the "(". Content
				// shorter than 12 characters or with no ")" makes substring throw, and nothing in
				// this method catches it.
				bundle.putString("KEY_GroupName",
						tempMessage.getNick());
				bundle.putString(
						"KEY_Name",
						tempMessage
								.getContent()
								.substring(
										12,
										tempMessage
												.getContent()
												.indexOf(
														")")));
				bundle.putString(
						"KEY_Phone",
						tempMessage.getContent()
								.substring(0, 11));
				bundle
						.putString("KEY_Member_group", "0");
				bundle.putString(
						"KEY_team_service", team);
			} else if (type.equals("3")) {
				// For type 3 the content fills both the name and the member group, and the phone
				// is "1".
				jStore.saveRecord(tempMessage
						.getNick(), "1", tempMessage
						.getContent(), "0", "无",
						tempMessage.getContent());
				bundle.putString("KEY_GroupName",
						tempMessage.getNick());
				bundle.putString("KEY_Name",
						tempMessage.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle
						.putString(
								"KEY_Member_group",
								tempMessage
										.getContent());
				bundle.putString(
						"KEY_team_service", team);
			} else if (type.equals("4")) {
				// Type 4 stores its record under the fixed group "JustForSystem". When flagUnused
				// is set it uses role "客人" and the name prefix "[求助者]"; otherwise it uses "客服" and
				// "[客服在线]".
				bundle.putString("KEY_GroupName",
						tempMessage.getNick());
				if (adapter
						.activity.flagUnused) {
					bundle
							.putString(
									"KEY_Name",
									"[求助者]"
											+ tempMessage
													.getContent()
													.substring(
															12,
															tempMessage
																	.getContent()
																	.indexOf(
																			")")));
					jStore
							.saveRecord(
									"JustForSystem",
									tempMessage
											.getContent()
											.substring(
													0,
													11),
									"0",
									"无",
									"客人",
									tempMessage
											.getContent()
											.substring(
													12,
													tempMessage
															.getContent()
															.indexOf(
																	")")));
				} else {
					jStore
							.saveRecord(
									"JustForSystem",
									tempMessage
											.getContent()
											.substring(
													0,
													11),
									"0",
									"无",
									"客服",
									tempMessage
											.getContent()
											.substring(
													12,
													tempMessage
															.getContent()
															.indexOf(
																	")")));
					bundle
							.putString(
									"KEY_Name",
									"[客服在线]"
											+ tempMessage
													.getContent()
													.substring(
															12,
															tempMessage
																	.getContent()
																	.indexOf(
																			")")));
				}
				bundle.putString(
						"KEY_Phone",
						tempMessage.getContent()
								.substring(0, 11));
				bundle
						.putString("KEY_Member_group", "0");
				bundle.putString(
						"KEY_team_service", "s3");
			} else if (type.equals("6")) {
				// Type 6 writes to its own BusinessDao, opened and closed inside this branch,
				// under the fixed group "business" with the name prefix "[商聊]".
				BusinessDao database = new BusinessDao(
						adapter.activity
								.getApplicationContext());
				database.open();
				database.saveRecord(
						"business",
						tempMessage
								.getContent()
								.substring(0, 11),
						"0",
						"无",
						"商海",
						tempMessage
								.getContent()
								.substring(
										12,
										tempMessage
												.getContent()
												.indexOf(
														")")));
				database.close();
				bundle.putString("KEY_GroupName",
						"business");
				bundle
						.putString(
								"KEY_Name",
								"[商聊]"
										+ tempMessage
												.getContent()
												.substring(
														12,
														tempMessage
																.getContent()
																.indexOf(
																		")")));
				bundle.putString(
						"KEY_Phone",
						tempMessage.getContent()
								.substring(0, 11));
				bundle
						.putString("KEY_Member_group", "0");
				bundle.putString(
						"KEY_team_service", "s3");
			}
			// A second dispatch picks the activity to start. Types 5 and 7 ignore the bundle and
			// intent built above. Every other value starts ChatActivity with that bundle.
			if (type.equals("5")) {
				Intent it = new Intent();
				it.setClass(
						adapter.activity
								.getApplicationContext(),
						publicActivity.class);
				adapter.activity
						.startActivity(it);
			} else if (type.equals("7")) {
				// The type 7 record is keyed as "WF_" plus the detail id. The same id, type and
				// info go to WFinfoActivity as extras.
				jStore
						.saveRecord(
								"WF_" + tempMessage.getDetail().getId(),
								"0", tempMessage
										.getDetail()
										.getTitle()
										,
								tempMessage
										.getDetail()
										.getId()
										,
								tempMessage
										.getDetail()
										.getType()
										,
								tempMessage
										.getDetail()
										.getInfo()
										);
				Intent it = new Intent();
				it.setClass(
						adapter.activity
								.getApplicationContext(),
						WFinfoActivity.class);
				it.putExtra("id",
						tempMessage.getDetail()
								.getId());
				it.putExtra("type",
						tempMessage.getDetail()
								.getType());
				it.putExtra("info",
						tempMessage.getDetail()
								.getInfo());
				adapter.activity
						.startActivity(it);
			} else {
				intent.putExtras(bundle);
				adapter.activity
						.startActivity(intent);
			}
			// The store is closed only after the target activity has been requested, whatever the
			// type.
			jStore.close();
		} else {
			// While dialogEnabled is false, quests is left untouched and the user only sees a
			// short toast saying an upload is in progress.
			if (adapter
					.activity.popWindow != null) {
				adapter
						.activity.popWindow
								.dismiss();
				if (adapter
						.activity.popAdapter != null) {
					questGlActivity
							.clearPopAdapter(adapter
									.activity);
				}
				questGlActivity.clearPopWindow(adapter
						.activity);
			}
			Toast
					.makeText(
							adapter.activity
									.getApplicationContext(),
							"文件正在上传中...请稍后再尝试跳转",
							Toast.LENGTH_SHORT)
					.show();
		}
	}
}
