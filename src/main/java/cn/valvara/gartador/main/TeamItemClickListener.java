/*
 * Click handler for one row of a MessageListAdapter3 message list. When the activity's
 * dialogEnabled flag is set, it closes any open popup and removes the clicked ChatMessage from
 * receivedMessages. It then records the message in the local store and opens a screen chosen by
 * the message's getTime value: WFinfoActivity for "7", publicActivity for "5", and ChatActivity
 * with a filled bundle for the rest. When the flag is clear, it only closes the popup and shows a
 * toast asking the user to retry later.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.publicActivity;
import cn.gartador.more.WFinfoActivity;
import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;

final class TeamItemClickListener implements View.OnClickListener {

    /**
     * Index into the activity's receivedMessages list, fixed when the listener was created.
     */
    private final int position;

    final MessageListAdapter3 host;

    TeamItemClickListener(MessageListAdapter3 adapter, int position) {
        this.host = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
    	if(host.activity.dialogEnabled){    	
    	   	
    	// Popup cleanup here matches the else branch: dismiss, clear the pop adapter if present,
    	// then refresh the team state.
    	if(host.activity.popupWindow!=null){
    		  host.activity.popupWindow.dismiss();
    		  //清除数据
    		  if(host.activity.popAdapter!=null){
    			  TeamGetStyleActivity.clearPopAdapter(host.activity);
    		  }
    		  TeamGetStyleActivity.refreshTeamState(host.activity);   		
		  }    	
        //获取当前对象
        final ChatMessage chatMessage =(ChatMessage)host.activity.receivedMessages.get(position);
        // The message is read and its service is looked up before removal, because position refers
        // to the list as it was before the click.
        String business_other = TeamGetStyleActivity.lookupService(chatMessage.getNick());
        //数据处理,移除消息
        host.activity.receivedMessages.remove(position);
    	//判断消息内容的类型
    	String style = chatMessage.getTime();
		//启动聊天界面  
		Intent intent = new Intent(host.activity.getApplicationContext(), ChatActivity.class);
		// The getTime value serves as the type code. Each chat branch below fills the same five
		// keys: KEY_GroupName, KEY_Name, KEY_Phone, KEY_Member_group and KEY_team_service.
		Bundle    bundle = new Bundle(); 
	    //数据库记录
	    JinStore JinStore= new JinStore(host.activity.getApplicationContext());
	    // The store is opened for every type and closed only at the end of this branch, including
	    // for types that save nothing.
	    JinStore.open();
	    // Types 2, 4 and 6 parse content by position: characters 0 to 10 are the phone and
	    // characters from 12 up to the first ")" are the name. E.g. "12345678901(abc)" gives phone
	    // "12345678901" and name "abc". Content with no ")" or a ")" before index 12 throws
	    // StringIndexOutOfBoundsException.
	    if(style.equals("1")){
	    	// Type "1" saves the nick with phone "1"; the nick also fills both the group name and
	    	// the name.
	    	JinStore.saveRecord(chatMessage.getNick(), "1","0","0","无","无");
	    	bundle.putString("KEY_GroupName", chatMessage.getNick());
		    bundle.putString("KEY_Name", chatMessage.getNick());
		    bundle.putString("KEY_Phone", "1");
		    bundle.putString("KEY_Member_group", "0");
		    bundle.putString("KEY_team_service", business_other);
	    }else if(style.equals("2")){
		    //数据库记录
	    	JinStore.saveRecord(chatMessage.getNick(),chatMessage.getContent().substring(0,11),"0","0","无",chatMessage.getContent().substring(12,chatMessage.getContent().indexOf(")")));
	    	// Type "2" keys the bundle by nick and uses the parsed name and phone with member
	    	// group "0".
	    	bundle.putString("KEY_GroupName", chatMessage.getNick());
	    	bundle.putString("KEY_Name", chatMessage.getContent().substring(12,chatMessage.getContent().indexOf(")")));
	    	bundle.putString("KEY_Phone", chatMessage.getContent().substring(0,11));
	    	bundle.putString("KEY_Member_group", "0");
	    	bundle.putString("KEY_team_service", business_other);
	    }else if(style.equals("3")){
	        //数据库记录
	        JinStore.saveRecord(chatMessage.getNick(),"1",chatMessage.getContent(),"0","无",chatMessage.getContent());
	        // Type "3" uses the whole content as both name and member group, with phone "1".
	        bundle.putString("KEY_GroupName", chatMessage.getNick());
	        bundle.putString("KEY_Name", chatMessage.getContent());
	        bundle.putString("KEY_Phone", "1");
	        bundle.putString("KEY_Member_group", chatMessage.getContent());
	        bundle.putString("KEY_team_service", business_other);	        
	    }else if(style.equals("4")){
	        //系统信息 or 客人求助信息   
	        bundle.putString("KEY_GroupName", chatMessage.getNick());
	    	// debugFlag picks the name prefix and the role string saved with the record; both
	    	// cases save under "JustForSystem" and pass service "s3".
	    	if(  host.activity.debugFlag){
	    		bundle.putString("KEY_Name", "[求助者]"+chatMessage.getContent().substring(12,chatMessage.getContent().indexOf(")")));
	    	    //数据库记录
	    		JinStore.saveRecord("JustForSystem",chatMessage.getContent().substring(0,11),"0","无","客人",chatMessage.getContent().substring(12,chatMessage.getContent().indexOf(")")));
	    	}else{
	    	    //数据库记录
	    		JinStore.saveRecord("JustForSystem",chatMessage.getContent().substring(0,11),"0","无","客服",chatMessage.getContent().substring(12,chatMessage.getContent().indexOf(")")));
	    		bundle.putString("KEY_Name", "[客服在线]"+chatMessage.getContent().substring(12,chatMessage.getContent().indexOf(")")));
	    	}
	        bundle.putString("KEY_Phone", chatMessage.getContent().substring(0,11));
	        bundle.putString("KEY_Member_group", "0");
	        bundle.putString("KEY_team_service", "s3");	        
	    }else if(style.equals("6")){
	    	//business
	        //数据库记录
	        BusinessDao BusinessDao= new BusinessDao(host.activity.getApplicationContext());
	        BusinessDao.open();
	        BusinessDao.saveRecord("business",chatMessage.getContent().substring(0,11),"0","无","商海",chatMessage.getContent().substring(12,chatMessage.getContent().indexOf(")")));	    	    		
	        BusinessDao.close();
	    	bundle.putString("KEY_GroupName", "business");
	    	bundle.putString("KEY_Name", "[商聊]"+chatMessage.getContent().substring(12,chatMessage.getContent().indexOf(")")));
	        bundle.putString("KEY_Phone", chatMessage.getContent().substring(0,11));
	        bundle.putString("KEY_Member_group", "0");
	        bundle.putString("KEY_team_service", "s3");	        
	    }
	    
	    
	    
	    //公众号跳转
	    if(style.equals("5")){
		  // Type "5" opens publicActivity with no extras; no branch above builds a bundle for it.
		  Intent publicIntent = new Intent();    
	      publicIntent.setClass(host.activity.getApplicationContext(), publicActivity.class);    	        
          host.activity.startActivity(publicIntent);  
	    }else if(style.equals("7")){
            //数据库记录
	    	JinStore.saveRecord("WF_"+chatMessage.getDetail().getId(),"0", chatMessage.getDetail().getTitle(),chatMessage.getDetail().getId(),chatMessage.getDetail().getType(),chatMessage.getDetail().getInfo());
	    	
	    	// Type "7" saves the workflow detail under "WF_" plus its id, then passes id, type and
	    	// info as extras to WFinfoActivity.
	    	Intent workflowIntent = new Intent();    
	    	workflowIntent.setClass(host.activity.getApplicationContext(), WFinfoActivity.class);
	        workflowIntent.putExtra("id", chatMessage.getDetail().getId());
	        workflowIntent.putExtra("type", chatMessage.getDetail().getType());
	        workflowIntent.putExtra("info", chatMessage.getDetail().getInfo());
          host.activity.startActivity(workflowIntent);  	    	
	    	
	    }else{	    	
            //普通消息
            intent.putExtras(bundle);
            // Every other type opens ChatActivity with the bundle; a type matched by no branch
            // above sends an empty bundle.
            host.activity.startActivity(intent);    	    	
	    	
	    }
	    // Closes the store opened before the type checks.
	    JinStore.close();	        
		}else{
		  // While dialogEnabled is false, no message is removed or opened; only the popup is
		  // closed and the toast is shown.
		  if(host.activity.popupWindow!=null){
    		  host.activity.popupWindow.dismiss();
    		  //清除数据
    		  if(host.activity.popAdapter!=null){
    			  TeamGetStyleActivity.clearPopAdapter(host.activity);
    		  }
    		  TeamGetStyleActivity.refreshTeamState(host.activity);   		
		  }
		  Toast.makeText(host.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}

    }

    
}
