/*
 * Traffic statistics screen showing mobile and Wi-Fi usage read from the "GPRS" and "WIFI" shared
 * preferences, together with the date counting started. refreshUsage formats the stored totals in
 * K or M. The static update methods reset a counter to zero, stamp today's date and reset the
 * matching AppConfig counters. The activity registers itself in ReceiveMessage.openActivities
 * under "liu" on create and removes itself on destroy.
 */
package cn.gartador.more;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class liuActivity extends Activity {
	private float gprsUsage;
	private float wifiUsage;
	private TextView gprsUsageView;
	private TextView wifiUsageView;
	private TextView dateView;
	private int lastFlag=-1;
	private long gprsStart=-1;
	private long wifiStart=-1;
	private String gprsTime;
	private String wifiTime;

	//格式化流量
	private static String formatTraffic(double traffic) {
		// The pattern gives one to three decimals: 1.5 prints "1.5", 2 prints "2.0", and 1.23456
		// prints "1.235".
		DecimalFormat df = new DecimalFormat("######0.0##");
		return df.format(traffic);
	}
	
	final void refreshUsage()
	{
		SharedPreferences sp=getApplicationContext().getSharedPreferences("GPRS", Context.MODE_PRIVATE);
		// Missing keys fall back to "空" for the date and 0 for usage, so a counter that was never
		// reset shows zero.
		gprsTime=sp.getString("TIME", "空");
		gprsUsage=sp.getFloat("GPRSUSE", 0.0f);
		SharedPreferences sp2=getApplicationContext().getSharedPreferences("WIFI", Context.MODE_PRIVATE);
		wifiTime=sp2.getString("TIME", "空");
		wifiUsage=sp2.getFloat("WIFIUSE", 0.0f);
		dateView.setText("自"+gprsTime+"起:");
		// Values under 1024 print with K; larger ones are divided by 1024 and print with M, so
		// 2048 shows "2.0M" and 1536 shows "1.5M".
		if(gprsUsage<1024){
			gprsUsageView.setText(formatTraffic(gprsUsage)+"K");
		}else{
			gprsUsageView.setText(formatTraffic(gprsUsage/1024f)+"M");
		}
		if(wifiUsage<1024){
			wifiUsageView.setText(formatTraffic(wifiUsage)+"K");
		}else{
			wifiUsageView.setText(formatTraffic(wifiUsage/1024f)+"M");
		}
		
	}

	//清空GPRS流量统计
	static void updateGprsStart(liuActivity activity) {
		// commit writes synchronously, so the cleared value is stored before the AppConfig
		// counters are reset.
		SharedPreferences.Editor editor=activity.getApplicationContext().getSharedPreferences("GPRS", Context.MODE_PRIVATE).edit();
		editor.putString("TIME", currentDate());
		editor.putFloat("GPRSUSE", 0.0f);
		editor.commit();
		AppConfig.resetMobileTraffic();
		AppConfig.setLastRecord(currentDate());
	}

	//当前日期
	static String currentDate() {
		// Produces a four-digit year, two-digit month and two-digit day followed by 年, 月 and 日, in
		// the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date curDate = new Date();
		return sdf.format(curDate);
	}

	//清空WIFI流量统计
	static void updateWifiStart(liuActivity activity) {
		SharedPreferences.Editor editor=activity.getApplicationContext().getSharedPreferences("WIFI", Context.MODE_PRIVATE).edit();
		editor.putString("TIME", currentDate());
		editor.putFloat("WIFIUSE", 0.0f);
		editor.commit();
		AppConfig.resetWifiTraffic();
		AppConfig.setFileName(currentDate());
	}

	@Override
	 public void onAttachedToWindow() {
	// Changes the window type when the window attaches (older versions only); onCreate also calls this directly.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
	}
	 }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liu);
		// 关联控件
		gprsUsageView = (TextView)findViewById(R.id.liu1);
		wifiUsageView = (TextView)findViewById(R.id.liu2);
		dateView = (TextView)findViewById(R.id.liu1_date);
		RelativeLayout linearLayout = (RelativeLayout)findViewById(R.id.gprsbar);
		RelativeLayout linearLayout2 = (RelativeLayout)findViewById(R.id.wifibar);
		// An alpha of 150 out of 255 makes both bar backgrounds partly transparent.
		linearLayout.getBackground().setAlpha(150);
		linearLayout2.getBackground().setAlpha(150);
		
		final Button btnBack=(Button)findViewById(R.id.filter);
		final Button btnAction=(Button)findViewById(R.id.header_btn);
		ImageView tp =(ImageView)findViewById(R.id.main_list_logo); 
		AppConfig.applyVipBackground(tp);
		btnBack.setText("返回");
		btnAction.setText("清空");
		btnBack.setVisibility(View.VISIBLE);
		btnAction.setVisibility(View.VISIBLE);
		TextView tt=(TextView) findViewById(R.id.header_title);
		btnBack.setOnClickListener(new CloseClickListener4(this));
		tt.setText("流量统计");
		
		//显示流量和日期
		refreshUsage();
		btnAction.setOnClickListener(new ActionClickListener6(this));
		// The "liu" key is removed again in onDestroy, so the map does not keep a finished
		// activity.
		ReceiveMessage.openActivities.put("liu", liuActivity.this);  
        this.onAttachedToWindow(); 
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("liu");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the Home key, ReceiveMessage.exitAllActivities is called first, and the event is
		// still passed on to the default handler.
		if(keyCode == KeyEvent.KEYCODE_HOME)
		{
	           ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode,event);
	}
}
