package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 团队权限属性: one check row per team of the user ('#'-separated AppConfig.getCity()); the flags
 * come from SubmitIMGetGroupRef and go back with SubmitIMSetGroup as "1,0,...,".
 */
public class TeamOpActivity extends Activity {
	String[] optionLabels = new String[0];
	HashMap<String, String> settings = new HashMap<String, String>();
	ListView teamOpList;
	String userAccName;
	ProgressDialog loadingDialog;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teamop);
		userAccName = getIntent().getStringExtra("UserAccName");
		((TextView) findViewById(R.id.header_title)).setText("权限属性");
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CloseClickListener5(this));
		Button submitButton = (Button) findViewById(R.id.header_btn);
		submitButton.setText("确定");
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new SubmitClickListener2(this));
		teamOpList = (ListView) findViewById(R.id.teamop_list);
		optionLabels = AppConfig.getCity().split("#");
		for (int i = 0; i < optionLabels.length; i++) {
			settings.put(String.valueOf(i), "0");
		}
		loadingDialog = DialogUtil.createProgressDialog(this, "读取中", "读取中,请稍等...");
		loadingDialog.show();
		new LoadThread(this).start();
	}

	/** Reads the team's flags ("OK|1,0,1,"); false on a timeout or another reply. */
	boolean fetchSettings() {
		String result = CodeCipher.decode(ServerApi.fetchGroupRef(userAccName));
		AppConfig.addTraffic(getApplicationContext(), 0.264f);
		Log.d("T", "groupref:" + result);
		if (result == null || !result.startsWith("OK|")) {
			return false;
		}
		String[] flags = result.substring(3).split(",");
		for (int i = 0; i < optionLabels.length && i < flags.length; i++) {
			if (flags[i].length() > 0) {
				settings.put(String.valueOf(i), flags[i]);
			}
		}
		return true;
	}
}
