/*
 * Opens a one-to-one chat with the member in activity.person1/person2, writing a contact record to
 * JinStore before starting ChatActivity with the team, name, phone and team service code. It acts
 * only when the public team is longer than one character and appears in activity.buffer1, the
 * member is not the current user, and person1 does not start with "188". Any exception is
 * swallowed, so those failures show nothing.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.util.AppConfig;

final class ChatClickListener implements View.OnClickListener {
	  final WFinfoActivity activity;
/**
 * 跳转聊天单击事件
 */
ChatClickListener(WFinfoActivity wfInfoActivity) {
	this.activity = wfInfoActivity;
}

@Override
public final void onClick(View v) {
	try{
		if(AppConfig.getPublicTeam(activity.getApplicationContext())!=null&&AppConfig.getPublicTeam(activity.getApplicationContext()).length()>1){
			if(activity.buffer1.toString().indexOf(AppConfig.getPublicTeam(activity.getApplicationContext()))!=-1){
				// Comparing against the logged-in user id blocks chatting with oneself; this is
				// the only case that shows a toast.
				if(!activity.person1.equals(AppConfig.getUserId()))
				{
					if(!activity.person1.startsWith("188")){
			       			// The display name is the text before the first "(" with asterisks
			       			// removed, e.g. "Li*Ming(x)" gives "LiMing"; without "(" idx is -1,
			       			// substring throws and the outer catch ends the click silently.
			       			int idx = activity.person2.indexOf("(");
							String name = activity.person2.substring(0,idx).replaceAll("\\*", "");
							String team_service = WFinfoActivity.findCityCode(AppConfig.getPublicTeam(activity.getApplicationContext())); //获取团队客服号
							
			   	       		//执行点对点单聊
			       			Intent intent = new Intent(activity.getApplicationContext(),ChatActivity.class);            		  
					       		 	Bundle bundle = new Bundle();
					       		 	
					       		 	JinStore jk = new JinStore(activity.getApplicationContext());
					       		 	jk.open();
					       		 	// Unlike the row click, the fourth contact field is
					       		 	// activity.pageExtra instead of "0".
					       		 	jk.saveRecord(AppConfig.getPublicTeam(activity.getApplicationContext()), activity.person1, "0", activity.pageExtra, "无", name);
					       		 	
					       		 	bundle.putString("KEY_GroupName", AppConfig.getPublicTeam(activity.getApplicationContext()));	   		 	
					       		 	bundle.putString("KEY_Name", name);	   		 	
					       		 	bundle.putString("KEY_Phone", activity.person1);
					       		 	bundle.putString("KEY_Member_group", "0");
					       		 	bundle.putString("KEY_team_service", team_service);
					       		 	
					       		 	intent.putExtras(bundle);  
					       		 	
					       		 	jk.close();
					       		 	
					       		 	activity.startActivity(intent);
							
					}
				}else{
					Toast.makeText(activity.getApplicationContext(), "不能与自己聊天", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}catch (Exception e) {
		
	}
}
}
