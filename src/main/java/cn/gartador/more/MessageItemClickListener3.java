/*
 * Opens a screen when a row of the message popup is tapped. If pendingFlag is false, it only
 * closes the popup and shows a wait toast. Otherwise it closes the popup, removes the tapped
 * message from msgList and writes a record through JinStore, or through BusinessDao for kind 6. It
 * then starts a screen chosen by the kind code from getTime(). Kind 5 opens publicActivity, kind 7
 * opens WFinfoActivity with workflow extras, and every other kind opens ChatActivity with the
 * bundle built here.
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

final class MessageItemClickListener3 implements View.OnClickListener {
	final MessageAdapter3 adapter;
	/**
	 * Position captured when the row was bound; it indexes msgList at click time.
	 */
	private final int position;

	MessageItemClickListener3(MessageAdapter3 adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		if (adapter.activity.pendingFlag) {
			if (adapter.activity.popupWindow != null) {
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popAdapter != null) {
					MoreActivity.clearPopupList(adapter.activity);
				}
				MoreActivity.refreshPopupState(adapter.activity);
			}
			ChatMessage chatMessage = (ChatMessage) adapter.activity.msgList
					.get(this.position);
			String teamService = MoreActivity.teamServiceOf(chatMessage.getNick());
			// The message is removed before any record is written or screen opened, and later
			// items shift to lower indexes.
			adapter.activity.msgList.remove(this.position);
			String kind = chatMessage.getTime();
			intent = new Intent(
					MessageItemClickListener3.this.adapter.activity
							.getApplicationContext(), ChatActivity.class);
			Bundle bundle = new Bundle();
			JinStore store = new JinStore(
					MessageItemClickListener3.this.adapter.activity
							.getApplicationContext());
			// The store stays open through every branch and is closed only after the next screen
			// has been started.
			store.open();
			// Kind 1 is a chat keyed by nick, with phone "1" and member group "0".
			if (kind.equals("1")) {
				store.saveRecord(chatMessage.getNick(), "1", "0",
						"0", "无", "无");
				bundle.putString("KEY_GroupName",
						chatMessage.getNick());
				bundle.putString("KEY_Name", chatMessage.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", teamService);
			} else if (kind.equals("2")) {
				// Content is read as 11 characters, one separator, then a name up to ')'. For
				// "xxxxxxxxxxx(abc)" the phone part is substring(0, 11) = "xxxxxxxxxxx" and the
				// name is "abc".
				store.saveRecord(chatMessage.getNick(), chatMessage
						.getContent().substring(0, 11),
						"0", "0", "无", chatMessage.getContent().substring(
								12, chatMessage.getContent().indexOf(")")));
				bundle.putString("KEY_GroupName",
						chatMessage.getNick());
				bundle.putString("KEY_Name",
						chatMessage.getContent().substring(12,
								chatMessage.getContent().indexOf(")")));
				bundle.putString("KEY_Phone",
						chatMessage.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", teamService);
			} else if (kind.equals("3")) {
				// Kind 3 uses the whole content as both the name and the member group.
				store.saveRecord(chatMessage.getNick(), "1",
						chatMessage.getContent(), "0", "无",
						chatMessage.getContent());
				bundle.putString("KEY_GroupName",
						chatMessage.getNick());
				bundle.putString("KEY_Name", chatMessage.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", chatMessage
						.getContent());
				bundle.putString("KEY_team_service", teamService);
			} else if (kind.equals("4")) {
				bundle.putString("KEY_GroupName",
						chatMessage.getNick());
				// popupShowing selects which role text (客人 or 客服) is saved and which prefix goes
				// before the name in KEY_Name.
				if (MessageItemClickListener3.this.adapter.activity.popupShowing) {
					bundle.putString("KEY_Name", "[求助者]"
							+ chatMessage.getContent().substring(12,
									chatMessage.getContent().indexOf(")")));
					store.saveRecord("JustForSystem",
							chatMessage.getContent().substring(0, 11),
							"0", "无", "客人", chatMessage.getContent()
									.substring(12,
											chatMessage.getContent().indexOf(")")));
				} else {
					store.saveRecord("JustForSystem",
							chatMessage.getContent().substring(0, 11),
							"0", "无", "客服", chatMessage.getContent().substring(
									12, chatMessage.getContent().indexOf(")")));
					bundle.putString("KEY_Name", "[客服在线]" + chatMessage.getContent().substring(12,
							chatMessage.getContent().indexOf(")")));
				}
				bundle.putString("KEY_Phone", chatMessage.getContent()
						.substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				// Kinds 4 and 6 use the fixed team service "s3" instead of the value looked up
				// from the nick.
				bundle.putString("KEY_team_service", "s3");

			} else if (kind.equals("6")) {
				// Kind 6 writes through its own BusinessDao, opened and closed around this one
				// save, under the group name "business".
				BusinessDao businessDao = new BusinessDao(
						MessageItemClickListener3.this.adapter.activity
								.getApplicationContext());
				businessDao.open();
				businessDao.saveRecord("business", chatMessage
						.getContent().substring(0, 11), "0", "无",
						"商海",
						chatMessage.getContent().substring(12,
								chatMessage.getContent().indexOf(")")));
				businessDao.close();
				bundle.putString("KEY_GroupName",
						"business");
				bundle.putString("KEY_Name", "[商聊]"
						+ chatMessage.getContent().substring(12,
								chatMessage.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", chatMessage.getContent()
						.substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");
			}
			// Kinds 5 and 7 ignore the ChatActivity intent and bundle. Any other kind, including
			// an unknown one, falls through to ChatActivity, with an empty bundle if no branch
			// above filled it.
			if (kind.equals("5")) {
				Intent targetIntent = new Intent();
				targetIntent.setClass(
						MessageItemClickListener3.this.adapter.activity
								.getApplicationContext(),
						publicActivity.class);
				MessageItemClickListener3.this.adapter.activity
						.startActivity(targetIntent);
			}else if (kind.equals("7")) {
				// Kind 7 stores the workflow entry under "WF_" plus its id before opening
				// WFinfoActivity with id, type and info extras.
				store.saveRecord("WF_"+chatMessage.getDetail().getId(), "0", chatMessage.getDetail().getTitle(), chatMessage.getDetail().getId(),chatMessage.getDetail().getType(), chatMessage.getDetail().getInfo());
				Intent targetIntent = new Intent();
				targetIntent.setClass(
						MessageItemClickListener3.this.adapter.activity
								.getApplicationContext(),
						WFinfoActivity.class);
				targetIntent.putExtra("id", chatMessage.getDetail().getId());
				targetIntent.putExtra("type", chatMessage.getDetail().getType());
				targetIntent.putExtra("info", chatMessage.getDetail().getInfo());
				MessageItemClickListener3.this.adapter.activity
				.startActivity(targetIntent);
			}else {
				intent.putExtras(bundle);
				MessageItemClickListener3.this.adapter.activity
						.startActivity(intent);
			}
			store.close();
		} else {
			// Without pendingFlag the popup is still closed, but no message is removed and nothing
			// is stored.
			if (MessageItemClickListener3.this.adapter.activity.popupWindow != null) {
				MessageItemClickListener3.this.adapter.activity.popupWindow.dismiss();
				if (MessageItemClickListener3.this.adapter.activity.popAdapter != null) {
					MoreActivity.clearPopupList(MessageItemClickListener3.this.adapter.activity);
				}
				MoreActivity.refreshPopupState(MessageItemClickListener3.this.adapter.activity);
			}
			Toast.makeText(MessageItemClickListener3.this.adapter.activity
					.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
