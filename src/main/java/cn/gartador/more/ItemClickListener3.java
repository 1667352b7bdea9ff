/*
 * Handles a tap on one row of the activity's popup message list. When the activity's needsRefresh
 * flag is set, it closes the popup, removes the tapped ChatMessage from the shared cachedItems
 * list, records the conversation through JinStore (or through BusinessDao for kind "6"), and opens
 * the screen that matches the message kind. When the flag is not set, it only closes the popup and
 * shows a wait toast. The kind code is read from getTime().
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
 * MessageListAdapter4.getView creates one instance per row bind. At click time, position indexes
 * adapter.activity.cachedItems, so it must still point at the same entry when the tap happens.
 */
final class ItemClickListener3 implements View.OnClickListener {
	  private final int position;
	  final MessageListAdapter4 adapter;
	 
	  ItemClickListener3(MessageListAdapter4 adapter,int position) {
	     
	      this.adapter=adapter;
	      this.position = position;
	   }

	   @Override
	   public final void onClick(View view) {
		    // When the flag is false, the else branch only closes the popup and tells the user
		    // that a file upload is still running.
		    if(adapter.activity.needsRefresh){
		    	// The popup is dismissed before navigating. The popup adapter goes to WFActivity's
		    	// clear helper only when it exists, and the popup window always does.
		    	if(adapter.activity.popupWindow != null){
					adapter.activity.popupWindow.dismiss();
					if (adapter.activity.popAdapter != null){
						WFActivity.clearPopAdapter(adapter.activity);
					}
					WFActivity.clearPopupWindow(adapter.activity);
				}
				
				 // The message is read before it is removed at the next step. After
				 // remove(position), every later entry shifts down one index and
				 // cachedItems.size() drops by one.
				 ChatMessage message=(ChatMessage)adapter.activity.cachedItems.get(position);
				 // gid goes out as KEY_team_service for kinds 1 to 3. Kinds 4 and 6 send the fixed
				 // "s3" instead.
				 String gid = WFActivity.lookupMappedValue(message.getNick());
				
				adapter.activity.cachedItems.remove(position);
				// getTime() carries the kind code that picks the branches below. A value other
				// than "1" to "7" falls through to the final else and opens ChatActivity with an
				// empty bundle.
				String type = message.getTime();
				 // This intent is started only for kinds other than 5 and 7, which each build
				 // their own Intent.
				 Intent intent = new Intent(adapter.activity.getApplicationContext(), ChatActivity.class);
			     Bundle b = new Bundle();
				   //启动数据库，插入数据
			     JinStore manager = new JinStore(adapter.activity
			  				.getApplicationContext());
			  		// One JinStore stays open across all branches and is closed once at the
			  		// end. Kind 6 writes through its own BusinessDao instead.
			  		manager.open();
			  		// Kind 1 is saved with the nick and fixed values, and KEY_Phone is the literal
			  		// "1".
			  		if(type.equals("1")){

					   	 manager.saveRecord(message.getNick(), "1", "0" , "0" , "无", "无");
					   	b.putString("KEY_GroupName", message.getNick());
					     b.putString("KEY_Name", message.getNick());
					     b.putString("KEY_Phone", "1");
					     b.putString("KEY_Member_group", "0");
					     b.putString("KEY_team_service", gid);
						}
				       else if(type.equals("2")){
						   // Kind 2 content is parsed by fixed positions: characters 0 to 10 are
						   // an 11-character number, and the name runs from index 12 up to the
						   // first ")". For "12345678901(xyz)" that gives the number "12345678901"
						   // and the name "xyz". Content that is too short, or has no ")" after
						   // index 12, throws StringIndexOutOfBoundsException.
						   manager.saveRecord(message.getNick(),message.getContent().substring(0, 11), "0" , "0" , "无", message.getContent().substring(12, message.getContent().indexOf(")")));
						  
						   b.putString("KEY_GroupName", message.getNick());
					       b.putString("KEY_Name", message.getContent().substring(12, message.getContent().indexOf(")")));
					       b.putString("KEY_Phone",message.getContent().substring(0, 11));
					       b.putString("KEY_Member_group", "0");
						   b.putString("KEY_team_service", gid);
					   }
						
						 else if(type.equals("3")){
							 // In kind 3, the whole content serves as both the member group and
							 // the displayed name.
							 manager.saveRecord(message.getNick(), "1", message.getContent() , "0" , "无",message.getContent());
							  b.putString("KEY_GroupName", message.getNick());
						      b.putString("KEY_Name", message.getContent());
						      b.putString("KEY_Phone", "1");
						      b.putString("KEY_Member_group", message.getContent());
						      b.putString("KEY_team_service", gid);
						   
						 }
					   else if(type.equals("4")){
						   	b.putString("KEY_GroupName", message.getNick());
						   	// Kind 4 is saved under the fixed key "JustForSystem". The active flag
						   	// decides which role text is stored and which prefix the name gets.
						   	// Both branches use the same number and name slicing as kind 2.
						   	if(adapter.activity.active){
						   		
						   		b.putString("KEY_Name", "[求助者]"+message.getContent().substring(12, message.getContent().indexOf(")")));
		                     
		              manager.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0","无", "客人",message.getContent().substring(12, message.getContent().indexOf(")")));
					  }else{
						
				     manager.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0","无", "客服",message.getContent().substring(12, message.getContent().indexOf(")")));
					
					    b.putString("KEY_Name", "[客服在线]"+message.getContent().substring(12, message.getContent().indexOf(")")));
						
					  }
					
				       b.putString("KEY_Phone",message.getContent().substring(0, 11));
					   b.putString("KEY_Member_group", "0");
					   b.putString("KEY_team_service", "s3");
					   }
					else if(type.equals("6")){
						   
						   // Kind 6 opens and closes its own BusinessDao and writes under
						   // "business". The JinStore opened above does no writing in this branch.
						   BusinessDao bd=new BusinessDao(adapter.activity.getApplicationContext());
						   bd.open();
						   bd.saveRecord("business",message.getContent().substring(0, 11), "0", "无", "商海",message.getContent().substring(12, message.getContent().indexOf(")")));
						   bd.close();
						   b.putString("KEY_GroupName", "business");
						     b.putString("KEY_Name", "[商聊]"+message.getContent().substring(12, message.getContent().indexOf(")")));
						      b.putString("KEY_Phone",message.getContent().substring(0, 11));
						      b.putString("KEY_Member_group", "0");
							   b.putString("KEY_team_service", "s3");
					   }
					   
					     // This chain is separate from the first one. Kinds 1 to 4 and 6 have
					     // already saved above, kind 7 saves here through manager, and kind 5
					     // stores nothing.
					     if(type.equals("5")){
					    	 Intent intent2 = new Intent();  
					    	 intent2.setClass( adapter.activity.getApplicationContext(), publicActivity.class );  
					    	 adapter.activity.startActivity(intent2);  
					     }
					     else if(type.equals("7")){//转入流程详情
					    	 
					    	 // The kind 7 record is keyed as "WF_" plus the detail id. The
					    	 // WFinfoActivity extras carry that same id along with the type and
					    	 // info.
					    	 manager.saveRecord("WF_"+message.getDetail().getId(), "0", message.getDetail().getTitle(), message.getDetail().getId(), message.getDetail().getType(), message.getDetail().getInfo());
					    	 
					    	 Intent intent2 = new Intent();  
					    	 intent2.setClass( adapter.activity.getApplicationContext(), WFinfoActivity.class );  
					    	 intent2.putExtra("id", message.getDetail().getId());
					    	 intent2.putExtra("type", message.getDetail().getType());
					    	 intent2.putExtra("info", message.getDetail().getInfo());
					    	 adapter.activity.startActivity(intent2);  
					     }
					   else{
						   intent.putExtras(b);
						   adapter.activity.startActivity(intent);
					   }
					    
						 manager.close();
		}else{  //未加载完文件则显示
			if(adapter.activity.popupWindow != null){
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popAdapter != null){
					WFActivity.clearPopAdapter(adapter.activity);
				}
				WFActivity.clearPopupWindow(adapter.activity);
			}
			      Toast.makeText(adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转",Toast.LENGTH_SHORT).show();
		}

	   
	}}
