/*
 * Shows a name-entry screen that blocks the back key until a submission result has been handled.
 * On creation it deletes three database files from the app's database directory, lays out the
 * views and posts AdapterAttacher and SubmitClickListener setup. handleSubmitResult turns a result
 * string into one HardsDao row and saves the given ChannelInfo to the "Order" preferences. It then
 * clears the first-start flag, writes a per-name login preference and schedules
 * RestartWelcomeTask. backBlocked is the state shared between onKeyDown and the static helpers.
 */
package cn.valvara.gartador.welcome;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.HardsDao;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.ChannelInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

public class CustomActivity extends Activity {
	EditText customEdit;
	Button okButton ;
	ListView listView;
	ArrayList items,entries;
	/**
	 * Starts true, so onKeyDown swallows the back key until handleSubmitResult or unblockBack sets
	 * it to false.
	 */
	boolean backBlocked=true;
	ListView backListView;
	RelativeLayout layerLayout;
	int stage=0;
	ChannelInfo vip;
	Handler handler=new Handler();
	ProgressDialog progressDialog;
	StatusListAdapter adapter;
	/**
	 * Writes three strings from c into the "Order" preferences under the keys Vip, Name and
	 * VipPicture; a null c throws before anything is written. commit() writes synchronously.
	 */
	final void saveVipInfo(ChannelInfo c){
		Context context = getApplicationContext();
		 SharedPreferences conditionSP = context.getSharedPreferences(
		 "Order",MODE_PRIVATE);
		 Editor conditonSPEditor = conditionSP.edit();
		 conditonSPEditor.putString("Vip",c.getKey());
		 conditonSPEditor.putString("Name",c.getCategoryLabel());
		 conditonSPEditor.putString("VipPicture",c.getRawValue());
		 conditonSPEditor.commit();
		 
	}

	// Stores the submitted name, marks the first start as done and leaves after a short delay.
	static void handleSubmitResult(CustomActivity activity, String result, String name, ChannelInfo vip){
		// Calling equals on result means a null result throws here. An empty result stores the row
		// with the two status fields "0" and "0".
		if(result.equals("")){
			HardsDao store=new HardsDao(activity);
			store.open();
			store.insertHards(UUID.randomUUID().toString(), name, "", "0", "0", AppConfig.getDeviceId(),
					AppConfig.getDeviceModel(), AppConfig.getAppVersion());
			store.close();
			activity.saveVipInfo(vip);
		}else if(result.startsWith("OK")){
			try{
				String[] parts=result.split("\\|");
				String value=parts[1];
				HardsDao store=new HardsDao(activity);
				store.open();
				store.insertHards(UUID.randomUUID().toString(), name, "", "1", value, AppConfig.getDeviceId(),
						AppConfig.getDeviceModel(), AppConfig.getAppVersion());
				store.close();
				activity.saveVipInfo(vip);
			}catch(Exception e){
				HardsDao store=new HardsDao(activity);
				store.open();
				store.insertHards(UUID.randomUUID().toString(), name, "", "0", "0", AppConfig.getDeviceId(),
						AppConfig.getDeviceModel(), AppConfig.getAppVersion());
				store.close();
				activity.saveVipInfo(vip);
			}
		}else if(result.startsWith("ERROR")){
			HardsDao store=new HardsDao(activity);
			store.open();
			store.insertHards(UUID.randomUUID().toString(), name, "", "0", "0", AppConfig.getDeviceId(),
					AppConfig.getDeviceModel(), AppConfig.getAppVersion());
			store.close();
			activity.saveVipInfo(vip);
		}else if(result.equals("timeout")){
			HardsDao store=new HardsDao(activity);
			store.open();
			store.insertHards(UUID.randomUUID().toString(), name, "", "0", "0", AppConfig.getDeviceId(),
					AppConfig.getDeviceModel(), AppConfig.getAppVersion());
			store.close();
			activity.saveVipInfo(vip);
		}else{
			HardsDao store=new HardsDao(activity);
			store.open();
			store.insertHards(UUID.randomUUID().toString(), name, "", "0", "0", AppConfig.getDeviceId(),
					AppConfig.getDeviceModel(), AppConfig.getAppVersion());
			store.close();
			activity.saveVipInfo(vip);
		}
		activity.backBlocked=false;
		// The key is written with this exact spelling, so any code that reads the flag must use
		// the same spelling.
		Editor firstInEditor=activity.getSharedPreferences("Gartador.valvara.cn", Context.MODE_PRIVATE).edit();
		firstInEditor.putBoolean("isFisrtIn", false);
		firstInEditor.commit();
		try{
			// Each submitted name gets its own preference file, "login_" plus the name. The catch
			// logs the exception and repeats the same write once.
			Editor loginEditor=activity.getApplicationContext()
					.getSharedPreferences("login_"+name, MODE_PRIVATE).edit();
			loginEditor.putString("login", "无");
			loginEditor.commit();
		}catch(Exception e){
			Log.e("error", "err", e);
			Editor loginEditor=activity.getApplicationContext()
					.getSharedPreferences("login_"+name, MODE_PRIVATE).edit();
			loginEditor.putString("login", "无");
			loginEditor.commit();
		}
		// Runs the restart task one second later, on the handler's thread.
		activity.handler.postDelayed(new RestartWelcomeTask(activity), 1000L);
	}

	// Accepts only Chinese characters, spaces and digits.
	static boolean isValidName(String text){
		// The + quantifier requires at least one character, so an empty string does not match.
		return Pattern.compile("^[\u4e00-\u9fa5 0-9]+$").matcher(text).matches();
	}

	static void unblockBack(CustomActivity activity){
		activity.backBlocked=false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom);
		Intent teIntent=getIntent();
		teIntent.getStringExtra("isFirstIn");
		customEdit=(EditText) findViewById(R.id.custom_edit);
		okButton=(Button) findViewById(R.id.custom_ok);
		RelativeLayout mainlay=(RelativeLayout) findViewById(R.id.custom_mlay);
		// Top padding is one fifth of the display height; for example, 1920 pixels gives 384.
		mainlay.setPadding(0, getWindowManager().getDefaultDisplay().getHeight()/5, 0, 0);
		{
			// Removes gg.db, gps.db and yy.db if they exist; the boolean result of delete() is
			// ignored.
			Context context=getApplicationContext();
			File f1=context.getDatabasePath("gg.db");
			File f2=context.getDatabasePath("gps.db");
			File f3=context.getDatabasePath("yy.db");
			if(f1.exists()){
				Log.d("T","删除gg");
				f1.delete();
			}
			if(f2.exists()){
				Log.d("T","删除gps");
				f2.delete();
			}
			if(f3.exists()){
				Log.d("T","删除yy");
				f3.delete();
			}
		}
		
		layerLayout=(RelativeLayout) findViewById(R.id.custom_lay2);
		listView=(ListView) findViewById(R.id.custom_list);
		backListView=(ListView) findViewById(R.id.custom_listback);
		items=new ArrayList();
		items.add("down");items.add("down");
		// Posting defers attaching the adapter until onCreate has returned and the message loop
		// runs the task.
		handler.post(new AdapterAttacher(CustomActivity.this));
		okButton.setOnClickListener(new SubmitClickListener(CustomActivity.this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    // While blocked, the back key is reported as not handled and is not passed to super; every
	    // other key goes to super.
	    if (keyCode == KeyEvent.KEYCODE_BACK&&backBlocked) { 
	      return false;
	    } 
		return super.onKeyDown(keyCode, event);
	}
}
