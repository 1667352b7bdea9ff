/*
 * Handles a tap on one entry of the activity's popup message list. It closes the popup, removes
 * the tapped entry from popupItems, records the contact through JinStore or, for kind "6",
 * BusinessDao, then opens the screen fitting the kind code read from getTime(). While firstStart
 * is false, the tap only closes the popup and shows a wait-for-upload toast.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;

final class MessageItemClickListener2 implements View.OnClickListener {
	final MessageListAdapter listAdapter;
	/**
	 * Index into popupItems captured when MessageListAdapter bound the row; the entry at this
	 * index is read and then removed.
	 */
	private final int position;

	MessageItemClickListener2(MessageListAdapter adapter, int position) {
		listAdapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		if (listAdapter.activity.firstStart) {
			// The popup is torn down first: dismissed, its adapter detached when one exists, then
			// resetPopupItems is called; the entry is read from popupItems only afterwards.
			if (listAdapter.activity.popupWindow != null) {
				listAdapter.activity.popupWindow.dismiss();
				if (listAdapter.activity.popupAdapter != null) {
					shmaninfoActivity.detachPopupAdapter(listAdapter.activity);
				}

				shmaninfoActivity.resetPopupItems(listAdapter.activity);
			}

			ChatMessage aMessage = (ChatMessage) listAdapter.activity.popupItems
					.get(position);
			// The team service is resolved from the nick before the entry is removed; kinds "1",
			// "2" and "3" pass it on, while "4" and "6" use the fixed value "s3".
			String teamService = shmaninfoActivity.resolveTeamService(aMessage.getNick());
			// Removing here shifts every later entry down by one index.
			listAdapter.activity.popupItems.remove(position);
			String msgType = aMessage.getTime();
			Intent chatIntent = new Intent(listAdapter.activity.getApplicationContext(),
					ChatActivity.class);
			Bundle chatBundle = new Bundle();
			// Opened for every kind, including "5" and "6", which write nothing to it; it is
			// closed once the target screen has been started.
			JinStore recentStore = new JinStore(listAdapter.activity.getApplicationContext());
			recentStore.open();
			// content starts with an 11-digit phone number; the name follows after one separator, up to ")"
			if (msgType.equals("1")) {
				recentStore.saveRecord(aMessage.getNick(), "1", "0", "0", "无", "无");
				chatBundle.putString("KEY_GroupName", aMessage.getNick());
				chatBundle.putString("KEY_Name", aMessage.getNick());
				chatBundle.putString("KEY_Phone", "1");
				chatBundle.putString("KEY_Member_group", "0");
				chatBundle.putString("KEY_team_service", teamService);
			} else if (msgType.equals("2")) {
				recentStore.saveRecord(aMessage.getNick(), aMessage.getContent()
						.substring(0, 11), "0", "0", "无",
						aMessage.getContent().substring(12,
								aMessage.getContent().indexOf(")")));
				chatBundle.putString("KEY_GroupName", aMessage.getNick());
				chatBundle.putString(
						"KEY_Name",
						aMessage.getContent().substring(12,
								aMessage.getContent().indexOf(")")));
				chatBundle.putString("KEY_Phone", aMessage.getContent()
						.substring(0, 11));
				chatBundle.putString("KEY_Member_group", "0");
				chatBundle.putString("KEY_team_service", teamService);
			} else if (msgType.equals("3")) {
				recentStore.saveRecord(aMessage.getNick(), "1",
						aMessage.getContent(), "0", "无",
						aMessage.getContent());
				chatBundle.putString("KEY_GroupName", aMessage.getNick());
				chatBundle.putString("KEY_Name", aMessage.getContent());
				chatBundle.putString("KEY_Phone", "1");
				chatBundle.putString("KEY_Member_group", aMessage.getContent());
				chatBundle.putString("KEY_team_service", teamService);
			} else if (msgType.equals("4")) {
				chatBundle.putString("KEY_GroupName", aMessage.getNick());
				// flagH picks the role: when set, the name gets "[求助者]" and saveRecord receives
				// "客人", otherwise "[客服在线]" and "客服"; both records use the group "JustForSystem".
				if (listAdapter.activity.flagH) {
					chatBundle
							.putString(
									"KEY_Name",
									"[求助者]"
											+ aMessage
													.getContent()
													.substring(
															12,
															aMessage.getContent()
																	.indexOf(")")));
					recentStore.saveRecord("JustForSystem", aMessage
							.getContent().substring(0, 11), "0",
							"无", "客人", aMessage.getContent().substring(
									12,
									aMessage.getContent().indexOf(")")));
				} else {
					recentStore.saveRecord("JustForSystem", aMessage
							.getContent().substring(0, 11), "0",
							"无", "客服", aMessage.getContent().substring(
									12,
									aMessage.getContent().indexOf(")")));
					chatBundle
							.putString(
									"KEY_Name",
									"[客服在线]"
											+ aMessage
													.getContent()
													.substring(
															12,
															aMessage.getContent()
																	.indexOf(")")));
				}

				chatBundle.putString("KEY_Phone", aMessage.getContent()
						.substring(0, 11));
				chatBundle.putString("KEY_Member_group", "0");
				chatBundle.putString("KEY_team_service", "s3");
			} else if (msgType.equals("6")) {
				// Kind "6" writes to the business store under the fixed group "business" instead
				// of to JinStore, and opens the chat with a "[商聊]" name prefix.
				BusinessDao businessDao = new BusinessDao(listAdapter.activity.getApplicationContext());
				businessDao.open();
				businessDao.saveRecord("business",
						aMessage.getContent().substring(0, 11), "0",
						"无", "商海",
						aMessage.getContent().substring(12,
								aMessage.getContent().indexOf(")")));
				businessDao.close();
				chatBundle.putString("KEY_GroupName",
						"business");
				chatBundle.putString(
						"KEY_Name",
						"[商聊]"
								+ aMessage.getContent().substring(
										12,
										aMessage.getContent().indexOf(")")));
				chatBundle.putString("KEY_Phone", aMessage.getContent()
						.substring(0, 11));
				chatBundle.putString("KEY_Member_group", "0");
				chatBundle.putString("KEY_team_service", "s3");
			}

			// Kinds "5" and "7" open their own screens and ignore chatBundle; any other value
			// starts ChatActivity with whatever the chain above put in the bundle, which is empty
			// for an unmatched kind.
			if (msgType.equals("5")) {
				Intent Intent1 = new Intent();
				Intent1.setClass(listAdapter.activity.getApplicationContext(),
						publicActivity.class);
				listAdapter.activity.startActivity(Intent1);
			} else if (msgType.equals("7")) {
				// Kind "7" stores the detail under "WF_" plus its id, so id "42" gives "WF_42",
				// and passes id, type and info to WFinfoActivity as extras.
				recentStore.saveRecord("WF_" + aMessage.getDetail().getId(), "0",
						aMessage.getDetail().getTitle(), aMessage
								.getDetail().getId(), aMessage
								.getDetail().getType(), aMessage.getDetail()
								.getInfo());
				Intent Intent2 = new Intent();
				Intent2.setClass(listAdapter.activity.getApplicationContext(),
						WFinfoActivity.class);
				Intent2.putExtra("id", aMessage.getDetail()
						.getId());
				Intent2.putExtra("type", aMessage.getDetail()
						.getType());
				Intent2.putExtra("info", aMessage.getDetail()
						.getInfo());
				listAdapter.activity.startActivity(Intent2);
			} else {
				chatIntent.putExtras(chatBundle);
				listAdapter.activity.startActivity(chatIntent);
			}

			recentStore.close();
		} else {
			// Without firstStart the popup is torn down the same way, but no entry is removed and
			// nothing is opened.
			if (listAdapter.activity.popupWindow != null) {
				listAdapter.activity.popupWindow.dismiss();
				if (listAdapter.activity.popupAdapter != null) {
					shmaninfoActivity.detachPopupAdapter(listAdapter.activity);
				}

				shmaninfoActivity.resetPopupItems(listAdapter.activity);
			}

			Toast.makeText(listAdapter.activity.getApplicationContext(),
					"文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}

	}
}
