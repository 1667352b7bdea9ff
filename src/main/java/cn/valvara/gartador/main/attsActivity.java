/*
 * Attendance-record screen. onCreate wires the views and listeners, restores a default team from
 * preferences, registers a receiver for the message-update broadcast and calls loadRecords, which
 * shows the progress dialog and starts AttSummaryThread. requestAttendance and requestDutyRecord
 * call ServerApi, decode the reply with CodeCipher and pass "OK" replies to parseTeamList or
 * parseRecords, which fill the shared teamNames, recordsByName and records. Each outcome reaches
 * the views only by posting a Runnable to the shared handler. The activityVisible and showDialog
 * flags control what showRemoteLoginAlert does.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.DemoHandGuide;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.model.NamedList;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class attsActivity extends Activity {
	
	TextView tipText;
	ListView attshowList;
	private TextView attshowButton;
	RelativeLayout attshowLayout;
	LogoutReceiver updateReceiver;
	AlertDialog.Builder dialogBuilder;
	AlertDialog unusedDialog;
	View teamView;
	ProgressDialog loadingDialog;
	ArrayList<String> teamNames;
	AttsListAdapter adapter;
	TextView teamText, emptyTip;
	private Button unbindButton, unbindButton2;
	String account,password;
	AttsDetailAdapter unusedHolder;
	ListView attsList;
	/**
	 * Twenty department drawable ids, depart1 through depart20 in order.
	 */
	int[] images = { R.drawable.depart1, R.drawable.depart2,R.drawable.depart3, R.drawable.depart4, R.drawable.depart5,R.drawable.depart6, R.drawable.depart7, R.drawable.depart8,R.drawable.depart9, R.drawable.depart10, R.drawable.depart11,R.drawable.depart12, R.drawable.depart13, R.drawable.depart14,R.drawable.depart15, R.drawable.depart16, R.drawable.depart17,R.drawable.depart18, R.drawable.depart19, R.drawable.depart20 };
	int[] images2 = { R.drawable.m000, R.drawable.m001,R.drawable.m002, R.drawable.m003, R.drawable.m004,R.drawable.m005, R.drawable.m006,
			R.drawable.m007, R.drawable.m008, R.drawable.m009,R.drawable.m010, R.drawable.m011, R.drawable.m012,R.drawable.m013, R.drawable.m014,
			R.drawable.m015, R.drawable.m016, R.drawable.m017,R.drawable.m018, R.drawable.m019, R.drawable.m020,R.drawable.m021, R.drawable.m022,
			R.drawable.m023, R.drawable.m024, R.drawable.m025,R.drawable.m026, R.drawable.m027, R.drawable.m028,R.drawable.m029, R.drawable.m030,
			R.drawable.m031, R.drawable.m032, R.drawable.m033,R.drawable.m034, R.drawable.m035, R.drawable.m036,R.drawable.m037, R.drawable.m038,
			R.drawable.m039, R.drawable.m040, R.drawable.m041,R.drawable.m042, R.drawable.m043, R.drawable.m044,R.drawable.m045, R.drawable.m046,
			R.drawable.m047, R.drawable.m048, R.drawable.m049};
	RelativeLayout demoView, demoPanel, popupLayout;
	TextView demoTitle;
	FrameLayout demoContainer;
	DemoHandGuide demoHelper;
	RelativeLayout allLayout;
	ListView allList;
	private TextView allTip;
	String selectedTeam;
	String[] titles;
	String[] records;
	/**
	 * Maps field 1 of each record (the phone number in the demo data) to the whole "~~" record
	 * string. parseTeamList refills it.
	 */
	HashMap recordsByName;
	Handler handler = new Handler();
	ArrayList unusedList;
	SalesAllAdapter unusedHandlerHolder;
	
	/**
	 * Set to true in onStart and false in onStop; while it is false, showRemoteLoginAlert finishes
	 * the activity instead of showing a dialog.
	 */
	boolean activityVisible = true;
	
	/**
	 * Lets showRemoteLoginAlert start TimeoutWatchThread2 only once, until allowAlertThread sets
	 * this back to true.
	 */
	boolean showDialog = true;
	/**
	 * onCreate splits this into seven column titles; String.split drops the empty piece after the
	 * final "%%".
	 */
	private String titleSeparatedText = "总人数%%迟到人数%%早退人数%%休假人数%%缺勤人数%%本地打卡%%外地打卡%%";
	
	/**
	 * The fourth "%%" field of the saved "achi" preference, split on commas; its first entry
	 * becomes the default team.
	 */
	String achiParts[];

	/**
	 * Re-arms showDialog so the next remote-login alert starts a new watch thread.
	 */
	static void allowAlertThread(attsActivity activity) {
		activity.showDialog = true;
	}

	static void showTeamPicker(attsActivity activity) {
		// The popup is sized to half the screen height and the full width, and a freshly inflated
		// teamView is placed in demoContainer each time.
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams layoutParams = activity.popupLayout.getLayoutParams();
		layoutParams.height = (int) (height * 0.5);
		layoutParams.width = width;
		activity.popupLayout.setLayoutParams(layoutParams);
		activity.demoTitle.setText("选择团队");
		activity.buildTeamGrid();
		activity.demoContainer.addView(activity.teamView);
		activity.demoPanel.setVisibility(View.VISIBLE);
	}

	public static Bitmap loadBitmap(String s) {
		return ReceiveMessage.decodeBitmap(ReceiveMessage
				.readFileBytes(new File(s)));
	}

	// Spreads the values over an upper and a lower row of five, filling free slots with "空".
	static NamedList buildColumns(String title, String[] values) {
		// Trace with 7 values: base 3, extra 1, upperCount 4, giving [v0,v1,v2,v3,空,v4,v5,v6,空,空].
		// With fewer than 5 values, only the first four slots can take values, in order. With 12
		// values, the upper row takes v0–v4 and the lower row v5–v9, and the last two are dropped.
		// A null array gives a NamedList with a null list.
		int index = 0;
		if (values != null) {
			int base = values.length / 2;
			int extra = values.length % 2;
			Log.d("sales", "基础数值:" + base);
			Log.d("sales", "更多数值:" + extra);
			Log.d("sales", "上栏数字:" + (base + extra));
			Log.d("sales", "下栏数字:" + base);
			int upperCount = extra + base;
			ArrayList list = new ArrayList<>();
			for (int slot = 0; slot < 10; slot++) {
				if (values.length < 5) {
					if (slot < 4 && slot < values.length) {
						list.add(values[slot]);
					} else {
						list.add("空");
					}
				} else if (slot < 5) {
					if (index < upperCount) {
						list.add(values[index]);
						index++;
					} else {
						list.add("空");
					}
				} else if (index < values.length) {
					list.add(values[index]);
					index++;
				} else {
					list.add("空");
				}
			}
			return new NamedList(title, list);
		}
		return new NamedList(title, null);
	}

	public static String getTodayDate() {
		// The pattern does not zero-pad the month or day, which matches dates such as "2013-11-3"
		// in the demo data. The date uses the default time zone.
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-M-d");
		Date date = new Date();
		return simpledateformat.format(date);
	}

	// Marks the dialog as showing again so that it can be dismissed.
	static void allowDialogDismiss(DialogInterface dialog) {
		try {
			// Reads the "mShowing" field declared on the dialog's superclass and sets it back to
			// true, reversing what showRemoteLoginAlert does. If the field cannot be found or set,
			// the stack trace is printed and the dialog is left unchanged.
			Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			declaredField.setAccessible(true);
			declaredField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void requestAttendance(attsActivity activity, String account, String password, String team, String method) {
		// The network call runs on the caller's thread. An "OK" reply goes to parseTeamList and
		// "timeout" posts a timeout toast. Any other text, a null reply and an exception each post
		// a separate connect-failure runnable.
		try {
			String response = ServerApi.submitSalesRecord(account, password, team, "", method, "0", "",
					activity.getApplicationContext(), AppConfig.getCompanyId(activity.getApplicationContext()));
			if (response != null) {
				String result = CodeCipher.decode(response);
				Log.d("att", "考勤记录:" + result);
				if (result.startsWith("OK")) {
					activity.parseTeamList(result);
				} else if (result.equals("timeout")) {
					activity.handler.post(new TimeoutToastTask3(activity));
				} else {
					activity.handler.post(new ConnectFailToastRunnable32(activity));
				}
			} else {
				activity.handler.post(new ConnectFailToastRunnable42(activity));
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			activity.handler.post(new ConnectFailToastRunnable52(activity));
		}
	}

	static String getDemoTeamData() {
		// Shows the layout parseTeamList expects: "OK", then team entries separated by ",", then
		// "$$"-separated records whose "~~" field 1 is the phone number used as the map key.
		return "OK|13800000001~~张三~~,13800000002~~李四~~,13800000003~~王五~~,13800000004~~马六~~,13800000005~~许七~~,|张三~~13800000001~~2013-11-13~~8:28:23~~17:39:53~~1:30:21~~1:30:32~~1:30:03~~1:30:12$$李四~~13800000002~~2013-11-13~~8:24:33~~18:23:52~~1:30:21~~1:30:32~~1:30:03~~1:30:12$$王五~~13800000003~~2013-11-13~~8:21:12~~18:14:25~~1:30:21~~1:30:32~~1:30:03~~1:30:12$$马六~~13800000004~~2013-11-13~~8:22:43~~17:35:35~~1:30:21~~1:30:32~~1:30:03~~1:30:12$$许七~~13800000005~~2013-11-13~~8:13:45~~17:36:05~~1:30:21~~1:30:32~~1:30:03~~1:30:12$$";
	}

	final void parseRecords(String s) {
		// A reply without a "|" makes index 1 throw. Inside requestDutyRecord, that is caught and
		// posts the third connect-failure toast.
		records = s.split("\\|")[1].split("\\$\\$");
		handler.post(new ShowMonthRecordRunnable(this));
	}

	static String getDemoRecordData() {
		// Same layout that parseRecords expects: "OK|", then one "$$"-separated entry per day.
		// Missing times appear as adjacent "~~" separators.
		return "OK|2013-11-3~~1~~2013-11-3~~8:25:23~~18:29:53~~14:30:21~~15:30:32~~19:30:03~~21:30:12$$2013-11-4~~1~~2013-11-4~~8:27:33~~18:09:23~~15:11:21~~17:18:32~~20:03:39~~21:14:55$$2013-11-5~~1~~2013-11-5~~8:28:27~~18:14:51~~~~~~~~$$2013-11-6~~1~~2013-11-6~~8:33:23~~18:12:53~~~~~~19:35:13~~20:30:29$$2013-11-6~~1~~2013-11-7~~8:28:55~~18:32:46~~~~~~19:45:13~~21:36:33$$";
	}

	static void requestDutyRecord(attsActivity activity, String date) {
		try {
			// Uses the activity's stored account, password and selectedTeam, with the method name
			// "GetDutyRecordEx" and the requested date.
			String response = ServerApi.submitSalesRecord(activity.account, activity.password, activity.selectedTeam, "", "GetDutyRecordEx", date, "",
					activity.getApplicationContext(), AppConfig.getCompanyId(activity.getApplicationContext()));
			if (response != null) {
				String result = CodeCipher.decode(response);
				Log.d("att", "获取指定返回:" + result);
				if (result.startsWith("OK")) {
					// A bare "OK", "OK|" or "OK||" (four characters or fewer) counts as no
					// records. "OK|x" is long enough to be parsed.
					if (result.length() > 4) {
						activity.parseRecords(result);
					} else {
						activity.handler.post(new NoRecordToastTask(activity));
					}
				} else if (result.equals("timeout")) {
					activity.handler.post(new TimeoutToastTaskB(activity));
				} else {
					activity.handler.post(new ConnectFailedToastTask(activity));
				}
			} else {
				activity.handler.post(new ConnectFailedToastTaskB(activity));
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			activity.handler.post(new ConnectFailedToastTaskC(activity));
		}
		// The loading dialog is dismissed on every path, and any failure while dismissing is
		// ignored.
		try {
			activity.loadingDialog.dismiss();
		} catch (Exception e) {
		}
	}

	final void parseTeamList(String s) {
		String parts[] = s.split("\\|");
		// Without a second "|" section nothing changes and no update is posted.
		if (parts.length > 1) {
			String entries[] = parts[1].split(",");
			// The existing list is cleared instead of replaced, so anything holding a reference to
			// it sees the new contents.
			if (teamNames == null)
				teamNames = new ArrayList();
			else
				teamNames.clear();

			// The demo data ends with ",", but split drops that trailing empty entry, leaving five
			// team entries.
			for (int i = 0; i < entries.length; i++)
				teamNames.add(entries[i]);

			if (parts.length > 2) {
				if (recordsByName == null)
					recordsByName = new HashMap();
				else
					recordsByName.clear();
				String records[] = parts[2].split("\\$\\$");
				int j = records.length;
				int k = 0;
				while (k < j) {
					String record = records[k];
					String fields[] = record.split("~~");
					// For duplicate keys the later record wins. A record containing no "~~" makes
					// fields[1] throw.
					recordsByName.put(fields[1], record);
					k++;
				}
			} else if (recordsByName != null) {
				recordsByName.clear();
			}
			handler.post(new UpdateListRunnable(this));
		}
	}

	final void loadRecords() {
		try {
			// Errors from showing the dialog are ignored so that the fetch thread still starts.
			loadingDialog.show();
		} catch (Exception exception) {
		}
		new AttSummaryThread(this).start();
	}

	final void buildTeamGrid() {
		teamView = LayoutInflater.from(this).inflate(R.layout.teamlist, null);
		GridView gridview = (GridView) teamView.findViewById(R.id.team_list);
		int i = getWindowManager().getDefaultDisplay().getWidth();
		int j = getWindowManager().getDefaultDisplay().getHeight();
		// Measures the inflated view at 0.7 of the screen width and height before its grid gets
		// the team adapter and click listener.
		teamView.measure((int) ((double) i * 0.69999999999999996D),
				(int) ((double) j * 0.69999999999999996D));
		gridview.setAdapter(new TeamListAdapter5(this));
		gridview.setOnItemClickListener(new DepartmentItemClickListener2(this));
	}

	static void showRemoteLoginAlert(attsActivity activity) {
		// When the activity is not visible, no dialog is built and the activity just finishes.
		if (activity.activityVisible) {
			// A new watch thread is created on every call but started only while showDialog is
			// true. The same thread is handed to the dialog's button listener.
			Thread thread = new TimeoutWatchThread2(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new ExitDialogClickListener2(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.showDialog) {
				activity.showDialog = false;
				thread.start();
			}
			dialog.show();
			// Clears the showing flag so the button click does not close the dialog.
			try {
				Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				declaredField.setAccessible(true);
				declaredField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	static void showDemoGuide(attsActivity activity) {
		// Clears the current team, the team list and the records, and refreshes the adapter before
		// the demo begins, so no real data shows under it.
		activity.teamText.setText("");
		if (activity.teamNames != null) {
			activity.teamNames.clear();
		}
		if (activity.recordsByName != null) {
			activity.recordsByName.clear();
		}
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		activity.attsList.setVisibility(View.GONE);
		activity.emptyTip.setVisibility(View.VISIBLE);
		activity.attshowLayout.setVisibility(View.GONE);
		activity.allLayout.setVisibility(View.GONE);
		// DemoHandGuide is created and shown on the first demo only; later runs restart it with
		// startDemo.
		if (activity.demoHelper == null) {
			activity.demoHelper = new DemoHandGuide();
			activity.demoHelper.show(activity.demoView, activity);
		} else {
			activity.demoHelper.startDemo();
		}
		activity.demoView.setVisibility(View.VISIBLE);
		// The first demo step is posted to run 2000 ms later.
		activity.handler.postDelayed(new DemoStepGetDepartment(activity), 2000L);
	}

	@Override
	public void onAttachedToWindow() {
		// The window type is changed only below API 14. super is not called here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.atts);
		AppConfig.recordFeatureUse("考勤记录",getApplicationContext());
		// Gives the seven attendance column titles.
		titles = titleSeparatedText.split("%%");
		loadingDialog = DialogUtil.createProgressDialog(this, "获取数据",
				"正在获取数据,请稍后...");
		tipText = (TextView) findViewById(R.id.attshow_tip);
		attshowList = (ListView) findViewById(R.id.attshow_list);
		attshowLayout = (RelativeLayout) findViewById(R.id.attshow_lay);
		allLayout = (RelativeLayout) findViewById(R.id.atts_alllay);
		allTip = (TextView) findViewById(R.id.atts_alltip);
		allList = (ListView) findViewById(R.id.atts_alllist);
		allLayout.setOnClickListener(new EmptyClickListener3(this));
		AppConfig.applyBackgrounds((RelativeLayout) findViewById(R.id.mainRoot), null,
				getApplicationContext());
		AppConfig.applyBackgrounds(attshowLayout, null,
				getApplicationContext());
		Button button = (Button) findViewById(R.id.filter);
		button.setText("返回");
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new BackClickListener2(this));
		((TextView) findViewById(R.id.header_title)).setText("考勤记录");
		attshowButton = (TextView) findViewById(R.id.attshow_btn);
		button = (Button) findViewById(R.id.header_btn);
		button.setText("演示");
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new RefreshClickListener4(this));
		teamText = (TextView) findViewById(R.id.atts_sp);
		emptyTip = (TextView) findViewById(R.id.atts_tip);
		unbindButton = (Button) findViewById(R.id.atts_unbtn);
		unbindButton2 = (Button) findViewById(R.id.atts_unbtn2);
		attsList = (ListView) findViewById(R.id.atts_list);
		unbindButton2.setOnClickListener(new ShowPanelClickListener(this));
		demoView = (RelativeLayout) findViewById(R.id.demoview);
		demoView.setOnClickListener(new PlaceholderClickListener(this));
		demoPanel = (RelativeLayout) findViewById(R.id.demodig);
		popupLayout = (RelativeLayout) findViewById(R.id.pop_l);
		demoTitle = (TextView) findViewById(R.id.demodia_title);
		demoContainer = (FrameLayout) findViewById(R.id.demodia_lay);
		// The preference file is "infos_" followed by AppConfig's current user id. onStart, which
		// reloads that id from LoginStore, runs after onCreate, so this uses the id AppConfig
		// already holds.
		String s = getApplicationContext().getSharedPreferences(
				(new StringBuilder("infos_")).append(
						AppConfig.getUserId())
						.toString(), Context.MODE_PRIVATE).getString("achi", "");
		// A value of length 0 or 1 leaves selectedTeam null. A value with fewer than four "%%"
		// fields is caught and also leaves no team.
		if (s.length() > 1)
			try {
				achiParts = s.split("%%")[3].split(",");
				selectedTeam = achiParts[0];
				teamText.setText(achiParts[0]);
			} catch (Exception exception) {
				selectedTeam = null;
				teamText.setText("");
			}
		attshowLayout.setOnClickListener(new IdleClickListener(this));
		teamText.setOnClickListener(new TeamDialogClickListener3(this));
		unbindButton.setOnClickListener(new QueryClickListener(this));
		attsList.setOnItemClickListener(new TeamItemClickListener2(this));
		attshowList.setOnItemClickListener(new RecordItemClickListener(this));
		attshowButton.setOnClickListener(new SubmitClickListener3(this));
		updateReceiver = new LogoutReceiver(this);
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("com.android.flypigeon.hasMsgUpdated");
		// Registered here and unregistered in onDestroy, so the receiver is active for the whole
		// lifetime of the activity.
		registerReceiver(updateReceiver, intentfilter);
		// Registers the activity under "atts" in ReceiveMessage.openActivities; onDestroy removes
		// that entry.
		ReceiveMessage.openActivities.put("atts", this);
		// Called directly here in addition to the framework's own call.
		onAttachedToWindow();
		// Starts the first data fetch as soon as the views and listeners are ready.
		loadRecords();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("atts");
		try {
			// Errors from unregistering the receiver are ignored.
			unregisterReceiver(updateReceiver);
		} catch (Exception exception) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and just closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			// Home opens the launcher and closes every activity recorded in ReceiveMessage.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			ReceiveMessage.exitAllActivities(this);
			return false;
		} else {
			return false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		// Marks the activity visible again, so remote-login alerts are shown instead of finishing
		// it.
		activityVisible = true;
		try {
			LoginStore loginStore = new LoginStore(this.getApplicationContext());
			// 加载数据库
			loginStore.open();
			Cursor cm = loginStore.queryAll();
			this.startManagingCursor(cm);

			// Only the last row is read, and an empty table skips straight to loadAccount. Column
			// 1 feeds both setUserRole (after encodeOrNull) and setUserId. Column 2 feeds both
			// setPhoneNumber (after encodeOrNull) and setProvince. Column 7 is not read.
			if (cm.moveToLast()) {
				// 初始化系统参数
				String value = cm.getString(0);
				AppConfig.setSysAddress(value);
				AppConfig.setUserRole(CodeCipher.encodeOrNull(cm
						.getString(1)));

				AppConfig.setUserId(cm.getString(1));
				AppConfig
						.setPhoneNumber(CodeCipher.encodeOrNull(cm.getString(2)));
				AppConfig.setProvince(cm.getString(2));
				AppConfig.setBgPath(cm.getString(3));
				AppConfig.setCity(cm.getString(4));
				AppConfig.setIdenCode(cm.getString(5));
				AppConfig.setIdenArray(cm.getString(6));

				value = cm.getString(8);
				AppConfig.setNickname(value);

				value = cm.getString(9);
				AppConfig.setEmail(value);

				value = cm.getString(10);
				AppConfig.setHeadText(value);

			}

			AppConfig.loadAccount(this);
			this.stopManagingCursor(cm);
			cm.close();
			loginStore.close();
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Once this is false, a remote-login alert finishes the activity instead of showing a
		// dialog.
		activityVisible = false;
	}
}
