package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gartador.chat.ChatMessage;
import cn.gartador.more.MainbgActivity;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面 (群): the teams and temporary groups of the user, the feature rows, the unread popup,
 * the weather shortcut and the bottom tabs. It starts and binds the message service.
 */
public class MCActivity extends Activity {
	Handler uiHandler = new Handler();
	boolean canShowDialog = true;
	boolean notified = true;
	boolean isMember = false;
	boolean isActive = true;
	int sdkVersion = Build.VERSION.SDK_INT;
	int[] avatarIds = new int[] { R.drawable.m000, R.drawable.m001, R.drawable.m002,
			R.drawable.m003, R.drawable.m004, R.drawable.m005, R.drawable.m006,
			R.drawable.m007, R.drawable.m008, R.drawable.m009, R.drawable.m010,
			R.drawable.m011, R.drawable.m012, R.drawable.m013, R.drawable.m014,
			R.drawable.m015, R.drawable.m016, R.drawable.m017, R.drawable.m018,
			R.drawable.m019, R.drawable.m020, R.drawable.m021, R.drawable.m022,
			R.drawable.m023, R.drawable.m024, R.drawable.m025, R.drawable.m026,
			R.drawable.m027, R.drawable.m028, R.drawable.m029, R.drawable.m030,
			R.drawable.m031, R.drawable.m032, R.drawable.m033, R.drawable.m034,
			R.drawable.m035, R.drawable.m036, R.drawable.m037, R.drawable.m038,
			R.drawable.m039, R.drawable.m040, R.drawable.m041, R.drawable.m042,
			R.drawable.m043, R.drawable.m044, R.drawable.m045, R.drawable.m046,
			R.drawable.m047, R.drawable.m048, R.drawable.m049 };
	/** Rows "type###name###desc###icon": 1 team or temporary group "name(team)", 2-6 features. */
	List currentItems = new ArrayList();
	List menuNames = new ArrayList();
	List<ChatMessage> pendingItems = new ArrayList<ChatMessage>();
	TextView comeCountText;
	ImageView connectIcon;
	View popupLayer;
	PopupWindow popupWindow;
	BaseAdapter popupAdapter;
	boolean popupShowable = true;
	ProgressDialog loadingDialog;
	ProgressDialog progressDialog;
	String memberName;
	String parentGroup;
	String selectedItem;
	Messenger sendMessenger;
	ServiceConnection serviceConnection;
	Intent serviceIntent;
	BroadcastReceiver messageReceiver;
	ListView groupList;
	MCListAdapter listAdapter;
	RadioGroup mainRadio;
	boolean firstAlert = true;

	/** Feature rows: type, name, the screen each one opens. */
	static final String[][] FEATURES = new String[][] {
			{ "2", "工作流程", "cn.gartador.more.WFwelActivity" },
			{ "3", "公众账号", "cn.valvara.gartador.main.WXActivity" },
			{ "3", "智力挑战", "cn.valvara.gartador.main.questwelActivity" },
			{ "4", "智能扫描", "cn.valvara.gartador.main.bcActivity" },
			{ "5", "智能考勤", "cn.valvara.gartador.main.attActivity" },
			{ "5", "考勤记录", "cn.valvara.gartador.main.attsActivity" },
			{ "5", "访客记录", "cn.valvara.gartador.main.VisActivity" },
			{ "5", "人事记录", "cn.valvara.gartador.main.HRActivity" },
			{ "5", "绩效记录", "cn.valvara.gartador.main.salesActivity" },
			{ "6", "业绩日志", "cn.valvara.gartador.main.upsaleActivity" },
			{ "6", "客户日志", "cn.valvara.gartador.main.CLActivity" },
			{ "6", "项目日志", "cn.valvara.gartador.main.PLActivity" },
			{ "5", "智能安防", "cn.gartador.chat.LTActivity" },
			{ "5", "随身防窃", "cn.gartador.chat.PIActivity" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mc);
		try {
			LoginStore ss = new LoginStore(getApplicationContext());
			ss.open();
			Cursor c = ss.queryAll();
			if (c.moveToLast()) {
				AppConfig.setSysAddress(c.getString(0));
				AppConfig.setUserRole(CodeCipher.encodeOrNull(c.getString(1)));
				AppConfig.setUserId(c.getString(1));
				AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(c.getString(2)));
				AppConfig.setProvince(c.getString(2));
				AppConfig.setBgPath(c.getString(3));
				AppConfig.setCity(c.getString(4));
				AppConfig.setIdenCode(c.getString(5));
				AppConfig.setIdenArray(c.getString(6));
				AppConfig.setHeadText(c.getString(10));
			}
			c.close();
			ss.close();
			AppConfig.loadAccount(getApplicationContext());
		} catch (Exception e) {
			Log.e("error", "main", e);
		}
		// the session lives in this process now: WelcomeActivity comes back here
		AppConfig.setSound(true);
		if (getIntent().getIntExtra("mainflag", 1) == 0) {
			new GroupStatusThread(this).start();
		}

		TextView titleText = (TextView) findViewById(R.id.header_title);
		titleText.setText(AppConfig.getBgPath());
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		comeCountText = (TextView) findViewById(R.id.title_come);
		Button comeButton = (Button) findViewById(R.id.title_cimg);
		comeButton.setOnClickListener(new MCPopupClickListener(this));
		findViewById(R.id.main_titleclay).setOnClickListener(new MCPopupClickListener(this));
		findViewById(R.id.title_weather).setOnClickListener(new WeatherOpenClickListener(this));
		findViewById(R.id.title_weatherlay).setOnClickListener(new WeatherOpenButtonListener(this));
		popupLayer = findViewById(R.id.mc_panel);
		findViewById(R.id.mc_panel_hide).setOnClickListener(new PanelHideButtonListener(this));
		popupLayer.setOnClickListener(new PanelHideClickListener(this));
		findViewById(R.id.mc_logout).setOnClickListener(new MCLogoutClickListener(this));

		groupList = (ListView) findViewById(R.id.mc_list);
		loadItems();
		listAdapter = new MCListAdapter(this);
		groupList.setAdapter(listAdapter);
		groupList.setOnItemClickListener(new MCItemClickListener(this));
		groupList.setOnCreateContextMenuListener(new GroupContextMenuListener(this));

		mainRadio = (RadioGroup) findViewById(R.id.main_radio);
		mainRadio.check(R.id.mn_group);
		mainRadio.setOnCheckedChangeListener(new MCTabCheckListener(this));

		messageReceiver = new MCMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(messageReceiver, filter);

		serviceIntent = new Intent(this, ReceiveMessage.class);
		startService(serviceIntent);
		serviceConnection = new MessengerServiceConnection(this);
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		ReceiveMessage.openActivities.put("main", this);
	}

	/** Teams from the login, the temporary groups kept in prefs "meeting_<user>", then the features. */
	final void loadItems() {
		currentItems.clear();
		menuNames.clear();
		String teams = AppConfig.getCity();
		String icons = AppConfig.getIdenCode(2);
		if (teams != null && teams.length() > 0) {
			String[] names = teams.split("#");
			String[] imgs = icons == null ? new String[0] : icons.split("#");
			for (int i = 0; i < names.length; i++) {
				if (names[i].length() == 0)
					continue;
				currentItems.add("1###" + names[i] + "###团队###" + (i < imgs.length ? imgs[i] : "null"));
				menuNames.add(names[i]);
			}
		}
		String meetings = getSharedPreferences("meeting_" + AppConfig.getUserId(), MODE_PRIVATE)
				.getString("meeting", "");
		if (meetings.length() > 1) {
			for (String m : meetings.split("###")) {
				String[] gt = m.split("_");
				if (gt.length > 1) {
					currentItems.add("1###" + gt[0] + "(" + gt[1] + ")###临时组###null");
					menuNames.add(m);
				}
			}
		}
		String type = "";
		for (String[] f : FEATURES) {
			if (!f[0].equals(type)) {
				currentItems.add("0###空###空###null");
				type = f[0];
			}
			currentItems.add(f[0] + "###" + f[1] + "###" + f[1] + "###null");
			menuNames.add(f[1]);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		String[] row = ((String) currentItems.get(info.position)).split("###");
		String name = row[1];
		if (name.indexOf("(") != -1) {
			memberName = name.substring(name.indexOf("(") + 1, name.indexOf(")"));
			parentGroup = name.substring(0, name.indexOf("("));
			switch (item.getItemId()) {
			case 0: {
				MessageStore store = new MessageStore(getApplicationContext());
				store.open();
				store.deleteGroupMessagesByMgroup(AppConfig.getUserId(), memberName, parentGroup);
				store.close();
				Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
				break;
			}
			case 1:
				progressDialog = DialogUtil.createProgressDialog(this, "读取中", "读取中,请稍等...");
				progressDialog.show();
				new GroupJoinThread(this).start();
				break;
			case 2:
				new MCQuitGroupThread(this, memberName, parentGroup).start();
				break;
			}
		} else {
			selectedItem = name;
			switch (item.getItemId()) {
			case 0: {
				Intent intent = new Intent();
				intent.setClassName(this, "cn.valvara.gartador.member.GroupActivity");
				intent.putExtra("KEY_GroupName", name);
				startActivity(intent);
				break;
			}
			case 1:
			case 2: {
				Bundle bundle = new Bundle();
				bundle.putString("KEY_GroupName", name);
				bundle.putBoolean("KEY_MemFlag", item.getItemId() == 2);
				Intent intent = new Intent(ActivityNames.memberActivity);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}
			case 4: {
				MessageStore store = new MessageStore(getApplicationContext());
				store.open();
				store.deleteSystemMessages(AppConfig.getUserId(), name);
				store.close();
				Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
				break;
			}
			case 5: {
				Intent intent = new Intent();
				intent.setClassName(this, "cn.valvara.gartador.main.TeamActivity");
				intent.putExtra("KEY_GroupName", name);
				startActivity(intent);
				break;
			}
			}
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		isActive = true;
		// the list background chosen in 设置's 背景 (MainbgActivity)
		if (AppConfig.getNickname() != null)
			MainbgActivity.drawBackground(groupList, AppConfig.getNickname());
		if (ReceiveMessage.failCount > 9) {
			connectIcon.setImageResource(R.drawable.connect_0);
		} else if (ReceiveMessage.failCount > 2) {
			connectIcon.setImageResource(R.drawable.connect_1);
		} else {
			connectIcon.setImageResource(R.drawable.connect_2);
		}
		mainRadio.check(R.id.mn_group);
		refreshPending();
		loadItems();
		listAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isActive = false;
	}

	/** Reloads the unread messages for the title badge and the popup. */
	final void refreshPending() {
		try {
			pendingItems = ReceiveMessage.loadMembersList("0", "0", "0", this);
		} catch (Exception e) {
			Log.e("error", "pending", e);
		}
		uiHandler.post(new PendingCountUpdater(this));
	}

	final void togglePopup(View view) {
		if (popupShowable) {
			popupShowable = false;
			refreshPending();
			View popView = LayoutInflater.from(this).inflate(R.layout.pop, null);
			ListView popList = (ListView) popView.findViewById(R.id.pop_list);
			Button cancel = (Button) popView.findViewById(R.id.pop_cancel);
			cancel.setOnClickListener(new PopupDismissClickListener(this));
			popupAdapter = new MessageAdapter2(this, this);
			popList.setAdapter(popupAdapter);
			int width = getWindowManager().getDefaultDisplay().getWidth();
			int height = getWindowManager().getDefaultDisplay().getHeight();
			popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(new PopupDismissListener3(this));
			popupWindow.update();
			popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	static void clearPopupState(MCActivity activity) {
		activity.popupShowable = true;
	}

	static void hidePopupWindow(MCActivity activity) {
		activity.popupWindow = null;
	}

	static void resetPopupAdapter(MCActivity activity) {
		activity.popupAdapter = null;
	}

	/** Asks the service to fetch the head picture named in AppConfig.getHeadText(). */
	static void refreshHeadPicture(MCActivity activity) {
		if (activity.sendMessenger != null) {
			try {
				activity.sendMessenger.send(Message.obtain(null, 30, 0, 0));
			} catch (Exception e) {
				Log.e("error", "head", e);
			}
		}
	}

	final void notifyPopAdapter() {
		popupAdapter.notifyDataSetChanged();
	}

	/** Brings the popup back to its closed state after a row was opened. */
	final void wakeUp() {
		popupShowable = true;
		popupWindow = null;
		uiHandler.post(new PendingCountUpdater(this));
	}

	final void cancelNotifications() {
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	/** Lets a dialog close again after the remote-login alert kept it open. */
	final void clearDialogShowing(DialogInterface dialog) {
		canShowDialog = true;
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
		}
	}

	/** Counts the entries of list that name the group. */
	final int countMatching(String group, List list) {
		int count = 0;
		if (list != null) {
			for (Object o : list) {
				if (String.valueOf(o).indexOf(group) != -1)
					count++;
			}
		}
		return count;
	}

	/** The server id ("s1".."s4") of a team, "s3" when unknown. */
	final String decideTeamService(String team) {
		try {
			String[] names = AppConfig.getCity().split("#");
			String[] services = AppConfig.getIdenArray(2).split("#");
			for (int i = 0; i < names.length; i++) {
				if (names[i].equals(team))
					return services[i];
			}
		} catch (Exception e) {
		}
		return "s3";
	}

	final void logRunningProcesses() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		try {
			for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
				Log.d("TAG", "process:" + p.processName);
			}
		} catch (Exception e) {
		}
	}

	/** "异地登陆": the account logged in elsewhere. After 60 s or on confirm, back to login. */
	static void showRemoteLoginDialog(MCActivity activity) {
		if (activity.isActive) {
			Thread thread = new AsyncTimeoutThread(activity);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("异地登陆");
			builder.setMessage("异地登陆请即时修改密码!");
			builder.setPositiveButton("确定", new TaskStopDialogListener(activity, thread));
			AlertDialog dialog = builder.create();
			activity.canShowDialog = false;
			if (activity.firstAlert) {
				activity.firstAlert = false;
				thread.start();
			}
			dialog.show();
			try {
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
			}
		} else {
			activity.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("登出").setMessage("是否登出?")
					.setPositiveButton("确定", new LogoutClickListener(this))
					.setNegativeButton("取消", null).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("main");
		try {
			unregisterReceiver(messageReceiver);
		} catch (Exception e) {
		}
		try {
			unbindService(serviceConnection);
		} catch (Exception e) {
		}
	}
}
