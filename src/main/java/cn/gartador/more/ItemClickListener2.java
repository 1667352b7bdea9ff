/*
 * Handles a tap on a row of the message popup: it closes the popup, removes the row from the
 * activity's cachedItems and opens the screen for the row's kind. The kind code is read from the
 * message's time field. Codes 1 to 4 and 6 store a record and open ChatActivity with a bundle, 5
 * opens publicActivity, and 7 stores a flow record and opens WFinfoActivity. While canLoad is
 * false nothing is opened and a toast asks the user to wait.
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

final class ItemClickListener2 implements View.OnClickListener { // 列表项的监听器

	final PopAdapter adapter;
	/**
	 * The adapter index captured when PopAdapter bound the row; it indexes cachedItems at click
	 * time.
	 */
	private final int position;

	ItemClickListener2(PopAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.activity.canLoad) {
			// 将popupWindow隐藏起来
			if (adapter.activity.popupWindow != null) {
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popupAdapter != null) {
					shshowActivity.clearPopupAdapter(adapter.activity);
				}
				shshowActivity.clearPopupWindow(adapter.activity);
			}
			// The message is read and its team service code looked up before the row is removed,
			// so position still points at it.
			ChatMessage message = (ChatMessage) adapter.activity.cachedItems.get(position);
			String team_serive = shshowActivity.lookupCode(message.getNick());
			adapter.activity.cachedItems.remove(position);
			// getTime carries the kind code here, not a time; PopAdapter picks the row text from
			// the same field.
			String type = message.getTime();

			Intent intent = new Intent(adapter.activity.getApplicationContext(), ChatActivity.class);
			Bundle bundle = new Bundle();
			// One JinStore stays open across all branches and is closed only after the target
			// screen has been started.
			JinStore recordStore = new JinStore(adapter.activity.getApplicationContext());
			recordStore.open();
			if (type.equals("1")) {
				recordStore.saveRecord(message.getNick(), "1", "0", "0", "无", "无");
				bundle.putString("KEY_GroupName", message.getNick());
				bundle.putString("KEY_Name", message.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", team_serive);
			} else if (type.equals("2")) {
				// Codes 2, 4 and 6 expect an 11-character phone at index 0, one separator at index
				// 11, and the name from index 12 up to the first ')'. For example,
				// "12345678901(Wu)" gives phone "12345678901" and name "Wu".
				recordStore.saveRecord(message.getNick(), message.getContent().substring(0, 11),
						"0", "0", "无", message.getContent().substring(12, message.getContent().indexOf(")")));
				bundle.putString("KEY_GroupName", message.getNick());
				bundle.putString("KEY_Name", message.getContent().substring(12, message.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", team_serive);
			} else if (type.equals("3")) {
				// Code 3 uses the whole content as both the stored name and the member group, with
				// phone "1".
				recordStore.saveRecord(message.getNick(), "1", message.getContent(), "0", "无", message.getContent());
				bundle.putString("KEY_GroupName", message.getNick());
				bundle.putString("KEY_Name", message.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", message.getContent());
				bundle.putString("KEY_team_service", team_serive);
			} else if (type.equals("4")) {
				bundle.putString("KEY_GroupName", message.getNick());
				// isLoaded selects the stored role and the name prefix: "客人" with "[求助者]", otherwise
				// "客服" with "[客服在线]".
				if (adapter.activity.isLoaded) {
					bundle.putString("KEY_Name", "[求助者]" + message.getContent().substring(12, message.getContent().indexOf(")")));
					recordStore.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0", "无", "客人", message.getContent().substring(12, message.getContent().indexOf(")")));
				} else {
					recordStore.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0", "无", "客服", message.getContent().substring(12, message.getContent().indexOf(")")));
					bundle.putString("KEY_Name", "[客服在线]" + message.getContent().substring(12, message.getContent().indexOf(")")));
				}
				bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				// Within code 4, service code "s3" is sent instead of the looked-up one.
				bundle.putString("KEY_team_service", "s3");
			} else if (type.equals("6")) {
				// Code 6 writes to BusinessDao with group "business", as ChatStartClickListener
				// does, and closes it right away.
				BusinessDao businessDao = new BusinessDao(adapter.activity.getApplicationContext());
				businessDao.open();
				businessDao.saveRecord("business", message.getContent().substring(0, 11),
						"0", "无", "商海", message.getContent().substring(12, message.getContent().indexOf(")")));
				businessDao.close();
				bundle.putString("KEY_GroupName", "business");
				bundle.putString("KEY_Name", "[商聊]" + message.getContent().substring(12, message.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");
			}

			if (type.equals("5")) {
				Intent intent1 = new Intent();
				intent1.setClass(adapter.activity.getApplicationContext(), publicActivity.class);
				adapter.activity.startActivity(intent1);
			} else if (type.equals("7")) { // 流程通知
				recordStore.saveRecord("WF_" + message.getDetail().getId(), "0", message.getDetail().getTitle(), 
						message.getDetail().getId(), message.getDetail().getType(), message.getDetail().getInfo());
				
				Intent intent1 = new Intent();
				intent1.setClass(adapter.activity.getApplicationContext(), WFinfoActivity.class);
				intent1.putExtra("id", message.getDetail().getId());
				intent1.putExtra("type", message.getDetail().getType());
				intent1.putExtra("info", message.getDetail().getInfo());
				adapter.activity.startActivity(intent1);
			} else {
				// Every code other than 5 and 7 opens ChatActivity with the bundle built above,
				// which stays empty for a code with no branch.
				intent.putExtras(bundle);
				adapter.activity.startActivity(intent);
			}
			recordStore.close();
		} else {
			// 将popupWindow隐藏起来
			if (adapter.activity.popupWindow != null) {
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popupAdapter != null) {
					shshowActivity.clearPopupAdapter(adapter.activity);
				}
				shshowActivity.clearPopupWindow(adapter.activity);
			}
			// The row stays in cachedItems here, so it can be tapped again later.
			Toast.makeText(adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转",
					Toast.LENGTH_SHORT).show();
		}
	}
}
