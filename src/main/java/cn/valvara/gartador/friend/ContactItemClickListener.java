/*
 * Handles a tap on one row of the message list owned by the adapter's GRgetActivity. When
 * autoRefresh is set, it closes any open popup and takes the ChatMessage at this row out of
 * msgList. It then branches on the message's time value: tags 1, 2, 3, 4 and 6 save a record and
 * fill a bundle for ChatActivity, 5 opens publicActivity, and 7 saves a record and opens
 * WFinfoActivity. When autoRefresh is false, it only closes the popup and shows a toast asking the
 * user to try again later.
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

/**
 * 设置联系人点击事件监听作类
 */
final class ContactItemClickListener implements View.OnClickListener{
	/**
	 * Row index into parent.activity.msgList, fixed when the listener is created for its row.
	 */
	private final int position;

	final MessageListAdapter parent;

	ContactItemClickListener(MessageListAdapter parent,int position) {
		this.parent=parent;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if(parent.activity.autoRefresh){
			if(parent.activity.popup!=null){
				parent.activity.popup.dismiss();
				// The popup adapter is cleared only when one exists; the popup itself is cleared
				// every time it is dismissed.
				if(parent.activity.popAdapter!=null)
					GRgetActivity.clearPopupAdapter(parent.activity);
				GRgetActivity.clearPopup(parent.activity);
			}
			// The message is read before the removal below, because position indexes msgList and
			// removing the row shifts later rows down.
			ChatMessage chatmessage = (ChatMessage) parent.activity.msgList.get(position);
			//根据组名推断团队编号
			String team_service=GRgetActivity.getTeamService(chatmessage.getNick());
			// The tapped row leaves msgList here, before any branch runs, so it is gone for every
			// tag, including 5 and 7.
			parent.activity.msgList.remove(position);

			// ListView --> Activity
			String temp_second=chatmessage.getTime();
			Intent intent = new Intent(parent.activity.getApplicationContext(), ChatActivity.class);
			Bundle bundle = new Bundle();
			// One store is opened for every tag and closed once after the launch branches, so each
			// dbh.saveRecord call below uses the same open instance.
			JinStore dbh=new JinStore(parent.activity.getApplicationContext());
			dbh.open();
			if (temp_second.equals("1")) {
				dbh.saveRecord(chatmessage.getNick(), temp_second, "0", "0", "无", "无");// temp_second为1
				bundle.putString("KEY_GroupName", chatmessage.getNick());
				bundle.putString("KEY_Name", chatmessage.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", team_service);
			} else if (temp_second.equals("2")) {
				// Tag 2 content must have at least 12 characters and a ')' after index 12. For
				// "12345678901(abc)", substring(0, 11) gives "12345678901" and substring(12, 15)
				// gives "abc". Tags 4 and 6 slice the same way.
				dbh.saveRecord(chatmessage.getNick(), chatmessage.getContent().substring(0, 11), "0", "0", "无",
						chatmessage.getContent().substring(12, chatmessage.getContent().indexOf(")")));
				bundle.putString("KEY_GroupName", chatmessage.getNick());
				bundle.putString("KEY_Name", chatmessage.getContent().substring(12, chatmessage.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", chatmessage.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", team_service);
			} else if (temp_second.equals("3")) {
				// Tag 3 uses the whole content as both the name and the member-group value, and
				// sends "1" as the phone value.
				dbh.saveRecord(chatmessage.getNick(), "1", chatmessage.getContent(), "0", "无", chatmessage.getContent());
				bundle.putString("KEY_GroupName", chatmessage.getNick());
				bundle.putString("KEY_Name", chatmessage.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", chatmessage.getContent());
				bundle.putString("KEY_team_service", team_service);
			} else if (temp_second.equals("4")) {
				bundle.putString("KEY_GroupName", chatmessage.getNick());
				// pendingLoad picks the label and the role string saved. When it is set, the name
				// gets the [求助者] prefix and the record gets "客人"; otherwise the name gets [客服在线]
				// and the record gets "客服".
				if(parent.activity.pendingLoad){
					bundle.putString("KEY_Name", "[求助者]" + chatmessage.getContent().substring(12, chatmessage.getContent().indexOf(")")));
					dbh.saveRecord("JustForSystem", chatmessage.getContent().substring(0, 11), "0", "无", "客人",
							chatmessage.getContent().substring(12, chatmessage.getContent().indexOf(")")));
				}else{
					dbh.saveRecord("JustForSystem", chatmessage.getContent().substring(0, 11), "0", "无", "客服",
							chatmessage.getContent().substring(12, chatmessage.getContent().indexOf(")")));
					bundle.putString("KEY_Name", "[客服在线]" + chatmessage.getContent().substring(12, chatmessage.getContent().indexOf(")")));
				}

				bundle.putString("KEY_Phone", chatmessage.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				// Tags 4 and 6 send the fixed team value "s3" instead of the one derived from the
				// nick.
				bundle.putString("KEY_team_service", "s3");
			} else if (temp_second.equals("6")) {
				// Tag 6 writes through its own BusinessDao, opened and closed within this branch,
				// and saves nothing to dbh. Its chat opens under the group name "business".
				BusinessDao bdao=new BusinessDao(parent.activity.getApplicationContext());
				bdao.open();
				bdao.saveRecord("business",chatmessage.getContent().substring(0, 11),"0","无","商海",
						chatmessage.getContent().substring(12,chatmessage.getContent().indexOf(")")));
				bdao.close();
				bundle.putString("KEY_GroupName", "business");
				bundle.putString("KEY_Name", "[商聊]" + chatmessage.getContent().substring(12, chatmessage.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", chatmessage.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");
			}
			// This is a fresh if, not an else-if. Tags 1 to 4 and 6 fall through to the final else
			// and start ChatActivity, as does any other tag, which gets an empty bundle.
			if (temp_second.equals("5")) {
				Intent publicIntent = new Intent();
				publicIntent.setClass(parent.activity.getApplicationContext(),publicActivity.class);
				parent.activity.startActivity(publicIntent);
			}else if(temp_second.equals("7")){
				// Tag 7 reads every value from getDetail(). The record key is "WF_" followed by
				// the detail id, so id "42" gives "WF_42".
				dbh.saveRecord("WF_"+chatmessage.getDetail().getId(), "0", chatmessage.getDetail().getTitle(),
						chatmessage.getDetail().getId(),chatmessage.getDetail().getType(),chatmessage.getDetail().getInfo());
				Intent infoIntent = new Intent();
				infoIntent.setClass(parent.activity.getApplicationContext(),WFinfoActivity.class);
				infoIntent.putExtra("id",chatmessage.getDetail().getId());
				infoIntent.putExtra("type", chatmessage.getDetail().getType());
				infoIntent.putExtra("info", chatmessage.getDetail().getInfo());
				parent.activity.startActivity(infoIntent);
			} else {
				intent.putExtras(bundle);
				parent.activity.startActivity(intent);
			}
			// The store is closed after startActivity returns, for every tag, including 5, which
			// saved nothing.
			dbh.close();
		}else{
			if(parent.activity.popup!=null){
				parent.activity.popup.dismiss();
				if(parent.activity.popAdapter!=null)
					GRgetActivity.clearPopupAdapter(parent.activity);
				GRgetActivity.clearPopup(parent.activity);
			}
			Toast.makeText(parent.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}
	}
}
