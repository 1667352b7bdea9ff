/*
 * Handles a tap on one row of the more screen's popup message list by opening the matching screen
 * for that message's kind. Taps only proceed while the activity's enabled flag is set; otherwise
 * the popup is closed and a short toast is shown. The message's time field carries the kind code,
 * and most kinds first save a record through the local store before launching a chat with values
 * packed into a bundle.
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

final class MoreExItemClickListener implements View.OnClickListener{
	final MoreExMessageAdapter adapter;
	/**
	 * Index into the activity's items list at the time this row was bound.
	 */
	private final int position;

	MoreExItemClickListener(MoreExMessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// While the flag is false, the else branch below only closes the popup and shows a toast,
		// so no record is saved and no screen is opened.
		if(adapter.activity.enabledFlag)
		{
			if (adapter.activity.popupWindow != null)
	        {
	        	adapter.activity.popupWindow.dismiss();
	        	if(adapter.activity.popupAdapter!=null)
	        	{
	        		adapter.activity.clearPopupAdapter();
	        	}
	        	adapter.activity.clearPopupFlags();
	        }
	    	// The item is read and its team service looked up before it is removed from the shared
	    	// list.
	    	ChatMessage message = (ChatMessage)adapter.activity.items.get(position);
	    	String serviceFlag = adapter.activity.resolveTeamService(message.getNick());
	    	adapter.activity.items.remove(position);
	    	// The time field is used as the kind code: 1 to 7 here, where 5 and 7 open other
	    	// screens.
	    	String kind = message.getTime();
	    	Intent intent = new Intent(adapter.activity.getApplicationContext(),ChatActivity.class);
		    Bundle bundle = new Bundle();
		    // The store is opened for every kind and closed once, after the launch branch.
		    JinStore store = new JinStore(adapter.activity.getApplicationContext());
		    store.open();
		    if(kind.equals("1"))
		    {
		    	store.saveRecord(message.getNick(), "1", "0", "0", "无", "无");
			    bundle.putString("KEY_GroupName", message.getNick());
			    bundle.putString("KEY_Name", message.getNick());
			    bundle.putString("KEY_Phone", "1");
			    bundle.putString("KEY_Member_group", "0");
			    bundle.putString("KEY_team_service", serviceFlag);
		    }else if(kind.equals("2")){
		    	store.saveRecord(message.getNick(),
						message.getContent()
								.substring(0, 11), "0", "0", "无", message.getContent().substring(12,
								message.getContent().indexOf(")")));
		    	bundle.putString("KEY_GroupName", message.getNick());
		    	bundle.putString("KEY_Name", message.getContent().substring(12, message.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", serviceFlag);
		    }else if(kind.equals("3")){
		    	store.saveRecord(message.getNick(), "1",
						message.getContent(), "0", "无",
						message.getContent());
				bundle.putString("KEY_GroupName", message.getNick());
				bundle.putString("KEY_Name", message.getContent());
				bundle.putString("KEY_Phone", "1");
				bundle.putString("KEY_Member_group", message.getContent());
				bundle.putString("KEY_team_service", serviceFlag);
		    }else if(kind.equals("4")){
		    	 bundle.putString("KEY_GroupName",message.getNick());
					// The pending flag picks both the name prefix shown in chat and the role label
					// saved with the record.
					if(adapter.activity.pendingFlag)
					{
						bundle.putString("KEY_Name", "[求助者]" + message.getContent().substring(12, message.getContent().indexOf(")")));
						store.saveRecord("JustForSystem",message.getContent()
								.substring(0, 11), "0", "无", "客人", message.getContent().substring(12,
								message.getContent().indexOf(")")));
					}else{
						store.saveRecord("JustForSystem",message.getContent()
								.substring(0, 11), "0", "无", "客服", message.getContent().substring(12,
								message.getContent().indexOf(")")));
						bundle.putString("KEY_Name", "[客服在线]" + message.getContent().substring(12, message.getContent().indexOf(")")));
					}
					bundle.putString("KEY_Phone",message.getContent().substring(0, 11));
					bundle.putString("KEY_Member_group", "0");
					// Kinds 4 and 6 always pass "s3" instead of the looked-up service value.
					bundle.putString("KEY_team_service", "s3");
		    }else if(kind.equals("6")){
		    	// Kind 6 saves to the business table under the fixed group name "business",
		    	// opening and closing its own DAO.
		    	BusinessDao bw = new BusinessDao(adapter.activity.getApplicationContext());
				bw.open();
				bw.saveRecord("business",
						message.getContent()
								.substring(0, 11), "0", "无", "商海", message.getContent().substring(12,
								message.getContent().indexOf(")")));
				bw.close();
				bundle.putString("KEY_GroupName", "business");
				bundle.putString("KEY_Name", "[商聊]" + message.getContent().substring(12, message.getContent().indexOf(")")));
				bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
				bundle.putString("KEY_Member_group", "0");
				bundle.putString("KEY_team_service", "s3");
		    }
		    // Kinds 5 and 7 ignore the chat intent and bundle; every other kind, including codes
		    // not matched above, opens the chat with whatever the bundle holds.
		    if(kind.equals("5"))
		    {
		    	Intent intent1 = new Intent();
				intent1.setClass(adapter.activity.getApplicationContext(), publicActivity.class);
		    	adapter.activity.startActivity(intent1);
		    }else if(kind.equals("7")){
		    	// Kind 7 saves its record keyed by "WF_" plus the detail id, then passes the id,
		    	// type and info to the detail screen.
		    	store.saveRecord("WF_" + message.getDetail().getId(), "0", message.getDetail().getTitle(),
		    			message.getDetail().getId(), message.getDetail().getType(), message.getDetail().getInfo());
		    	
        		Intent intent2=new Intent();
    			intent2.setClass(adapter.activity.getApplicationContext(), WFinfoActivity.class);
    			intent2.putExtra("id", message.getDetail().getId());
    			intent2.putExtra("type", message.getDetail().getType());
    			intent2.putExtra("info", message.getDetail().getInfo());
    			adapter.activity.startActivity(intent2);
		    }else{
			    intent.putExtras(bundle);
			    adapter.activity.startActivity(intent);
		    }
		    store.close();
		}else{
			if (adapter.activity.popupWindow != null)
	        {
	        	adapter.activity.popupWindow.dismiss();
	        	if(adapter.activity.popupAdapter!=null)
	        	{
	        		adapter.activity.clearPopupAdapter();
	        	}
	        	adapter.activity.clearPopupFlags();
	        }
			// The toast says a file is still uploading, so navigation is blocked until the flag is
			// set again.
			Toast.makeText(adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}
		
	}

}
