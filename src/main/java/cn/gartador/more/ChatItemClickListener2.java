/*
 * Handles a tap on one row of a received-message list. When the activity's canEnterChat flag is
 * set, it closes any open popup and takes the tapped message out of receivedMessages. It then
 * branches on the code from getTime(): codes 1 to 4 and 6 record the contact and open ChatActivity
 * with a bundle, code 5 opens publicActivity, and code 7 records a detail entry and opens
 * WFinfoActivity. When the flag is clear, it only closes the popup and shows a wait toast.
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

final class ChatItemClickListener2 implements View.OnClickListener {
	final MessageListAdapter8 owner;
    /**
     * Index into the activity's receivedMessages, fixed when the listener was built for its row.
     */
    private final int position;
    ChatItemClickListener2(MessageListAdapter8 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public final void onClick(View view) {
    	if(this.owner.activity.canEnterChat) {
    	    // The popup adapter is cleared only when one exists, but the popup state is refreshed
    	    // after every dismissal.
    	    if(this.owner.activity.popupWindow != null) {
    	        this.owner.activity.popupWindow.dismiss();
    	        if(this.owner.activity.popAdapter != null) {
    	           ctgActivity.clearPopupAdapter(this.owner.activity);
    	        }

    	        ctgActivity.refreshPopupState(this.owner.activity);
    	    }

    	    // Read before the removal below, so this index still holds the tapped message.
    	    ChatMessage message = (ChatMessage)this.owner.activity.receivedMessages.get(this.position);

    	    String nick = message.getNick();
    	    // Derived from the nick and used only by codes 1 to 3; codes 4 and 6 send the fixed
    	    // value s3.
    	    String teamService = ctgActivity.resolveTeamService(nick);
    	    this.owner.activity.receivedMessages.remove(this.position);
    	    // The value from getTime() acts as the kind code that selects the branches below.
    	    String type = message.getTime();
    	    Intent intent = new Intent(this.owner.activity.getApplicationContext(),ChatActivity.class);
    	    Bundle bundle = new Bundle();
    	    // One store is opened for every code and closed only after the next activity starts,
    	    // so the code 7 branch below can still write to it.
    	    JinStore store = new JinStore(this.owner.activity.getApplicationContext());
    	    store.open();
    	    if(type.equals("1")) {
    	    	store.saveRecord(message.getNick(), "1", "0", "0", "无", "无");
    	    	bundle.putString("KEY_GroupName", message.getNick());
    	    	bundle.putString("KEY_Name", message.getNick());
    	    	bundle.putString("KEY_Phone", "1");
    	    	bundle.putString("KEY_Member_group", "0");
    	    	bundle.putString("KEY_team_service", teamService);
    	    } else if(type.equals("2")) {
    	    	// Content holds an 11-character phone, one skipped character, then a name ending
    	    	// at the first ')': for 12345678901(Li) the phone is 12345678901 and the name is
    	    	// substring(12, 14), which is Li.
    	    	store.saveRecord(message.getNick(), message.getContent().substring(0, 11), "0", "0", "无", message.getContent().substring(12, message.getContent().indexOf(")")));
    	    	bundle.putString("KEY_GroupName", message.getNick());
    	    	bundle.putString("KEY_Name", message.getContent().substring(12, message.getContent().indexOf(")")));
    	    	bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
    	    	bundle.putString("KEY_Member_group", "0");
    	    	bundle.putString("KEY_team_service", teamService);
    	    } else if(type.equals("3")) {
    	    	store.saveRecord(message.getNick(), "1", message.getContent(), "0", "无", message.getContent());

    	    	bundle.putString("KEY_GroupName", message.getNick());
    	    	bundle.putString("KEY_Name", message.getContent());
    	    	bundle.putString("KEY_Phone", "1");
    	    	bundle.putString("KEY_Member_group", message.getContent());
    	    	bundle.putString("KEY_team_service", teamService);
    	    } else if(type.equals("4")) {
    	    	bundle.putString("KEY_GroupName", message.getNick());
    	    	// The side of the conversation sets both the name prefix shown in chat and the
    	    	// role text saved with the record.
    	    	if(this.owner.activity.isServiceSide) {
    	    		bundle.putString("KEY_Name", "[求助者]" + message.getContent().substring(12, message.getContent().indexOf(")")));
    	    		store.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0", "无", "客人", message.getContent().substring(12, message.getContent().indexOf(")")));
    	    	} else {
    	    		store.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0", "无", "客服", message.getContent().substring(12, message.getContent().indexOf(")")));
    	    		bundle.putString("KEY_Name", "[客服在线]" + message.getContent().substring(12, message.getContent().indexOf(")")));
    	    	}

    	    	bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
    	    	bundle.putString("KEY_Member_group", "0");
    	    	bundle.putString("KEY_team_service", "s3");
    	    } else if(type.equals("6")) {
    	    	// Business chats are saved to their own store, opened and closed inside this
    	    	// branch.
    	    	BusinessDao businessDao = new BusinessDao(this.owner.activity.getApplicationContext());
    	    	businessDao.open();
    	    	businessDao.saveRecord("business", message.getContent().substring(0, 11), "0", "无", "商海", message.getContent().substring(12, message.getContent().indexOf(")")));
    	    	businessDao.close();
    	    	bundle.putString("KEY_GroupName", "business");
    	    	bundle.putString("KEY_Name", "[商聊]" + message.getContent().substring(12, message.getContent().indexOf(")")));
    	    	bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
    	    	bundle.putString("KEY_Member_group", "0");
    	    	bundle.putString("KEY_team_service", "s3");
    	    }

    	    // Codes 5 and 7 ignore the bundle. Any other code, including one matched by no branch
    	    // above, starts ChatActivity, with an empty bundle in that last case.
    	    if(type.equals("5")) {
    	    	Intent publicIntent = new Intent();
    	    	publicIntent.setClass(this.owner.activity.getApplicationContext(), publicActivity.class);
    	    	this.owner.activity.startActivity(publicIntent);
    	    } else if(type.equals("7")){
    	    	// The record is keyed by WF_ plus the detail id, and the same id, type and info
    	    	// travel as extras.
    	    	store.saveRecord("WF_"+message.getDetail().getId(), "0", message.getDetail().getTitle() , message.getDetail().getId(), message.getDetail().getType(), message.getDetail().getInfo());
    	    	Intent infoIntent  = new Intent();
    	    	infoIntent.setClass(this.owner.activity.getApplicationContext(), WFinfoActivity.class);
    	    	infoIntent.putExtra("id", message.getDetail().getId());
    	    	infoIntent.putExtra("type", message.getDetail().getType());
    	    	infoIntent.putExtra("info", message.getDetail().getInfo());
    	    	this.owner.activity.startActivity(infoIntent);
    	    } else {
    	    	intent.putExtras(bundle);
    	    	this.owner.activity.startActivity(intent);
    	    }
    	    store.close();
    	 } else {
    		 // The same popup cleanup runs here, so a refused tap still closes the popup before
    		 // the toast.
    		 if(this.owner.activity.popupWindow != null) {
 	            this.owner.activity.popupWindow.dismiss();
 	            if(this.owner.activity.popAdapter != null) {
 	               ctgActivity.clearPopupAdapter(this.owner.activity);
 	            }

 	            ctgActivity.refreshPopupState(this.owner.activity);
 	         }
    		 Toast.makeText(this.owner.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
    	 }
    }

}
