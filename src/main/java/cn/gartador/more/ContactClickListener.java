/*
 * Handles a tap on one row of the pending-message popup by consuming that cached message and
 * opening the screen that matches its kind. When the activity's loadEnabled flag is set, it closes
 * the popup and reads the message at the row's position from cachedMessages, then removes it. It
 * then uses the message's time field as a kind code from "1" to "7" to decide what to save through
 * JinStore or BusinessDao and which activity to start. When the flag is clear, it only closes the
 * popup and shows a toast asking the user to try again later.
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

final class ContactClickListener implements View.OnClickListener {

    /**
     * Index into cachedMessages, fixed when ContactListAdapter bound the row, so the list must not
     * shift between drawing and the tap.
     */
    private final int position;

    ContactClickListener(final ContactListAdapter contactListAdapter, final int position) {
        this.adapter = contactListAdapter;
        this.position = position;
    }

    public final void onClick(final View v) {
    	if (this.adapter.activity.loadEnabled) {
			 
    		if (this.adapter.activity.popupWindow != null) {
				this.adapter.activity.popupWindow.dismiss();
				if (this.adapter.activity.popupAdapter != null) {
					// The popup adapter is cleared only if one exists; refreshSelection runs
					// whenever a popup was showing.
					synActivity.clearPopupAdapter(this.adapter.activity);
				}
				synActivity.refreshSelection(this.adapter.activity);
			}
			 
			 // The message is read before the removal below, because removing first would shift
			 // the next entry into this index.
			 final ChatMessage message = (ChatMessage)this.adapter.activity.cachedMessages.get(position);
			 // The resolved name travels as KEY_team_service for kinds 1 to 3; kinds 4 and 6 pass
			 // "s3" instead.
			 String smsName = synActivity.resolveTeamService(message.getNick());
			 this.adapter.activity.cachedMessages.remove(position);

			 String kind = message.getTime();
			 
			 Intent intent = new Intent(this.adapter.activity.getApplicationContext(),ChatActivity.class);
		     Bundle data = new Bundle();
		     // The store is opened for every kind, including those that never write to it, and is
		     // closed once after the launch branches.
		     JinStore js = new JinStore(this.adapter.activity.getApplicationContext());
		     js.open();
		     
		     // the content holds an 11-digit phone, then the name in parentheses
		     if(kind.equals("1")){
					// A kind-1 record stores the nick as both group and name, with "1" in the
					// phone slot.
					js.saveRecord(message.getNick(), "1", "0", "0", "无", "无");
		   		    data.putString("KEY_GroupName",message.getNick());
					data.putString("KEY_Name",message.getNick());
					data.putString("KEY_Phone", "1");
					data.putString("KEY_Member_group", "0");
					data.putString("KEY_team_service", smsName);
			 }else if(kind.equals("2")){ //来自成员
					// Example: content "13800000000(Ann)" gives the phone substring(0, 11) =
					// "13800000000" and the name substring(12, 15) = "Ann". Content shorter than
					// 12 characters, or content without ")", throws
					// StringIndexOutOfBoundsException.
					js.saveRecord(message.getNick(), message.getContent().substring(0, 11), "0", "0", "无", message.getContent().substring(12, message.getContent().indexOf(")")));
				    data.putString("KEY_GroupName",message.getNick());
					data.putString("KEY_Name",message.getContent().substring(12, message.getContent().indexOf(")")));
					data.putString("KEY_Phone", message.getContent().substring(0, 11));
					data.putString("KEY_Member_group", "0");
					data.putString("KEY_team_service", smsName);
			  }else if(kind.equals("3")){ //来自会议组
					// For a kind-3 record, the whole content is the group name and fills both the
					// member-group slot and the name slot.
					js.saveRecord(message.getNick(), "1", message.getContent(), "0", "无", message.getContent());
				    data.putString("KEY_GroupName",message.getNick());
					data.putString("KEY_Name",message.getContent());
					data.putString("KEY_Phone", "1");
					data.putString("KEY_Member_group", message.getContent());
					data.putString("KEY_team_service", smsName);
			   }else if(kind.equals("4")){  //来自客服信息
				    data.putString("KEY_GroupName",message.getNick());
				    // keepAlive chooses both the label prefix shown in chat and the role string
				    // saved with the record.
				    if(this.adapter.activity.keepAlive)
				    {
				    	data.putString("KEY_Name","[求助者]"+message.getContent().substring(12, message.getContent().indexOf(")")));
				    	// Kind-4 records are saved under the fixed group key "JustForSystem"
				    	// rather than the message nick.
				    	js.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0","无", "客人",message.getContent().substring(12, message.getContent().indexOf(")")));
				    }
				    else
				    {
				    	js.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0","无", "客服",message.getContent().substring(12, message.getContent().indexOf(")")));
				    	data.putString("KEY_Name","[客服在线]"+message.getContent().substring(12, message.getContent().indexOf(")")));
				    }
				    
					data.putString("KEY_Phone", message.getContent().substring(0, 11));
					data.putString("KEY_Member_group", "0");
					data.putString("KEY_team_service", "s3");
			   }else if(kind.equals("6")){  //来自商聊
				    // Kind 6 writes to its own BusinessDao, which is opened and closed inside this
				    // branch, and uses the fixed group "business".
				    BusinessDao bd = new BusinessDao(this.adapter.activity.getApplicationContext());
				    bd.open();
				    bd.saveRecord("business", message.getContent().substring(0, 11), "0","无", "商海",message.getContent().substring(12, message.getContent().indexOf(")")));
				    bd.close();
				    data.putString("KEY_GroupName","business");
				    
				    data.putString("KEY_Name","[商聊]"+message.getContent().substring(12, message.getContent().indexOf(")")));
					data.putString("KEY_Phone", message.getContent().substring(0, 11));
					data.putString("KEY_Member_group", "0");
					data.putString("KEY_team_service", "s3");
					
			   }
		     
		     // Kinds 5 and 7 start their own screens. Every other kind, including one that matched
		     // no branch above, starts ChatActivity with the bundle, which stays empty for an
		     // unmatched kind.
		     if(kind.equals("5")){ //公告信息
		    	    final  Intent nt = new Intent();   
		    	    nt.setClass(this.adapter.activity.getApplicationContext(), publicActivity.class);
		    	    
		    	    this.adapter.activity.startActivity(nt);   
		    	    
			  }else if(kind.equals("7")){ //流程信息
		    	    // The workflow record is keyed "WF_" plus the detail id, and the same id, type
		    	    // and info are passed as extras.
		    	    js.saveRecord("WF_"+message.getDetail().getId(), "0",message.getDetail().getTitle(),message.getDetail().getId(), message.getDetail().getType(), message.getDetail().getInfo());
		    	    final  Intent nt = new Intent();   
		    	    nt.setClass(this.adapter.activity.getApplicationContext(), WFinfoActivity.class);
		    	    nt.putExtra("id", message.getDetail().getId());
		    	    nt.putExtra("type", message.getDetail().getType());
		    	    nt.putExtra("info", message.getDetail().getInfo());
		    	    this.adapter.activity.startActivity(nt);   
			  }else{
				    intent.putExtras(data);
					this.adapter.activity.startActivity(intent);
			  }

			 // Closes the store opened above on every path of the enabled branch.
			 js.close();
			
		}else{
			// In this branch the message is left in cachedMessages, so it stays in the list for a
			// later tap.
			if (this.adapter.activity.popupWindow != null) {
				this.adapter.activity.popupWindow.dismiss();
				if (this.adapter.activity.popupAdapter != null) {
					synActivity.clearPopupAdapter(this.adapter.activity);
				}
				synActivity.refreshSelection(this.adapter.activity);
			}
			Toast.makeText(this.adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}
    }
    
	/**
	 * Gives access to the owning synActivity's cached messages, popup and navigation.
	 */
	final ContactListAdapter adapter;

}
