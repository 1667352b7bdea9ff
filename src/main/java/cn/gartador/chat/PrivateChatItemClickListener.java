/*
 * Turns a tap on a group member row into a private chat. The row text is parsed for a phone, a
 * name and a number, a record is saved through JinStore, and a new chat activity is started with
 * those values before the current one finishes. Tapping one's own row only shows a toast.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.util.AppConfig;

final class PrivateChatItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	PrivateChatItemClickListener(ChatActivity chatactivity) {
		super();
		chatActivity = chatactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		chatActivity.selectedItem = (String) chatActivity.groupListView
				.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		String numberText = "1";
		// Rows are read as the phone, then '(' name ')', then '[' and the number; e.g.
		// 'u1(Tom)[12-x' gives phone 'u1', name 'Tom' and number '12'. The row must contain '('
		// and ')', since the substrings below sit outside the try.
		int nameStart = chatActivity.selectedItem.indexOf("(");
		int nameEnd = chatActivity.selectedItem.indexOf(")");
		int numberStart = chatActivity.selectedItem.indexOf(")[") + 2;
		int firstDash = chatActivity.selectedItem.indexOf("-");
		int secondDash = chatActivity.selectedItem.indexOf("-", firstDash + 1);
		int braceStart = chatActivity.selectedItem.indexOf("{");
		// 普通条目取 ")[" 之后的数字，图片条目取第三个 "-" 与 "{" 之间的内容，解析失败时为 "1"
		try {
			int thirdDash = chatActivity.selectedItem.indexOf("-", secondDash + 1);
			if (chatActivity.selectedItem.indexOf("jpg") == -1) {
				if (secondDash != -1) {
					// A substring that is not a whole integer, e.g. '12-3' when a second '-'
					// exists, throws and falls back to '1'.
					numberText = String.valueOf(Integer.parseInt(chatActivity.selectedItem
							.substring(numberStart, secondDash)));
				} else {
					numberText = String.valueOf(Integer.parseInt(chatActivity.selectedItem
							.substring(numberStart, firstDash)));
				}
			} else {
				numberText = "1";
				if (thirdDash != -1) {
					numberText = chatActivity.selectedItem.substring(thirdDash + 1, braceStart);
				} else {
					numberText = "1";
				}
			}
		} catch (Exception exception) {
			numberText = "1";
		}
		String phone = chatActivity.selectedItem.substring(0, nameStart);
		if (!phone.equals(AppConfig.getUserId())) {
			JinStore jinstore = new JinStore(chatActivity);
			// The store is opened and closed around the single save.
			jinstore.open();
			jinstore.saveRecord(
					chatActivity.chatId, phone,
					"0", String.valueOf(numberText), "无",
					chatActivity.selectedItem.substring(nameStart + 1, nameEnd));
			jinstore.close();
			bundle.putString(
					"KEY_GroupName",
					chatActivity.chatId);
			bundle.putString(
					"KEY_Name",
					chatActivity.selectedItem.substring(nameStart + 1, nameEnd));
			bundle.putString("KEY_Phone",
					phone);
			bundle.putString(
					"KEY_Member_group", "0");
			bundle.putString(
					"KEY_team_service",
					chatActivity.service);
			Intent intent = new Intent(ActivityNames.chatActivity);
			intent.putExtras(bundle);
			chatActivity.startActivity(intent);
			chatActivity.finish();
		} else {
		    Toast.makeText(chatActivity, "不能与自己进行私聊", Toast.LENGTH_SHORT).show();
		}
	}

	final ChatActivity chatActivity;
}
