/*
 * Handles a tap on one row of the pending-message popup: it takes that row's ChatMessage from the
 * activity's cacheList, removes it, records the contact in local storage and opens the matching
 * screen. The message's getTime() value acts as a kind tag ("1" to "7") that selects both the
 * stored record and the target activity. While dialogFlag is false it only closes the popup and
 * shows a toast.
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

/**
 * The adapter's getView creates one per bound row, fixing the row index at bind time.
 */
final class MessageItemClickListener4 implements View.OnClickListener
{
	final MessageListAdapter2 adapter;
	private final int position;

	MessageItemClickListener4(MessageListAdapter2 adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
		
	}

	@Override
	public final void onClick(View v)
	{

		// When dialogFlag is false, the else branch closes the popup and shows a toast, with no
		// navigation and no change to cacheList.
		if (adapter.activity.dialogFlag) {
			
			//获取跳转者信息保存数据库
			if (adapter.activity.popupWindow != null) {
				
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popAdapter != null) {
					
					adapter.activity.setList();
				}
				adapter.activity.hidePopTip();
			}
			// The message is read before the remove below, because removing shifts every later
			// index down by one.
			final ChatMessage chatMsg = (ChatMessage) adapter.activity.cacheList.get(position);
			// Looked up from the nick before removal; it becomes KEY_team_service for tags 1 to 3.
			String user_id = adapter.activity.getLoginPhone(chatMsg.getNick());
			adapter.activity.cacheList.remove(position);
			String tag_s = chatMsg.getTime();
			Intent intent = new Intent(adapter.activity.getApplicationContext(),
					ChatActivity.class);
			Bundle bundle = new Bundle();
			// Opened once here and closed after all branches; tags 1, 2, 3, 4 and 7 write through
			// it, while tag 6 uses its own BusinessDao.
			JinStore js = new JinStore(adapter.activity.getApplicationContext());
			js.open();

			if (tag_s.equals("1")) {
				js.saveRecord(chatMsg.getNick(),"1","0", "0", "无", "无");
				bundle.putString("KEY_GroupName", chatMsg.getNick());
				bundle.putString("KEY_Name", chatMsg.getNick());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", user_id);	
			}else if (tag_s.equals("2")){
				
				
				// Tags 2, 4 and 6 expect content shaped as an 11-character number, one separator,
				// then a name ending in ")". For "12345678901(Ann)", substring(0,11) gives
				// "12345678901" and substring(12,15) gives "Ann". Shorter content, or content with
				// no ")" after index 12, throws StringIndexOutOfBoundsException.
				js.saveRecord(chatMsg.getNick(),chatMsg.getContent().substring(0,11), "0", "0", "无", chatMsg.getContent().substring(12,chatMsg.getContent().indexOf(")")));
				bundle.putString("KEY_GroupName", chatMsg.getNick());
				bundle.putString("KEY_Name", chatMsg.getContent().substring(12,chatMsg.getContent().indexOf(")")));
				bundle.putString("KEY_Phone",chatMsg.getContent().substring(0,11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", user_id);
				
			}else if (tag_s.equals("3")){
				
				js.saveRecord(chatMsg.getNick(),"1", chatMsg.getContent(), "0", "无", chatMsg.getContent());
				bundle.putString("KEY_GroupName", chatMsg.getNick());
				bundle.putString("KEY_Name", chatMsg.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", chatMsg.getContent());
				bundle.putString("KEY_team_service", user_id);
	
			}else if (tag_s.equals("4")){	
				bundle.putString("KEY_GroupName", chatMsg.getNick());
				// resumeFlag chooses both the stored role string and the name prefix; in either
				// case the team service is the fixed "s3".
				if (adapter.activity.resumeFlag) {
					
					bundle.putString("KEY_Name","[求助者]"+ chatMsg.getContent().substring(12,chatMsg.getContent().indexOf(")")));
					js.saveRecord("JustForSystem", chatMsg.getContent().substring(0,11), "0", "无", "客人", chatMsg.getContent().substring(12,chatMsg.getContent().indexOf(")")));
				}else{
					js.saveRecord("JustForSystem", chatMsg.getContent().substring(0,11), "0", "无", "客服", chatMsg.getContent().substring(12,chatMsg.getContent().indexOf(")")));
					bundle.putString("KEY_Name", "[客服在线]"+ chatMsg.getContent().substring(12,chatMsg.getContent().indexOf(")")));				
				}	
				bundle.putString("KEY_Phone",chatMsg.getContent().substring(0,11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service","s3");
			}else if (tag_s.equals("6")){
				
				// Opened and closed inside this branch, separately from the JinStore handle.
				BusinessDao bmDao = new BusinessDao(adapter.activity.getApplicationContext());
				bmDao.open();
				bmDao.saveRecord("business", chatMsg.getContent().substring(0,11), "0", "无","商海",chatMsg.getContent().substring(12,chatMsg.getContent().indexOf(")")));
				bmDao.close();
				bundle.putString("KEY_GroupName", "business");
				bundle.putString("KEY_Name", "[商聊]"+ chatMsg.getContent().substring(12,chatMsg.getContent().indexOf(")")));
				bundle.putString("KEY_Phone",chatMsg.getContent().substring(0,11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service","s3");
			}
			
			
			
			
			// Tags 5 and 7 open their own screens and ignore the bundle. Any other tag, including
			// one outside 1 to 7, starts ChatActivity with whatever the bundle holds, which is
			// empty for unknown tags.
			if (tag_s.equals("5")) {
				
				Intent intent_pb = new Intent();
				intent_pb.setClass(adapter.activity.getApplicationContext(), publicActivity.class);
				adapter.activity.startActivity(intent_pb);
			}else if (tag_s.equals("7"))
			{
				// The stored key is "WF_" plus the detail id, and the same id, type and info are
				// passed as extras.
				js.saveRecord("WF_"+chatMsg.getDetail().getId(), "0", chatMsg.getDetail().getTitle(), chatMsg.getDetail().getId(), chatMsg.getDetail().getType(), chatMsg.getDetail().getInfo());
				
				Intent intent_w = new Intent();
				intent_w.setClass(adapter.activity.getApplicationContext(), WFinfoActivity.class);
				intent_w.putExtra("id", chatMsg.getDetail().getId());
				intent_w.putExtra("type", chatMsg.getDetail().getType());
				intent_w.putExtra("info", chatMsg.getDetail().getInfo());
				adapter.activity.startActivity(intent_w);
			}else{
				intent.putExtras(bundle);
				adapter.activity.startActivity(intent);
			}
			js.close();
		}else{
			// Same popup teardown as the first branch; because cacheList is not touched, the
			// message stays pending.
			if (adapter.activity.popupWindow != null) {
				
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popAdapter != null) {
					
					adapter.activity.setList();
				}
				adapter.activity.hidePopTip();
			}
			
			Toast.makeText(adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}	
	
	} 
	}
