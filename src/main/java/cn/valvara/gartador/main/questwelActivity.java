/*
 * Welcome screen for the quiz game: it shows the rules, prefills the nickname field from
 * AppConfig.getBgPath(), starts a WelcomeFetchThread and wires a NicknameSubmitListener to the
 * upload button. saveGameInfo turns a server field array into the game_<userId> and "lei"
 * preferences and returns the attempt count. The activity is listed in
 * ReceiveMessage.openActivities as "que_wel" until destroyed.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

public class questwelActivity extends Activity {

	RelativeLayout layout1, layout2;
	EditText nickEdit;
	private Button uploadButton;
	String orderName;
	ProgressDialog submitDialog;
	
	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(
					WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	  
	/**
	 * Needs at least 15 values. Fields 0 to 7 and 14 go to the per-user game preferences (nick,
	 * class, stage, point, count, flags, lei_count), and fields 9 to 13 go to the shared lei
	 * preferences as strings. Returns values[4] as the attempt count, or 0 when the array is short
	 * or a number fails to parse.
	 */
	final int saveGameInfo(String[] values)
	{
		int re = 0;
		try {		
		if(values.length > 14)
		{
		SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences("game_"+AppConfig.getUserId(), MODE_PRIVATE).edit();
		edit.putString("nick", values[0]);
		// A parse failure in any of these lines throws before the first commit, so neither
		// preference file is written.
		edit.putInt("class", Integer.parseInt(values[1]));
		edit.putInt("stage", Integer.parseInt(values[2]));
		edit.putString("longtimeflag", values[6]);
		edit.putString("removeflag", values[5]);
		edit.putString("tipflag", values[7]);
		edit.putInt("count", Integer.parseInt(values[4]));
		edit.putInt("point", Integer.parseInt(values[3]));
		edit.putInt("lei_count", Integer.parseInt(values[14]));
		edit.commit();
		/* 更新擂台数据 */
		SharedPreferences.Editor edit2 = getApplicationContext().getSharedPreferences("lei", MODE_PRIVATE).edit();
		edit2.putString("count", values[9]);
		edit2.putString("answer", values[10]);
		edit2.putString("name", values[11]);
		edit2.putString("phone", values[12]);
		edit2.putString("endtime", values[13]);
		
		edit2.commit();
		// values[4] was already parsed for the count above, so this parse cannot fail at this
		// point.
		re = Integer.parseInt(values[4]);
		}
		} catch (Exception e) {
			Log.e("quest", "err", e);
		}
		return re;
	}
	Handler handler = new Handler();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quest_welcome);
		AppConfig.recordFeatureUse("智力挑战", getApplicationContext());
		submitDialog = DialogUtil.createProgressDialog(this, 
				"提交中", "正在提交昵称...");
		layout1 = (RelativeLayout) findViewById(R.id.que_wel_lay1);
		layout2 = (RelativeLayout) findViewById(R.id.que_wel_lay2);
		nickEdit = (EditText) findViewById(R.id.que_wel_nick_edit);
		nickEdit.setText(AppConfig.getBgPath());
		uploadButton = (Button) findViewById(R.id.que_wel_upload);
		Intent intent = getIntent();
		orderName = intent.getStringExtra("ordername");
		((TextView)findViewById(R.id.header_title)).setText("游戏说明");
		Button filter = (Button) findViewById(R.id.filter);
		filter.setText("返回");
		filter.setVisibility(View.VISIBLE);
		filter.setOnClickListener(new FinishOnClickListener(this));
		(new WelcomeFetchThread(this)).start();
		uploadButton.setOnClickListener(new NicknameSubmitListener(this));
		ReceiveMessage.openActivities.put("que_wel", this);
		onAttachedToWindow();
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		ReceiveMessage.openActivities.remove("que_wel");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_HOME)
		{
			// The home key closes every activity tracked by ReceiveMessage before the default key
			// handling runs.
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
