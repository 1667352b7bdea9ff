/*
 * Handles a click on one row of the chat list. When the activity's reloadPending is set, it closes
 * any popup, removes the clicked message, and uses the message's getTime() value as a code: codes
 * 1 to 4 and 6 save a record and fill chat extras, 5 opens publicActivity, 7 saves a record and
 * opens WFinfoActivity, and all others open ChatActivity. When reloadPending is not set, it only
 * closes the popup and shows an upload-in-progress toast.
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
 * 聊天列表ListView的点击监听
 * 
 */
final class QuestLjItemClick implements View.OnClickListener {
	final MessageAdapter owner;
	/**
	 * Index into activity.messages, captured once when the listener is made; if the list shifts
	 * later, the click acts on whatever message sits there.
	 */
	private final int position;

	QuestLjItemClick(MessageAdapter messageAdapter, int position) {
		this.owner = messageAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Navigation happens only while reloadPending is true; the else branch keeps the message
		// and just tells the user to wait.
		if (this.owner.activity.reloadPending) {
			if (this.owner.activity.popup != null) {
				this.owner.activity.popup.dismiss();
				if (this.owner.activity.popAdapter != null) {
					questLjActivity.resetPopAdapter(this.owner.activity);
				}
				questLjActivity.resetPopup(this.owner.activity);
			}
			// The team service lookup uses the nick before the message is removed from the list.
			ChatMessage msg = (ChatMessage) this.owner.activity.messages.get(this.position);
			String team_service = questLjActivity.lookupTeamService(msg.getNick());
			// The message is removed on every click that reaches this branch, whatever its code
			// turns out to be.
			this.owner.activity.messages.remove(this.position);
			Intent chat = new Intent(this.owner.activity.getApplicationContext(), ChatActivity.class);
			Bundle extra = new Bundle();
			JinStore store = new JinStore(this.owner.activity.getApplicationContext());
			store.open();
			String code = msg.getTime();
			if (code.equals("1")) {
				store.saveRecord(msg.getNick(), "1", "0", "0", "无", "无");
				extra.putString("KEY_GroupName", msg.getNick());
				extra.putString("KEY_Name", msg.getNick());
				extra.putString("KEY_Phone", "1");
				extra.putString("KEY_Member_group", "0");
				extra.putString("KEY_team_service", team_service);
			} else if (code.equals("2")) {
				// Content has a fixed layout: characters 0 to 10 are the phone, and the name runs
				// from index 12 up to the first ")"; for example "12345678901(Bob)" gives phone
				// "12345678901" and name "Bob". Content shorter than 12 characters, or with no ")"
				// after index 12, makes substring throw.
				store.saveRecord(msg.getNick(), msg.getContent().substring(0, 11), "0", "0", "无", msg.getContent()
						.substring(12, msg.getContent().indexOf(")")));
				extra.putString("KEY_GroupName", msg.getNick());
				extra.putString("KEY_Name", msg.getContent().substring(12, msg.getContent().indexOf(")")));
				extra.putString("KEY_Phone", msg.getContent().substring(0, 11));
				extra.putString("KEY_Member_group", "0");
				extra.putString("KEY_team_service", team_service);
			} else if (code.equals("3")) {
				// For code "3" the whole content serves as both the display name and the member
				// group, while the phone is fixed to "1".
				store.saveRecord(msg.getNick(), "1", msg.getContent(), "0", "无", msg.getContent());
				extra.putString("KEY_GroupName", msg.getNick());
				extra.putString("KEY_Name", msg.getContent());
				extra.putString("KEY_Phone", "1");
				extra.putString("KEY_Member_group", msg.getContent());
				extra.putString("KEY_team_service", team_service);
			} else if (code.equals("4")) {
				extra.putString("KEY_GroupName", msg.getNick());
				// unusedFlag chooses the role saved under "JustForSystem": set gives the
				// help-seeker label with role 客人, clear gives the online-service label with role
				// 客服.
				if (this.owner.activity.unusedFlag) {
					extra.putString("KEY_Name", "[求助者]"
							+ msg.getContent().substring(12, msg.getContent().indexOf(")")));
					store.saveRecord("JustForSystem", msg.getContent().substring(0, 11), "0", "无", "客人", msg.getContent()
							.substring(12, msg.getContent().indexOf(")")));
				} else {
					store.saveRecord("JustForSystem", msg.getContent().substring(0, 11), "0", "无", "客服", msg.getContent()
							.substring(12, msg.getContent().indexOf(")")));
					extra.putString("KEY_Name", "[客服在线]"
							+ msg.getContent().substring(12, msg.getContent().indexOf(")")));
				}
				extra.putString("KEY_Phone", msg.getContent().substring(0, 11));
				extra.putString("KEY_Member_group", "0");
				extra.putString("KEY_team_service", "s3");
			} else if (code.equals("6")) {
				// Code "6" saves to BusinessDao under "business" instead of JinStore, using the
				// same phone and name layout as code "2".
				BusinessDao bg = new BusinessDao(this.owner.activity.getApplicationContext());
				bg.open();
				bg.saveRecord("business", msg.getContent().substring(0, 11), "0", "无", "商海", msg.getContent().substring(
						12, msg.getContent().indexOf(")")));
				bg.close();
				extra.putString("KEY_GroupName", "business");
				extra.putString("KEY_Name", "[商聊]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
				extra.putString("KEY_Phone", msg.getContent().substring(0, 11));
				extra.putString("KEY_Member_group", "0");
				extra.putString("KEY_team_service", "s3");
			}
			// Every code other than "5" and "7" opens ChatActivity. An unmatched code opens it
			// with empty extras.
			if (code.equals("5")) {
				// Code "5" opens publicActivity without extras and saves nothing.
				Intent intent = new Intent();
				intent.setClass(this.owner.activity.getApplicationContext(), publicActivity.class);
				this.owner.activity.startActivity(intent);
			} else if (code.equals("7")) {
				// The record key is "WF_" plus the detail id, and the same id, type and info are
				// passed to WFinfoActivity.
				store.saveRecord("WF_" + msg.getDetail().getId(), "0", msg.getDetail().getTitle(), msg.getDetail().getId(), msg.getDetail()
						.getType(), msg.getDetail().getInfo());
				Intent intent = new Intent();
				intent.setClass(this.owner.activity.getApplicationContext(), WFinfoActivity.class);
				intent.putExtra("id", msg.getDetail().getId());
				intent.putExtra("type", msg.getDetail().getType());
				intent.putExtra("info", msg.getDetail().getInfo());
				this.owner.activity.startActivity(intent);
			} else {
				chat.putExtras(extra);
				this.owner.activity.startActivity(chat);
			}
			// bg is opened and closed inside code "6". store stays open until here so code "7" can
			// still save through it.
			store.close();
		} else {
			// Even when navigation is blocked, the popup is still dismissed and its adapter reset,
			// so it does not stay on screen behind the toast.
			if (this.owner.activity.popup != null) {
				this.owner.activity.popup.dismiss();
				if (this.owner.activity.popAdapter != null) {
					questLjActivity.resetPopAdapter(this.owner.activity);
				}
				questLjActivity.resetPopup(this.owner.activity);
			}
			Toast.makeText(this.owner.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}
	}
}
