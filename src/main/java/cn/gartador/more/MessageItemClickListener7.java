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

/**
 * Opens the conversation for a tapped message and removes that message from cachedMessages. Kinds
 * 1 to 4 and 6 go to ChatActivity, 5 goes to publicActivity, and 7 goes to WFinfoActivity.
 */
final class MessageItemClickListener7 implements View.OnClickListener {
	final MessageListAdapter9 owner;
	private final int position;

	MessageItemClickListener7(MessageListAdapter9 adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		Bundle bundle;
		JinStore store;
		BusinessDao businessDao;
		// When enabled is false, nothing opens and the message stays in the list.
		if (this.owner.activity.enabled) {
			if (this.owner.activity.popup != null) {
				this.owner.activity.popup.dismiss();
				if (this.owner.activity.popAdapter != null) {
					hodgeActivity.clearPopAdapter(this.owner.activity);
				}
				hodgeActivity.clearPopup(this.owner.activity);
			}
			ChatMessage message = (ChatMessage) this.owner.activity.cachedMessages
					.get(position);
			hodgeActivity activity = this.owner.activity;
			// Looked up from the nick before the message is removed.
			String teamService = hodgeActivity.lookupCode(message
					.getNick());
			// The removal uses the bind-time position, so that position must still index this
			// message.
			this.owner.activity.cachedMessages
					.remove(position);
			String kind = message.getTime();
			intent = new Intent(
					this.owner.activity.getApplicationContext(),
					ChatActivity.class);
			bundle = new Bundle();
			store = new JinStore(
					this.owner.activity.getApplicationContext());
			// Opened for every kind and closed after the next activity starts.
			store.open();
			if (kind.equals("1")) {
				store.saveRecord(message.getNick(), "1", "0", "0",
						"无", "无");
				bundle.putString("KEY_GroupName", message.getNick());
				bundle.putString("KEY_Name", message.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", teamService);

			} else if (kind.equals("2")) { // 1对1个人信息


				// For kinds 2, 4 and 6 the content holds 11 characters of phone, one separator,
				// then the name up to ")". For example, "12345678901(abc)" gives phone
				// "12345678901" and name "abc".
				String name = message.getContent().substring(
						12,
						message.getContent().indexOf(")"));
				store.saveRecord(message.getNick(), message
						.getContent().substring(0, 11), "0", "0", "无", name);
				bundle.putString("KEY_GroupName", message.getNick());
				bundle.putString("KEY_Name", name);
				bundle.putString("KEY_Phone", message.getContent()
						.substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", teamService);

			} else if (kind.equals("3")) {// 组趣聊信息
				store.saveRecord(message.getNick(), "1",
						message.getContent(), "0", "无",
						message.getContent());
				bundle.putString("KEY_GroupName", message.getNick());
				bundle.putString("KEY_Name", message.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group",
						message.getContent());
				bundle.putString("KEY_team_service", teamService);

			} else if (kind.equals("4")) { // 客服信息
				bundle.putString("KEY_GroupName", message.getNick());
				// listening picks the role: "[求助者]" with "客人", otherwise "[客服在线]" with "客服".
				if (this.owner.activity.listening) {
					bundle.putString("KEY_Name",
							"[求助者]"
									+ message.getContent().substring(
											12,
											message.getContent().indexOf(")")));
					store.saveRecord("JustForSystem", message
							.getContent().substring(0, 11), "0", "无", "客人",
							message.getContent().substring(
									12,
									message.getContent().indexOf(")")));
				} else {
					store.saveRecord("JustForSystem", message
							.getContent().substring(0, 11), "0", "无", "客服",
							message.getContent().substring(
									12,
									message.getContent().indexOf(")")));
					bundle.putString("KEY_Name",
							"[客服在线]"
									+ message.getContent().substring(12, message.getContent().indexOf(")")));
				}
				bundle.putString("KEY_Phone", message.getContent()
						.substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");

			} else if (kind.equals("6")) { // 商聊信息
				// Business chats go to their own DAO, opened and closed here, under the group
				// "business".
				businessDao = new BusinessDao(
						this.owner.activity.getApplicationContext());
				businessDao.open();
				businessDao.saveRecord("business", message.getContent()
						.substring(0, 11), "0", "无", "商海", message
						.getContent().substring(
								12,
								message.getContent().indexOf(")")));
				businessDao.close();
				bundle.putString("KEY_GroupName", "business");
				bundle.putString("KEY_Name", "[商聊]"
						+ message.getContent().substring(
								12,
								message.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", message.getContent()
						.substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");

			}
			// Kinds 5 and 7 ignore the bundle built above. Any other kind starts ChatActivity, and
			// an unknown kind passes an empty bundle.
			if (kind.equals("5")) {
				Intent publicIntent = new Intent();
				publicIntent.setClass(
						this.owner.activity.getApplicationContext(),
						publicActivity.class);
				this.owner.activity.startActivity(publicIntent);
			} else if (kind.equals("7")) {
				// Workflow records are keyed "WF_" plus the detail id, so id "42" gives "WF_42".
				store.saveRecord(
						"WF_" + message.getDetail().getId(), "0",
						message.getDetail().getTitle(), message.getDetail().getId(),
						message.getDetail().getType(), message.getDetail().getInfo());
				Intent flowIntent = new Intent();
				flowIntent.setClass(
						this.owner.activity.getApplicationContext(),
						WFinfoActivity.class);
				flowIntent.putExtra("id", message.getDetail().getId());
				flowIntent.putExtra("type", message.getDetail().getType());
				flowIntent.putExtra("info", message.getDetail().getInfo());
				this.owner.activity.startActivity(flowIntent);
			} else {
				intent.putExtras(bundle);
				this.owner.activity.startActivity(intent);
			}
			store.close();
		} else {
			if (this.owner.activity.popup != null) {
				this.owner.activity.popup
						.dismiss();
				if (this.owner.activity.popAdapter != null) {
					hodgeActivity.clearPopAdapter(this.owner.activity);
				}
				hodgeActivity.clearPopup(this.owner.activity);
			}
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this.owner.activity.getApplicationContext(),
					"文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}
	}
}
