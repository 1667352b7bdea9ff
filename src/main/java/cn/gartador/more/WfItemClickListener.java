/*
 * Handles a tap on a row of activity.wfList. It parses the member's phone and name from the row
 * text, saves a contact record in JinStore and starts ChatActivity with them. The gate is the same
 * public-team check as ChatClickListener, but there is no "188" filter and the fourth saved field
 * is "0". Tapping one's own row shows a toast; other failures are logged with the row position.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.util.AppConfig;

/**
 * Opens a one-to-one chat with the member in the clicked row. This only happens when a public team
 * is set and that team appears in activity.buffer1.
 */
final class WfItemClickListener implements AdapterView.OnItemClickListener {
	  final WFinfoActivity activity;
/**
   * List项目单击事件
   */
WfItemClickListener(WFinfoActivity wfInfoActivity) {
	this.activity = wfInfoActivity;
}

@Override
public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
{
	try{
		if(AppConfig.getPublicTeam(activity.getApplicationContext())!=null&&AppConfig.getPublicTeam(activity.getApplicationContext()).length()>1){
			if(activity.buffer1.toString().indexOf(AppConfig.getPublicTeam(activity.getApplicationContext()))!=-1){
				String entry = activity.wfList.get(position);
				Log.d("WF_Info","ITEM:"+entry);
				// Only the first "~~" field is read; it must hold an 11-character phone, one
				// separator character, then the name up to the first ")".
				String[] tmparr = entry.split("~~");
				String name1 = tmparr[0];
				
				
				int closeIndex = name1.indexOf(")");			
				String phone = name1.substring(0,11);		
				// For "12345678901(Wang*Li)~~x" this gives phone "12345678901" and name "WangLi";
				// a shorter field or one without ")" throws and is logged below.
				String name = name1.substring(12, closeIndex).replaceAll("\\*", "");
				
				if(!phone.equals(AppConfig.getUserId())){
					String team_service = WFinfoActivity.findCityCode(AppConfig.getPublicTeam(activity.getApplicationContext())); //获取团队客服号
					
					Intent intent = new Intent(activity.getApplicationContext(),ChatActivity.class);            		  
		       		 	Bundle bundle = new Bundle();
		       		 	
		       		 	JinStore jk = new JinStore(activity.getApplicationContext());
		       		 	jk.open();
		       		 	jk.saveRecord(AppConfig.getPublicTeam(activity.getApplicationContext()), phone, "0", "0", "无", name);
		       		 	
		       		 	bundle.putString("KEY_GroupName", AppConfig.getPublicTeam(activity.getApplicationContext()));	   		 	
		       		 	bundle.putString("KEY_Name", name);	   		 	
		       		 	bundle.putString("KEY_Phone", phone);
		       		 	bundle.putString("KEY_Member_group", "0");
		       		 	bundle.putString("KEY_team_service", team_service);
		       		 	
		       		 	intent.putExtras(bundle);  
		       		 	
		       		 	jk.close();
		       		 	
		       		 	activity.startActivity(intent);
				}else{
					Toast.makeText(activity.getApplicationContext(), "不能与自己聊天", Toast.LENGTH_SHORT).show();
				}
				
			}
		}
	}catch (Exception e) {
		Log.e("WF_Info", "Item click failed at position " + position, e);
		
	}
}
}
