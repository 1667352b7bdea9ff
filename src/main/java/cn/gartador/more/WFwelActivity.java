package cn.gartador.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

public class WFwelActivity extends Activity{ 
	
	Handler handler = new Handler();
 
	//本地已有通信录信息时置为false
	boolean canDelay = true;
	/**
	 * Resets the per-user cache to the placeholder name with empty fields and stores loginFlag.
	 * Then it opens WFActivity and closes this screen. The placeholder name is the value that
	 * onCreate and enterAfterTimeout test for.
	 */
	final void saveAndEnter(String loginFlag){
		Context ctx = this.getApplicationContext(); 
 		// Each user has a separate preferences file, e.g. user id 42 uses "WF_42".
 		SharedPreferences sharedPre=ctx.getSharedPreferences("WF_"+AppConfig.getUserId(), Context.MODE_PRIVATE);  
		Editor edit = sharedPre.edit();//获取编辑器 
		//设置为暂无
		edit.putString("mid", "");
		edit.putString("cname", "");
		edit.putString("name", "您不在公司通信录中");
		edit.putString("form", "");
		edit.putString("level", "");
		edit.putString("demo", "");		
		edit.putString("order", "0");
		edit.putString("list", "|||0");		
		edit.putString("loginflag", loginFlag);
 
		edit.commit();//提交保存数据  
		
        Intent intent = new Intent(getApplicationContext(), WFActivity.class);
		startActivity(intent);
		this.finish();
	}

	//登录超时,以timeout标志进入
	static void enterAfterTimeout(WFwelActivity activity){
		Context ctx = activity.getApplicationContext(); 
 		SharedPreferences sharedPre=ctx.getSharedPreferences("WF_"+AppConfig.getUserId(), Context.MODE_PRIVATE);  
		String oldname = sharedPre.getString("name", "您不在公司通信录中");
		// Only a cache that still holds the placeholder is reset. A real cached entry keeps its
		// fields and only gets the timeout flag.
		if(oldname.equals("您不在公司通信录中")){
			activity.saveAndEnter("timeout");
		}else{
			Editor edit = sharedPre.edit();
			edit.putString("loginflag", "timeout");
			edit.commit();
			
			Intent intent = new Intent(activity.getApplicationContext(), WFActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
        setContentView(R.layout.wf_wel);
        
        //尝试读取原有的权限文件夹中的信息!!!
		Context ctx = this.getApplicationContext(); 
 		SharedPreferences sharedPre=ctx.getSharedPreferences("WF_"+AppConfig.getUserId(), Context.MODE_PRIVATE);  
        String oldname = sharedPre.getString("name", "您不在公司通信录中");
        // A real cached name schedules the timeout runnable alongside the login thread, and
        // canDelay false records that case.
        if((oldname.equals("您不在公司通信录中"))==false){
        	//有下载文件夹则快速登录
        	canDelay = false;
        	//延时1500ms
        	handler.postDelayed(new WFTimeoutRunnable(this), 1500);
        	
        }
        //启动登录线程
        WFLoginThread loginThread = new WFLoginThread(this);
        loginThread.start();
      
	}
	 

}
