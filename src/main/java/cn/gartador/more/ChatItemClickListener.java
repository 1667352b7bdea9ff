/*
 * Handles a tap on one row of the message list that AboutusActivity shows through
 * MessageListAdapter5. When the activity's active flag is set, it closes any open popup and
 * removes the tapped message from the activity's list. The string from the message's getTime()
 * then acts as a type code that picks which record is saved in JinStore or BusinessDao and which
 * screen opens with what extras. Codes "5" and "7" open publicActivity and WFinfoActivity; every
 * other code opens ChatActivity with the bundle built for it, which stays empty for codes not
 * handled here.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;

final class ChatItemClickListener implements View.OnClickListener {
	/**
	 * The position is captured when the listener is created, so it must still index the same
	 * message in the activity's list when the tap arrives.
	 */
	ChatItemClickListener(MessageListAdapter5 adapter, int position) {
		this.host = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		// While active is false, the tap only closes the popup and shows an upload-in-progress
		// toast.
		if (host.aboutusactivity.active)
		{
			// Dismisses the popup, then clears both the adapter and the window references through
			// the activity's static helpers, so a later tap sees them as null and skips this
			// block.
			if (host.aboutusactivity.popupWindow != null) {
				host.aboutusactivity.popupWindow.dismiss();
				if(host.aboutusactivity.popupAdapter!=null){
					AboutusActivity.clearPopupAdapter(host.aboutusactivity);
				}
				AboutusActivity.clearPopupWindow(host.aboutusactivity);
			}

			// The message is read before it is removed, and everything below works on this local
			// copy; sss is what findMappedValue returns for the nick, used as the team service for
			// codes 1 to 3.
			ChatMessage message = (ChatMessage) host.aboutusactivity.messages.get(position);
			String sss = AboutusActivity.findMappedValue(message.getNick());
			host.aboutusactivity.messages.remove(position);
			String ss = message.getTime();
			Intent chatIntent = new Intent(
					host.aboutusactivity.getApplicationContext(),
					ChatActivity.class);
			Bundle bundle = new Bundle();
			JinStore store = new JinStore(
					host.aboutusactivity.getApplicationContext());
			// The store stays open across all branches, including code 5, which saves nothing, and
			// is closed only after the chosen screen has been started.
			store.open();
			if (ss.equals("1")) {
				store.saveRecord(message.getNick(), "1", "0", "0",
						"无", "无");
				bundle.putString("KEY_GroupName", message.getNick());
				bundle.putString("KEY_Name", message.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", sss);
			} else if(ss.equals("2")){
				// Content for codes 2, 4 and 6 must hold an 11-character phone, one character at
				// index 11, and a name ending at the first ')'. For "12345678901(Ann)" the phone
				// is "12345678901" and the name "Ann"; shorter content makes substring throw.
				store.saveRecord(message.getNick(), message.getContent().substring(
						0, 11), "0", "0", "无",
						message.getContent().substring(12,
								message.getContent().indexOf(")")));
				bundle.putString("KEY_GroupName", message.getNick());
				bundle.putString(
						"KEY_Name",
						message.getContent().substring(12,
								message.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", sss);
			}
			else if (ss.equals("3")) {
				// Code 3 saves the whole content both as member group and as name, with the phone
				// fixed to "1".
				store.saveRecord(message.getNick(), "1", message.getContent(), "0", "无", message.getContent());
				bundle.putString("KEY_GroupName", message.getNick());
				bundle.putString(
						"KEY_Name",
						message.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", message.getContent());
				bundle.putString("KEY_team_service", sss);
			} else if (ss.equals("4")) {
				bundle.putString("KEY_GroupName", message.getNick());
				// pending sets both the name prefix and the role saved with the "JustForSystem"
				// record.
				if(host.aboutusactivity.pending)
				{
					bundle.putString("KEY_Name",
							"[求助者]"+ message.getContent().substring(12, message.getContent().indexOf(")")));
					store.saveRecord("JustForSystem", message.getContent().substring(
							0, 11), "0", "无", "客人",
							message.getContent().substring(12,
									message.getContent().indexOf(")")));
				}else{
					store.saveRecord("JustForSystem", message.getContent().substring(
							0, 11), "0", "无", "客服",
							message.getContent().substring(12,
									message.getContent().indexOf(")")));
					bundle.putString("KEY_Name","[客服在线]"+message.getContent()
							.substring(12,message.getContent().indexOf(")")));
				}
				bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString(
						"KEY_team_service", "s3");
			}else if(ss.equals("6")){
				// Code 6 writes to BusinessDao under the fixed key "business" instead of JinStore
				// and closes that DAO right away; the bundle it fills still reaches ChatActivity
				// through the final else below.
				BusinessDao bd=new BusinessDao(host.aboutusactivity.getApplicationContext());
				bd.open();
				bd.saveRecord("business", message.getContent().substring(
						0, 11), "0", "无", "商海",
						message.getContent().substring(12,
								message.getContent().indexOf(")")));
				bd.close();
				bundle.putString("KEY_GroupName", "business");
				bundle.putString("KEY_Name","[商聊]"+message.getContent()
						.substring(12,message.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString(
						"KEY_team_service", "s3");
			}
			// This second chain runs after the first, so codes 1 to 4 and 6 reach the final else
			// and start ChatActivity with their bundle.
			if(ss.equals("5")){
				Intent intent=new Intent();
				intent.setClass(host.aboutusactivity.getApplicationContext(), publicActivity.class);
				host.aboutusactivity.startActivity(intent);
			}else if (ss.equals("7")){
				// Code 7 reads everything from the message's detail object: the record key is
				// "WF_" plus the detail id, and the same id, type and info go to WFinfoActivity as
				// extras.
				store.saveRecord("WF_"+message.getDetail().getId(), "0", 
						message.getDetail().getTitle(), message.getDetail().getId(), 
								message.getDetail().getType(), message.getDetail().getInfo());
				Intent intent=new Intent();
				intent.setClass(host.aboutusactivity.getApplicationContext(), WFinfoActivity.class);
				intent.putExtra("id",message.getDetail().getId());
				intent.putExtra("type",message.getDetail().getType());
				intent.putExtra("info",message.getDetail().getInfo());
				host.aboutusactivity.startActivity(intent);
			} else {
				chatIntent.putExtras(bundle);
				host.aboutusactivity.startActivity(chatIntent);
			}

			store.close();

		} else {
			// Same popup cleanup as in the active branch, but the message stays in the list and
			// nothing is opened.
			if (host.aboutusactivity.popupWindow != null) {
				host.aboutusactivity.popupWindow.dismiss();
				if(host.aboutusactivity.popupAdapter!=null){
					AboutusActivity.clearPopupAdapter(host.aboutusactivity);
				}
				AboutusActivity.clearPopupWindow(host.aboutusactivity);
			}
			Toast.makeText(host.aboutusactivity.getApplicationContext(),
					"文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}
	}

	private final int position;
	final MessageListAdapter5 host;
}
