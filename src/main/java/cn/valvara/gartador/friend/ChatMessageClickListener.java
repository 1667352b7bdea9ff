/*
 * Handles a tap on a pending-message row: it closes the popup, takes the message out of cacheList,
 * records the conversation in a local store and opens the matching screen. Kinds 1, 2, 3, 4 and 6
 * open ChatActivity with a bundle of group name, name, phone, member group and team service. Kind
 * 5 opens publicActivity, and kind 7 opens WFinfoActivity with the detail's id, type and info.
 * When dialogShown is false, the popup is closed and a toast is shown, and the message stays in
 * the list.
 */
package cn.valvara.gartador.friend;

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

final class ChatMessageClickListener implements View.OnClickListener {

	final ChatMessageAdapter adapter;
	private final int position;

	ChatMessageClickListener(ChatMessageAdapter adapter2, int position) {
		this.adapter = adapter2;
		this.position = position;
	}

	public void onClick(View view)
	{
		if (this.adapter.activity.dialogShown)
		{
			Intent targetIntent;
			// The popup is dismissed and its adapter and state are reset before the list entry
			// under it is removed.
			if (this.adapter.activity.popupWindow != null)
			{
				this.adapter.activity.popupWindow.dismiss();

				if (this.adapter.activity.popupAdapter != null) {
					GRActivity.resetPopupAdapter(this.adapter.activity);
				}
				GRActivity.resetPopupState(this.adapter.activity);
			}

			ChatMessage msg = (ChatMessage)this.adapter.activity.cacheList.get(position);
			// The team service is looked up from the nickname. Kinds 4 and 6 ignore it and send
			// "s3" instead.
			String strTeam = GRgetActivity.getTeamService(msg.getNick());

			// The message was read just above, so removing it now is safe for this tap. It is
			// removed before navigation, so an opened message no longer shows in the list.
			this.adapter.activity.cacheList.remove(position);

			String strType = msg.getTime();

			Intent intent = new Intent(this.adapter.activity.getApplicationContext(), ChatActivity.class);
			Bundle bundle = new Bundle();

			JinStore jinStore = new JinStore(this.adapter.activity.getApplicationContext());
			// The store stays open across every branch and is closed only after the target
			// activity has been started.
			jinStore.open();

			if (strType.equals("1"))
			{

				jinStore.saveRecord(msg.getNick(), "1", "0", "0", "无", "无");

				bundle.putString("KEY_GroupName", msg.getNick());
				bundle.putString("KEY_Name", msg.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", strTeam);

			}
			else if (strType.equals("2"))
			{
				// The first 11 characters become the phone field, and the text from index 12 up to
				// the first ')' becomes the name. For example, "12345678901(Li)" gives
				// "12345678901" and "Li".
				jinStore.saveRecord(msg.getNick(), msg.getContent().substring(0, 11), "0", "0", "无",
					msg.getContent().substring(12, msg.getContent().indexOf(")")));

				bundle.putString("KEY_GroupName", msg.getNick());
				bundle.putString("KEY_Name", msg.getContent().substring(12, msg.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", msg.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", strTeam);

			}
			else if (strType.equals("3"))
			{

				jinStore.saveRecord(msg.getNick(), "1", msg.getContent(), "0", "无", msg.getContent());

				bundle.putString("KEY_GroupName", msg.getNick());
				bundle.putString("KEY_Name", msg.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", msg.getContent());
				bundle.putString("KEY_team_service", strTeam);
			}
			else if (strType.equals("4"))
			{
				bundle.putString("KEY_GroupName", msg.getNick());

				// The pending flag chooses both the name prefix and the role string saved with the
				// record.
				if (this.adapter.activity.pending)
				{
					bundle.putString("KEY_Name", "[求助者]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));

					jinStore.saveRecord("JustForSystem", msg.getContent().substring(0, 11), "0", "无", "客人", msg.getContent().substring(12, msg.getContent().indexOf(")")));

				}
				else
				{
					jinStore.saveRecord("JustForSystem", msg.getContent().substring(0, 11), "0", "无", "客服", msg.getContent().substring(12, msg.getContent().indexOf(")")));

					bundle.putString("KEY_Name",
						"[客服在线]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
				}

				bundle.putString("KEY_Phone", msg.getContent().substring(0, 11));

				bundle.putString("KEY_Member_group", "0");

				bundle.putString("KEY_team_service", "s3");
			}
			else if (strType.equals("6"))
			{
				BusinessDao businessDao = new BusinessDao(this.adapter.activity.getApplicationContext());
				// Kind 6 is saved through its own BusinessDao, opened and closed right here, under
				// the fixed group name "business".
				businessDao.open();
            
				businessDao.saveRecord("business", msg.getContent().substring(0, 11), "0", "无", "商海", msg.getContent().substring(12, msg.getContent().indexOf(")")));
				businessDao.close();

				bundle.putString("KEY_GroupName", "business");
				bundle.putString("KEY_Name", "[商聊]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", msg.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");
			}

			if (strType.equals("5"))
			{
				targetIntent = new Intent();
				targetIntent.setClass(this.adapter.activity.getApplicationContext(), publicActivity.class);
            
				this.adapter.activity.startActivity(targetIntent);
			}
			else if (strType.equals("7"))
			{
				// The record key is "WF_" plus the detail id, so id "42" gives "WF_42".
				jinStore.saveRecord("WF_" + msg.getDetail().getId(), "0", msg.getDetail().getTitle(), msg.getDetail().getId(), msg.getDetail().getType(), msg.getDetail().getInfo());

				targetIntent = new Intent();
				targetIntent.setClass(this.adapter.activity.getApplicationContext(), WFinfoActivity.class);
				targetIntent.putExtra("id", msg.getDetail().getId());
				targetIntent.putExtra("type", msg.getDetail().getType());
				targetIntent.putExtra("info", msg.getDetail().getInfo());
	            
				this.adapter.activity.startActivity(targetIntent);
			}
			else
			{
				intent.putExtras(bundle);
				this.adapter.activity.startActivity(intent);
			}

			jinStore.close();
		}
		else
		{
			if (this.adapter.activity.popupWindow != null) {
				this.adapter.activity.popupWindow.dismiss();
            
				if (this.adapter.activity.popupAdapter != null) {
					GRActivity.resetPopupAdapter(this.adapter.activity);
				}
				GRActivity.resetPopupState(this.adapter.activity);
			}
			Toast.makeText(this.adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}
	}
}
