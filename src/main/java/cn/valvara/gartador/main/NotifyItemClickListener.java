/*
 * Handles a tap on one notification row of TeamStyleActivity. When the activity is ready, it
 * closes the popup, removes the tapped record and saves a chat record through JinStore or
 * BusinessDao. It then opens the screen chosen by the record's time code: ChatActivity with a
 * bundle for 1, 2, 3, 4 and 6, publicActivity for 5 and WFinfoActivity for 7. When the activity is
 * not ready, it only closes the popup and shows a toast asking the user to wait for the upload.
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

final class NotifyItemClickListener implements View.OnClickListener {
	final NotifyListAdapter outer;

	/**
	 * Index into activity.records taken when the row was bound; it must still point at the same
	 * record when the row is tapped.
	 */
	private final int position;

	NotifyItemClickListener(NotifyListAdapter outer, int index) {
		this.outer = outer;
		position = index;
	}

	@Override
	public final void onClick(View v) {
		if (outer.activity.ready) {

			// The popup is closed before navigating. clearPopAdapter runs only when popAdapter exists.
			if(outer.activity.popup != null) {
				outer.activity.popup.dismiss();
				if(outer.activity.popAdapter != null) {
					TeamStyleActivity.clearPopAdapter(outer.activity);
				}
				TeamStyleActivity.refreshTitle(outer.activity);
			}
			// The record is read here, before it is removed from the list below.
			ChatMessage chatMessage = (ChatMessage) outer.activity.records.get(position);

			// This result is used only as KEY_team_service for codes 1, 2 and 3; codes 4 and 6
			// send the fixed "s3".
			String team_admin = TeamStyleActivity.lookupService( chatMessage.getNick() );

			// The record leaves the notification list whichever screen opens next.
			outer.activity.records.remove(position);
			String time = chatMessage.getTime();
			Intent intent = new Intent(outer.activity.getApplicationContext(),
					ChatActivity.class);
			Bundle bundle = new Bundle();
			JinStore jinStore = new JinStore(outer.activity
					.getApplicationContext());
			// The store stays open through every branch and is closed once at the end, after any
			// startActivity call.
			jinStore.open();

			// Code 1 saves the nick and sends it as both group name and name, with phone "1" and
			// member group "0".
			if (time.equals("1")) {
				jinStore.saveRecord(chatMessage.getNick(), "1", "0", "0", "无",
						"无");
				bundle.putString("KEY_GroupName", chatMessage.getNick());
				bundle.putString("KEY_Name", chatMessage.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", team_admin);
			} else if (time.equals("2")) {
				// Code 2 expects the content to hold an 11-character phone, one separator
				// character, then a name ending at ")". Example: "12345678901(AB)" gives phone
				// substring(0, 11) = "12345678901" and name substring(12, 14) = "AB". Shorter
				// content, or content with no ")" at or after index 12, throws.
				jinStore.saveRecord(chatMessage.getNick(), chatMessage
						.getContent().substring(0, 11), "0", "0", "无",
						chatMessage.getContent().substring(12,
								chatMessage.getContent().indexOf(")")));
				bundle.putString("KEY_GroupName", chatMessage.getNick());
				bundle.putString("KEY_Name", chatMessage.getContent()
						.substring(12,
								chatMessage.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", chatMessage.getContent()
						.substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", team_admin);

			} else if (time.equals("3")) {
				// Code 3 treats the content as a group: it is saved and sent as both name and
				// member group, with phone "1".
				jinStore.saveRecord(chatMessage.getNick(), "1", chatMessage
						.getContent(), "0", "无", chatMessage.getContent());
				bundle.putString("KEY_GroupName", chatMessage.getNick());
				bundle.putString("KEY_Name", chatMessage.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", chatMessage.getContent());
				bundle.putString("KEY_team_service",team_admin);

			} else if (time.equals("4")) {

				// Code 4 saves under the fixed name JustForSystem, always sends service "s3", and
				// parses the content the same way as code 2.
				bundle.putString("KEY_GroupName", chatMessage.getNick());

				// pending chooses both the saved role and the name prefix: true gives the 求助者
				// prefix with role 客人, and false gives 客服在线 with role 客服.
				if (outer.activity.pending == true) {

					bundle
							.putString(
									"KEY_Name",
									"[求助者]"
											+ chatMessage
													.getContent()
													.substring(
															12,
															chatMessage
																	.getContent()
																	.indexOf(")")));

					jinStore.saveRecord("JustForSystem", chatMessage
							.getContent().substring(0, 11), "0", "无", "客人",
							chatMessage.getContent().substring(12,
									chatMessage.getContent().indexOf(")")));

				} else {
					jinStore.saveRecord("JustForSystem", chatMessage
							.getContent().substring(0, 11), "0", "无", "客服",
							chatMessage.getContent().substring(12,
									chatMessage.getContent().indexOf(")")));

					bundle
							.putString(
									"KEY_Name",
									"[客服在线]"
											+ chatMessage
													.getContent()
													.substring(
															12,
															chatMessage
																	.getContent()
																	.indexOf(")")));

				}

				bundle.putString("KEY_Phone", chatMessage.getContent()
						.substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");

			} else if (time.equals("6")) { // 商聊

				// Code 6 saves through BusinessDao, which is opened and closed inside this branch,
				// under group "business". It then fills the bundle like code 4, using the 商聊
				// prefix.
				BusinessDao businessDao = new BusinessDao(outer.activity.getApplicationContext());
				businessDao.open();
				businessDao.saveRecord("business",chatMessage.getContent().substring(0, 11)
						,"0", "无", "商海", 
						chatMessage.getContent().substring(12,chatMessage.getContent().indexOf(")")));
				businessDao.close();

				bundle.putString("KEY_GroupName", "business");

				bundle.putString("KEY_Name", "[商聊]"
						+ chatMessage.getContent().substring(12,
								chatMessage.getContent().indexOf(")")));

				bundle.putString("KEY_Phone", chatMessage.getContent().substring(0,
						11));

				bundle.putString("KEY_Member_group", "0");

				bundle.putString("KEY_team_service", "s3");

			}
			// A second chain picks the target. Codes 5 and 7 ignore the bundle. Every other code,
			// including unknown ones, opens ChatActivity with the bundle, which is empty for an
			// unknown code.
			if (time.equals("5")) {
				Intent intentpulic = new Intent();
				intentpulic.setClass(outer.activity.getApplicationContext(),
						publicActivity.class);
				outer.activity.startActivity(intentpulic);
			} else if (time.equals("7")) {
				// Code 7 saves the record's detail under "WF_" plus its id, then passes id, type
				// and info as extras to WFinfoActivity.
				jinStore.saveRecord("WF_" + chatMessage.getDetail().getId(), "0",
						chatMessage.getDetail().getTitle(), chatMessage.getDetail()
								.getId(), chatMessage.getDetail().getType(), chatMessage
								.getDetail().getInfo());
				Intent intentpulic = new Intent();
				intentpulic.setClass(outer.activity.getApplicationContext(),
						WFinfoActivity.class);
				intentpulic.putExtra("id", chatMessage.getDetail().getId());
				intentpulic.putExtra("type", chatMessage.getDetail().getType());
				intentpulic.putExtra("info", chatMessage.getDetail().getInfo());

				outer.activity.startActivity(intentpulic);
			} else {
				intent.putExtras(bundle);
				outer.activity.startActivity(intent);
			}
			jinStore.close();
		} else {
			// When the activity is not ready, the popup is closed the same way, but the record
			// stays in the list and no screen opens.
			if(outer.activity.popup != null) {
				outer.activity.popup.dismiss();
				if(outer.activity.popAdapter != null) {
					TeamStyleActivity.clearPopAdapter(outer.activity);
				}
				TeamStyleActivity.refreshTitle(outer.activity);
			}
			Toast.makeText(outer.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}
	}
}
