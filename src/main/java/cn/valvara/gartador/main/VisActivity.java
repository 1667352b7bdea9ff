package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 访客记录: the company's visitor records, kept in prefs vis_&lt;uid&gt; ("allcon": records
 * joined by "$$", "max": the highest record id held) and fetched incrementally (NewSales.asp
 * GetVisitor, fenlei = max). A record is "id~~time~~name~~phone~~address~~company~~url~~title~~
 * host~~email" (time yyyy-MM-dd HH:mm). Tabs: 1 today, 2 the last 7 days, 3 this month, 4 all;
 * the search keeps the records of the tab that contain the text.
 */
public class VisActivity extends Activity {
	Handler handler = new Handler();
	ArrayList<String> allRecords = new ArrayList<String>();
	ArrayList<String> filteredRecords = new ArrayList<String>();
	int pageCount;
	int tab = 4;
	ListView listView;
	VisListAdapter adapter;
	TextView tipText;
	EditText statusText;
	RelativeLayout detailLayout, playLayout;
	TextView detailText;
	Button play1Button, play2Button;
	Button[] tabs;
	ProgressDialog progressDialog;
	AlertDialog.Builder dialogBuilder;
	MsgUpdateReceiver2 receiver;
	boolean activityVisible = true;
	/**
	 * True until the remote-login watchdog starts, and again once the dialog is confirmed;
	 * TimeoutRedirectRunnable4 opens the login screen only while it is false.
	 */
	boolean loginPending = true;

	/** Marks the dialog as showing again so that the button can dismiss it. */
	static void allowDialogDismiss(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	static void selectTab(VisActivity activity, int tab) {
		activity.tab = tab;
		for (int i = 0; i < activity.tabs.length; i++) {
			activity.tabs[i].setSelected(i == tab - 1);
		}
		search(activity, activity.statusText.getText().toString());
	}

	/** Keeps the records of the current tab that contain text (all of them for ""). */
	static void search(VisActivity activity, String text) {
		Calendar from = Calendar.getInstance();
		from.set(Calendar.HOUR_OF_DAY, 0);
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.SECOND, 0);
		from.set(Calendar.MILLISECOND, 0);
		if (activity.tab == 2) {
			from.add(Calendar.DAY_OF_MONTH, -6);
		} else if (activity.tab == 3) {
			from.set(Calendar.DAY_OF_MONTH, 1);
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		activity.filteredRecords.clear();
		for (String record : activity.allRecords) {
			String[] f = record.split("~~", -1);
			if (activity.tab != 4) {
				try {
					Date when = format.parse(f[1]);
					if (when.before(from.getTime())) {
						continue;
					}
				} catch (Exception e) {
					continue;
				}
			}
			if (text.length() == 0 || record.indexOf(text) != -1) {
				activity.filteredRecords.add(record);
			}
		}
		if (activity.adapter == null) {
			activity.adapter = new VisListAdapter(activity);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		if (activity.filteredRecords.size() > 0) {
			activity.tipText.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.listView.setVisibility(View.GONE);
			activity.tipText.setVisibility(View.VISIBLE);
			activity.tipText.setText("暂时没有记录");
		}
	}

	static void showDetail(VisActivity activity, String[] f) {
		String[] labels = { "", "来访时间:", "姓名:", "电话:", "地址:", "公司:", "网址:", "职务:", "拜访:", "邮箱:" };
		StringBuilder b = new StringBuilder();
		for (int i = 1; i < labels.length && i < f.length; i++) {
			b.append(labels[i]).append(f[i]).append("\n");
		}
		activity.detailText.setText(b.toString());
		activity.detailLayout.setVisibility(View.VISIBLE);
	}

	/** "异地登陆": after onStop the screen just closes. */
	static void showRemoteLoginDialog(VisActivity activity) {
		if (activity.activityVisible) {
			Thread thread = new TimeoutThread5(activity);
			boolean start = activity.loginPending;
			activity.loginPending = false;
			activity.dialogBuilder = FileScreens.showLoginElsewhere(activity, thread,
					new CancelDialogListener(activity, thread), start);
		} else {
			activity.finish();
		}
	}

	static void resetLoginPending(VisActivity activity) {
		activity.loginPending = true;
	}

	/**
	 * Fetches the records above max (runs on MaxLoadThread) and keeps them with the ones held;
	 * the list is reloaded on the UI thread either way.
	 */
	static void fetchRecords(VisActivity activity, String max) {
		String response = ServerApi.submitSalesRecord(AppConfig.getUserId(), AppConfig.getBgPath(),
				AppConfig.getDepartment(activity.getApplicationContext()), "", "GetVisitor", max, "",
				activity.getApplicationContext(), AppConfig.getCompanyId(activity.getApplicationContext()));
		String result = response == null ? "" : CodeCipher.decode(response);
		Log.d("vis", "访客记录:" + result);
		// "OK|max|rec$$rec$$", newest first
		String[] parts = result.split("\\|", -1);
		if (result.startsWith("OK") && parts.length > 2) {
			SharedPreferences prefs = activity.getApplication().getSharedPreferences("vis_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
			String all = parts[2] + prefs.getString("allcon", "");
			prefs.edit().putString("allcon", all).putString("max", parts[1]).commit();
			activity.handler.post(new DismissProgressTask(activity));
		} else {
			activity.handler.post(new DismissProgressRunnable2(activity));
		}
	}

	/** Reads the records held here and shows the current tab. */
	final void loadRecords() {
		SharedPreferences prefs = getApplication().getSharedPreferences("vis_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		allRecords.clear();
		for (String record : prefs.getString("allcon", "").split("\\$\\$")) {
			if (record.length() > 0) {
				allRecords.add(record);
			}
		}
		search(this, statusText.getText().toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vis);
		AppConfig.recordFeatureUse("访客记录", getApplicationContext());
		progressDialog = DialogUtil.createProgressDialog(this, "获取数据", "正在获取数据,请稍后...");
		AppConfig.applyBackgrounds((RelativeLayout) findViewById(R.id.mainRoot), null, getApplicationContext());
		Button back = (Button) findViewById(R.id.filter);
		back.setText("返回");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new BackButtonClickListener2(this));
		((TextView) findViewById(R.id.header_title)).setText("访客记录");
		Button refresh = (Button) findViewById(R.id.header_btn);
		refresh.setText("刷新");
		refresh.setVisibility(View.VISIBLE);
		refresh.setOnClickListener(new ShowProgressClickListener(this));

		tabs = new Button[] { (Button) findViewById(R.id.vis_b1), (Button) findViewById(R.id.vis_b2),
				(Button) findViewById(R.id.vis_b3), (Button) findViewById(R.id.vis_b4) };
		for (Button b : tabs) {
			b.setOnClickListener(new TabClickListener(this));
		}
		statusText = (EditText) findViewById(R.id.vis_search);
		findViewById(R.id.vis_sbtn).setOnClickListener(new SearchClickListener2(this));
		tipText = (TextView) findViewById(R.id.vis_tip);
		listView = (ListView) findViewById(R.id.vis_list);
		listView.setOnItemClickListener(new ItemSelectListener(this));

		detailLayout = (RelativeLayout) findViewById(R.id.vis_detail);
		detailText = (TextView) findViewById(R.id.vis_d_text);
		findViewById(R.id.vis_d_call).setOnClickListener(new CallClickListener(this));
		findViewById(R.id.vis_d_mail).setOnClickListener(new SendEmailClickListener(this));
		findViewById(R.id.vis_d_web).setOnClickListener(new OpenLinkClickListener(this));
		findViewById(R.id.vis_d_map).setOnClickListener(new MapSearchClickListener(this));
		findViewById(R.id.vis_d_save).setOnClickListener(new SaveCardClickListener(this));
		findViewById(R.id.vis_d_close).setOnClickListener(new HideViewClickListener3(this));

		playLayout = (RelativeLayout) findViewById(R.id.vis_play);
		playLayout.setOnClickListener(new HideViewClickListener2(this));
		play1Button = (Button) findViewById(R.id.vis_play1);
		play2Button = (Button) findViewById(R.id.vis_play2);
		play1Button.setOnClickListener(new DialFirstClickListener(this));
		play2Button.setOnClickListener(new DialSecondClickListener(this));
		findViewById(R.id.vis_play_cancel).setOnClickListener(new HideDialogClickListener(this));

		receiver = new MsgUpdateReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(receiver, filter);
		ReceiveMessage.openActivities.put("vis", this);
		selectTab(this, 4);
		loadRecords();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FileScreens.closeScreen(this, "vis", receiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return FileScreens.backOrHome(this, keyCode);
	}

	@Override
	protected void onStart() {
		super.onStart();
		activityVisible = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		activityVisible = false;
	}
}
