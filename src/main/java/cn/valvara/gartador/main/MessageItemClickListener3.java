/*
 * Handles a click on one notice row. When the activity's readyFlag is set, it closes the fetch
 * popup, removes the message from cachedQuests, saves a record (in BusinessDao for code 6,
 * otherwise JinStore), and opens the screen for the message's code. Codes 1, 2, 3, 4 and 6 fill a
 * bundle with group name, display name, phone, member group and team service for ChatActivity.
 * While readyFlag is false, it only closes the popup and shows a wait toast.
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

final class MessageItemClickListener3 implements View.OnClickListener
{
	/**
	 * The position is captured at bind time and used to index cachedQuests when the click happens.
	 */
	private final int position;

	MessageItemClickListener3(MessageAdapter3 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	final MessageAdapter3 adapter;

	public final void onClick(View v)
	{
		if (adapter.activity.readyFlag)
		{
			// The popup is dismissed first, and the activity's static helpers then clear its
			// adapter and window references before any navigation.
			if (adapter.activity.popupWindow != null)
			{
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popAdapter != null)
				{
					questFetchActivity.clearPopAdapter(adapter.activity);
				}
				questFetchActivity.clearPopupWindow(adapter.activity);

			}
			ChatMessage msg = (ChatMessage) adapter.activity.cachedQuests.get(position);
			// teamService is looked up from the nick and passed only for codes 1 to 3; codes 4 and
			// 6 send "s3" instead.
			String teamService = questFetchActivity.findValueByName(msg.getNick());
			// Removal happens before the code is checked, so every code, 5 and 7 included, drops
			// the message from the list.
			adapter.activity.cachedQuests.remove(position);

			String time = msg.getTime();

			Intent chatIntent = new Intent(adapter.activity.getApplicationContext(), ChatActivity.class);
			Bundle bundle = new Bundle();
			JinStore jinStore = new JinStore(adapter.activity.getApplicationContext());
			// The store is opened for all codes, even 5 and 6 where no JinStore record is written,
			// and closed only after the target activity is started.
			jinStore.open();
			if (time.equals("1"))
			{
				jinStore.saveRecord(msg.getNick(), "1", "0", "0", "无", "无");
				bundle.putString("KEY_GroupName", msg.getNick());
				bundle.putString("KEY_Name", msg.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", teamService);
			}
			else if (time.equals("2"))
			{
				// Content is split into the first 11 characters, used as the phone, and the name
				// from index 12 to the first ")". For example, "13800000000(Li)" gives phone
				// "13800000000" and name "Li".
				jinStore.saveRecord(msg.getNick(), msg.getContent().substring(0, 11), "0", "0", "无", msg.getContent().substring(12, msg.getContent().indexOf(")")));
				bundle.putString("KEY_GroupName", msg.getNick());
				bundle.putString("KEY_Name", msg.getContent().substring(12, msg.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", msg.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", teamService);
			}
			else if (time.equals("3"))
			{
				// For a group, the raw content serves as name, member group and last record field,
				// and the phone slot is the constant "1".
				jinStore.saveRecord(msg.getNick(), "1", msg.getContent(), "0", "无", msg.getContent());
				bundle.putString("KEY_GroupName", msg.getNick());
				bundle.putString("KEY_Name", msg.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", msg.getContent());
				bundle.putString("KEY_team_service", teamService);
			}

			else if (time.equals("4"))
			{
				bundle.putString("KEY_GroupName", msg.getNick());
				// pendingRestore chooses the role: true saves "客人" with a "[求助者]" name prefix,
				// false saves "客服" with "[客服在线]". Both use the fixed key "JustForSystem" and the
				// same content split as code 2.
				if (adapter.activity.pendingRestore)
				{
					bundle.putString("KEY_Name", "[求助者]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
					jinStore.saveRecord("JustForSystem", msg.getContent().substring(0, 11), "0", "无", "客人", msg.getContent().substring(12, msg.getContent().indexOf(")")));
				}
				else
				{
					jinStore.saveRecord("JustForSystem", msg.getContent().substring(0, 11), "0", "无", "客服", msg.getContent().substring(12, msg.getContent().indexOf(")")));
					bundle.putString("KEY_Name", "[客服在线]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
				}
				bundle.putString("KEY_Phone", msg.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");
			}
			else if (time.equals("6"))
			{
				// Code 6 is recorded in a BusinessDao under the key "business", and that DAO is
				// opened and closed within this branch.
				BusinessDao businessFlage = new BusinessDao(adapter.activity.getApplicationContext());
				businessFlage.open();
				businessFlage.saveRecord("business", msg.getContent().substring(0, 11), "0", "无", "商海", msg.getContent().substring(12, msg.getContent().indexOf(")")));
				businessFlage.close();
				bundle.putString("KEY_GroupName", "business");
				bundle.putString("KEY_Name", "[商聊]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", msg.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");
			}

			// Codes "5" and "7" start their own screens and ignore bundle. Every other code,
			// including unknown ones, opens ChatActivity; for an unknown code bundle is empty.
			if (time.equals("5"))
			{
				Intent publicIntent = new Intent();
				publicIntent.setClass(adapter.activity.getApplicationContext(), publicActivity.class);
				adapter.activity.startActivity(publicIntent);
			}
			else if (time.equals("7"))
			{
				// The workflow record key is "WF_" plus the detail id, and the id, type and info
				// are also passed to WFinfoActivity as extras.
				jinStore.saveRecord("WF_" + msg.getDetail().getId(), "0", msg.getDetail().getTitle(), msg.getDetail().getId(), msg.getDetail().getType(), msg.getDetail().getInfo());
				Intent workflowIntent = new Intent();
				workflowIntent.setClass(adapter.activity.getApplicationContext(), WFinfoActivity.class);
				workflowIntent.putExtra("id", msg.getDetail().getId());
				workflowIntent.putExtra("type", msg.getDetail().getType());
				workflowIntent.putExtra("info", msg.getDetail().getInfo());
				adapter.activity.startActivity(workflowIntent);
			}
			else
			{
				chatIntent.putExtras(bundle);
				adapter.activity.startActivity(chatIntent);
			}
			jinStore.close();

		}
		else
		{
			// When not ready, no item is removed and no screen opens; only the popup is closed.
			if (adapter.activity.popupWindow != null)
			{
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popAdapter != null)
				{
					questFetchActivity.clearPopAdapter(adapter.activity);
				}
				questFetchActivity.clearPopupWindow(adapter.activity);

			}
			Toast.makeText(adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}

	}
}
