/*
 * Handles a tap on one popup notification. It closes the popup, removes the ChatMessage at its
 * position from activity.messageCache and opens the screen that matches the type code from
 * getTime(). Types 1, 2, 3, 4 and 6 record the conversation and fill a Bundle for ChatActivity,
 * type 5 opens publicActivity, and type 7 records a workflow entry and opens WFinfoActivity. While
 * activity.visibleFlag is false, nothing opens and a toast is shown instead.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;
import cn.gartador.more.WFinfoActivity;

final class PopItemClickListener implements android.view.View.OnClickListener {

	/**
	 * Index into activity.messageCache, captured when PopMessageAdapter bound the row.
	 */
	private final int position;

	public final void onClick(View view) {
		if (adapter.activity.visibleFlag) {
			if (adapter.activity.popupWindow != null) {
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popAdapter != null)
					JinActivity.clearPopAdapter(adapter.activity);
				JinActivity.resetPopListLaded(adapter.activity);
			}
			
			 // The message is read and its team service looked up before removal, because the
			 // later steps still need its fields.
			 final ChatMessage notification = (ChatMessage)adapter.activity.messageCache.get(position);
			 String teamService = JinActivity
						.getTeamService(notification.getNick());
			// The entry leaves messageCache as soon as it is tapped, before any screen opens.
			adapter.activity.messageCache.remove(position);

			final String type = notification.getTime();
			Intent chatIntent = new Intent(adapter.activity.getApplicationContext(),
					ChatActivity.class);
			Bundle bundle = new Bundle();
			final JinStore jinstore = new JinStore(adapter.activity
					.getApplicationContext());
			jinstore.open();
			// For type 1, the nick is both the group name and the display name, and the phone is
			// the fixed "1".
			if (type.equals("1")) {
				jinstore.saveRecord(notification.getNick(), "1", "0",
						"0", "无", "无");
				bundle.putString("KEY_GroupName", notification.getNick());
				bundle.putString("KEY_Name", notification.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", teamService);
			} else if (type.equals("2")) {
				// Type 2 content holds an 11-character phone, one separator and a name that runs
				// up to the first ")". For example, "01234567890(abc)" gives the phone
				// "01234567890" and the name "abc". Shorter content, or no ")" after index 11,
				// makes substring throw.
				jinstore.saveRecord(
						notification.getNick(),
						notification.getContent().substring(0, 11),
						"0",
						"0",
						"无",
						notification.getContent().substring(
								12,
								notification.getContent()
										.indexOf(")")));
				bundle.putString("KEY_GroupName", notification.getNick());
				bundle.putString("KEY_Name", notification
						.getContent().substring(
								12,
								notification.getContent()
										.indexOf(")")));
				bundle.putString("KEY_Phone", notification
						.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", teamService);
			} else if (type.equals("3")) {
				// For type 3, the content is used as both the display name and the member group.
				jinstore.saveRecord(notification.getNick(), "1",
						notification.getContent(), "0",
						"无", notification.getContent());
				bundle.putString("KEY_GroupName", notification.getNick());
				bundle.putString("KEY_Name", notification.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", notification
						.getContent());
				bundle.putString("KEY_team_service", teamService);
			} else if (type.equals("4")) {

				bundle.putString("KEY_GroupName", notification.getNick());
				// A service account sees the peer as [求助者] and stores the role 客人. Other accounts
				// see [客服在线] and store 客服. Both are saved under the JustForSystem id.
				if (adapter.activity.isServiceAccount) {
					bundle.putString(
							"KEY_Name",
							"[求助者]"
									+ notification
											.getContent()
											.substring(
													12,
													notification
															.getContent()
															.indexOf(")")));
					jinstore.saveRecord(
							"JustForSystem",
							notification.getContent().substring(0,
									11), "0", "无", "客人", notification
									.getContent().substring(12,
											notification.getContent().indexOf(")")));
				} else {
					jinstore.saveRecord(
							"JustForSystem",
							notification.getContent().substring(0,
									11), "0", "无", "客服",notification
									.getContent().substring(12,
											notification.getContent().indexOf(")")));					
					bundle.putString("KEY_Name",
							"[客服在线]"
									+ notification
											.getContent()
											.substring(
													12,
													notification
															.getContent()
															.indexOf(")")));
				}
				bundle.putString("KEY_Phone", notification
						.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");
			} else if (type.equals("6")) {
				// Type 6 is saved through BusinessDao under the fixed group business rather than
				// through JinStore, and it opens in ChatActivity like the others.
				BusinessDao businessDao = new BusinessDao(adapter.activity
						.getApplicationContext());
				businessDao.open();

				businessDao.saveRecord("business", notification
						.getContent().substring(0, 11), "0", "无", "商海",
						notification
								.getContent()
								.substring(
										12,
										notification.getContent()
												.indexOf(")")));
				businessDao.close();
				bundle.putString("KEY_GroupName", "business");
				bundle.putString("KEY_Name", "[商聊]"
						+ notification.getContent().substring(12,
								notification.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", notification
						.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");
			}
			// Types 5 and 7 start their own screens and skip chatIntent. Any other code starts
			// ChatActivity with whatever the bundle holds, which is empty for an unknown code.
			if (type.equals("5")) {
				Intent intent = new Intent();
				intent.setClass(adapter.activity.getApplicationContext(),
						publicActivity.class);
				adapter.activity.startActivity(intent);
			} else if (type.equals("7")) {
				// The workflow record's id is WF_ plus the detail id, which is the prefix
				// MemberListAdapter checks when it picks its workflow row layout.
				jinstore.saveRecord("WF_" + notification.getDetail().getId(), "0",
						notification.getDetail().getTitle(), notification.getDetail().getId(),
						notification.getDetail().getType(), notification.getDetail().getInfo());
				Intent intent = new Intent();
				intent.setClass(adapter.activity.getApplicationContext(),
						WFinfoActivity.class);
				intent.putExtra("id", notification.getDetail().getId());
				intent.putExtra("type", notification.getDetail().getType());
				intent.putExtra("info", notification.getDetail().getInfo());
				adapter.activity.startActivity(intent);
			}
			else {
				chatIntent.putExtras(bundle);
				adapter.activity.startActivity(chatIntent);
			}
			// Closed after every type, including type 5, which opened the store without writing to
			// it.
			jinstore.close();

		} else {
			// When not visible, the popup is still torn down, but the message stays in
			// messageCache and no screen opens.
			if (adapter.activity.popupWindow != null) {
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popAdapter != null)
					JinActivity.clearPopAdapter(adapter.activity);
				JinActivity.resetPopListLaded(adapter.activity);
			}
			Toast.makeText(adapter.activity.getApplicationContext(),
					"文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();

		}
	}

	final PopMessageAdapter adapter;

	PopItemClickListener(PopMessageAdapter popadapter, int i) {
		adapter = popadapter;
		position = i;
	}
}
