/*
 * A screen that lists a group's members, with a search box, a select-all button, a main-group
 * checkbox and a hand-gesture demo. onCreate reads the group name and a "type" extra; "main" sets
 * isMainGroup, checks the box and records feature use. It then seeds the selection with the
 * current user's id and starts LoadMemberListThread behind a progress dialog. Selection lives in
 * two collections: selectedIds holds member ids and selectedIndexes holds list positions as
 * strings. resetSelection clears both and re-adds the user's own id. loadMemberInfo reads cached
 * or fetched member data into memberMap and returns the user's departments. Static helpers take
 * the activity as an argument and change its package-private fields.
 */
package cn.valvara.gartador.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.DemoHandGuide;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class GroupActivity extends Activity implements View.OnClickListener {

	private Button backButton;
	private Button enterButton;
	private TextView titleText;
	ListView groupList;
	Button allButton;
	ImageView checkBox;
	private RelativeLayout checkLayout;
	List<String> memberList;
	String groupNameValue;
	String memberNameValue;
	String groupName;
	String groupTitle;
	/**
	 * Its text is checked by isSearchTextValid and cleared by showDemo.
	 */
	android.widget.EditText searchEdit;
	/**
	 * Set by loadMemberInfo: it maps each entry's key to the whole entry string, or is null when
	 * no "OK|" reply was obtained.
	 */
	HashMap<String, String> memberMap;
	List<String> memberNameList;
	AlertDialog.Builder dialogBuilder;

	MsgUpdateReceiver receiver;
	GroupMemberAdapter adapter;
	/**
	 * Created on the first showDemo call and reused after that.
	 */
	DemoHandGuide demoGuide;

	/**
	 * Fifty drawable ids in order, so index n picks drawable m000 through m049.
	 */
	int[] photoIds = new int[] { R.drawable.m000, R.drawable.m001,
			R.drawable.m002, R.drawable.m003, R.drawable.m004, R.drawable.m005,
			R.drawable.m006, R.drawable.m007, R.drawable.m008, R.drawable.m009,
			R.drawable.m010, R.drawable.m011, R.drawable.m012, R.drawable.m013,
			R.drawable.m014, R.drawable.m015, R.drawable.m016, R.drawable.m017,
			R.drawable.m018, R.drawable.m019, R.drawable.m020, R.drawable.m021,
			R.drawable.m022, R.drawable.m023, R.drawable.m024, R.drawable.m025,
			R.drawable.m026, R.drawable.m027, R.drawable.m028, R.drawable.m029,
			R.drawable.m030, R.drawable.m031, R.drawable.m032, R.drawable.m033,
			R.drawable.m034, R.drawable.m035, R.drawable.m036, R.drawable.m037,
			R.drawable.m038, R.drawable.m039, R.drawable.m040, R.drawable.m041,
			R.drawable.m042, R.drawable.m043, R.drawable.m044, R.drawable.m045,
			R.drawable.m046, R.drawable.m047, R.drawable.m048, R.drawable.m049 };

	ProgressDialog progressDialog = null;
	Handler handler = new Handler();

	HashSet selectedIds = new HashSet();// 保存选中的在线本组成员

	boolean isAllSelected = true; // 是选中 还是清除选中

	/**
	 * Starts true and is cleared by disableDialog.
	 */
	boolean canShowDialog = true;

	StringBuffer contentBuffer = new StringBuffer(); // 所选择的手机号码

	ArrayList selectedIndexes = new ArrayList(); // 保存所有选中项的序号

	boolean isMainGroup = false; // 是否是主会议组
	/**
	 * Created in onCreate but not shown there.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Set by onStart and cleared by onStop. showRemoteLoginDialog finishes the activity instead of
	 * showing the dialog while this is false.
	 */
	boolean isVisible = true;
	/**
	 * Lets showRemoteLoginDialog start at most one timeout thread until enableAlertThread sets it
	 * back to true.
	 */
	boolean canStartAlertThread = true;
	RelativeLayout demoView;

	@Override
	public void onAttachedToWindow() // override
	{
		// Below API 14 the window type is switched to TYPE_KEYGUARD. onCreate also calls this
		// method directly at its end.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// onCreate later gives the back and Enter buttons their own listeners, which replace this
		// one. After that, this method only handles views still wired to it.
		case R.id.filter:
			finish();
			break;
		default:
			break;
		}
	}

	static void enableAlertThread(GroupActivity activity) {
		activity.canStartAlertThread = true;
	}

	/**
	 * 允许对话框再次被关闭
	 */
	static void allowDialogClose(DialogInterface di) {
		try {
			// Sets mShowing on the superclass of the dialog's runtime class back to true. This
			// lets a dialog held open by showRemoteLoginDialog be dismissed.
			Field field = di.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(di, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the message to logcat and appends a timestamped UTF-16 line to Group.txt after
	 * seeking to the end. It then reports the text through ServerApi.reportError on the calling
	 * thread and logs the decoded reply. All failures are printed and swallowed, and the file is
	 * closed in finally.
	 */
	private static void logError(String info, Exception e) {
		Log.d("error", info + ":" + e);
		File sdfile = new File(StoragePaths.getLogDir() + "/Group.txt");
		RandomAccessFile rdata = null;
		try {
			rdata = new RandomAccessFile(sdfile, "rw");
			rdata.seek(rdata.length());
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String date = format.format(new Date());
			rdata.writeChars("\n" + date + ":" + info + ":" + e.toString());
			Log
					.d("error", cn.valvara.gartador.util.CodeCipher
							.decode(cn.valvara.gartador.net.ServerApi
									.reportError(info + ":" + e.toString())));
		} catch (Exception e2) {
			e2.printStackTrace();
		} finally {
			if (rdata != null) {
				try {
					rdata.close();
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			}
		}
	}

	/**
	 * Each call builds a new dialog whose confirm listener holds a fresh TimeoutThread3. The
	 * thread starts only while canStartAlertThread is true, which is then cleared. After showing,
	 * mShowing is set to false through reflection.
	 */
	static void showRemoteLoginDialog(GroupActivity activity) {
		if (activity.isVisible) {
			Thread thread = new TimeoutThread3(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定",
					new DialogConfirmListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.canStartAlertThread) {
				activity.canStartAlertThread = false;
				thread.start();
			}
			dialog.show();
			// 点击按钮后对话框不自动关闭
			try {
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	/**
	 * 选中所有非部门的成员
	 */
	static void selectAllMembers(GroupActivity activity) {
		// Resetting first drops earlier picks but keeps the user's own id. Entries containing
		// "{部门}" are skipped. The id is the text before the first "(", so "13800(x)" at position 2
		// adds "13800" to selectedIds and "2" to selectedIndexes. An entry with no "(" makes
		// substring throw StringIndexOutOfBoundsException.
		activity.resetSelection();
		for (int i = 0; i < activity.memberNameList.size(); i++) {
			String member = activity.memberNameList.get(i);
			if (member.indexOf("{部门}") == -1) {
				activity.selectedIndexes.add(String.valueOf(i));
				member.indexOf("{");
				member.indexOf("}");
				int start = member.indexOf("(");
				member.indexOf(")");
				String memberId = member.substring(0, start);
				activity.selectedIds.add(memberId);
			}
		}
	}

	static boolean isSearchTextValid(GroupActivity activity) {
		// Passes the search box's current text to AppConfig.isValidName and returns its answer.
		return cn.valvara.gartador.util.AppConfig.isValidName(activity.searchEdit
				.getText().toString());
	}

	static void showDemo(GroupActivity activity) {
		try {
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			// 没有焦点时无需隐藏键盘
		}
		try {
			// Clears the selection, resets the select-all and checkbox images, sets isAllSelected
			// to true, refreshes the list and empties the search box. If any of these throws, the
			// demo is not shown.
			activity.resetSelection();
			activity.allButton.setBackgroundResource(R.drawable.mgroup_all1);
			activity.checkBox.setBackgroundResource(R.drawable.nocheck);
			activity.isAllSelected = true;
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			activity.searchEdit.setText("");
		} catch (Exception e) {
			return;
		}
		// The first call creates the guide and attaches it to demoView. Later calls restart it
		// through startDemo.
		if (activity.demoGuide == null) {
			activity.demoGuide = new DemoHandGuide();
			activity.demoGuide.show(activity.demoView, activity);
		} else {
			activity.demoGuide.startDemo();
		}
		activity.demoView.setVisibility(View.VISIBLE);
		// The first guide step runs 2000 ms later on the main-thread handler.
		activity.handler.postDelayed(new GuideStep1Task(activity), 2000L);
	}

	/**
	 * 读取成员扩展信息（优先使用缓存），并返回自己所在的部门列表
	 */
	static String[] loadMemberInfo(GroupActivity activity) {
		// The cache lives in a preferences file named "pubteam_" plus the public team value.
		SharedPreferences prefs = activity.getApplicationContext()
				.getSharedPreferences(
						"pubteam_"
								+ cn.valvara.gartador.util.AppConfig
										.getPublicTeam(activity
												.getApplicationContext()),
						Context.MODE_PRIVATE);
		// "无" is the default returned when nothing is cached, and it triggers a server fetch. A
		// null response becomes "timeout", which fails the "OK|" test below and leaves memberMap
		// null.
		String result = prefs.getString("memberex", "无");
		if (result.equals("无")) {
			String response = cn.valvara.gartador.net.ServerApi.fetchMembers(
					cn.valvara.gartador.util.AppConfig.getPublicTeam(activity
							.getApplicationContext()), activity
							.getApplicationContext());
			if (response != null) {
				result = cn.valvara.gartador.util.CodeCipher.decode(response);
			} else {
				result = "timeout";
			}
		}
		// Only replies starting with "OK|" are stored back to the cache and parsed. The second "|"
		// field is split on "$$", and each entry is keyed by its text before the first "~~". For
		// example, "OK|a~~1$$b~~2" yields a → "a~~1" and b → "b~~2".
		if (result.startsWith("OK|")) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("memberex", result);
			editor.commit();
			String[] entries = result.split("\\|")[1].split("\\$\\$");
			activity.memberMap = new HashMap();
			for (String entry : entries) {
				Log.d("LT", entry);
				String key = entry.split("~~")[0];
				activity.memberMap.put(key, entry);
			}
			Log.d("LT", "-----------------------------------------");
		} else {
			activity.memberMap = null;
		}
		// Reads "achi" from the "infos_" plus user-id preferences and returns its fourth "%%"
		// field split on commas. For example, "w%%x%%y%%d1,d2" returns d1 and d2. A value with
		// fewer than four fields makes the index throw.
		String achi = activity
				.getApplicationContext()
				.getSharedPreferences(
						"infos_" + cn.valvara.gartador.util.AppConfig.getUserId(),
						Context.MODE_PRIVATE).getString("achi", "");
		Log.d("LT", "bm:" + achi);
		return achi.split("%%")[3].split(",");
	}

	static void disableDialog(GroupActivity activity) {
		activity.canShowDialog = false;
	}

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.group_member);
		// Created here for later use by other code. Unlike progressDialog, it is not shown in
		// onCreate.
		loadingDialog = DialogUtil.createProgressDialog(GroupActivity.this,
				"执行中", "执行中,请稍后...");

		this.backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		this.enterButton = (Button) findViewById(R.id.Enter);
		titleText = (TextView) findViewById(R.id.header_title);
		groupList = (ListView) findViewById(R.id.group_list);
		allButton = (Button) findViewById(R.id.mgroup_allbtn);
		searchEdit = (android.widget.EditText) findViewById(R.id.editText1);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// ClearFocusClickListener handles clicks on the search box, and the IME action is set to
		// Done.
		searchEdit.setOnClickListener(new ClearFocusClickListener(this));

		backButton.setOnClickListener(this);
		enterButton.setOnClickListener(this);

		checkBox = (ImageView) findViewById(R.id.gm_cb);
		checkLayout = (RelativeLayout) findViewById(R.id.gm_lay);
		Button btn = (Button) findViewById(R.id.header_btn);
		btn.setText("演示");
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new ConfirmClickListener(this));
		demoView = (RelativeLayout) findViewById(R.id.demoview);
		demoView.setOnClickListener(new NoOpClickListener(this));
		cn.valvara.gartador.util.AppConfig
				.applyVipBackground((android.widget.ImageView) findViewById(R.id.main_list_logo));
		memberList = new ArrayList();
		Intent intent = getIntent();
		groupName = intent.getStringExtra("KEY_GroupName");
		String type = intent.getStringExtra("type");
		// Only the exact value "main" marks the main group. A missing or other value leaves the
		// checkbox unchecked.
		if (type != null && type.equals("main")) {
			cn.valvara.gartador.util.AppConfig.recordFeatureUse("发起会议",
					getApplicationContext());
			isMainGroup = true;
			checkBox.setBackgroundResource(R.drawable.checked);
		} else {
			isMainGroup = false;
			checkBox.setBackgroundResource(R.drawable.nocheck);
		}
		cn.valvara.gartador.util.AppConfig
				.setAccountName(getString(R.string.getHMemberList));

		titleText.setText(groupName);
		try {
			// 将自己的账号加入在线成员
			selectedIds.add(cn.valvara.gartador.util.AppConfig.getUserId());
			// Without a network the dialog is dismissed and a "no network" toast is shown. Any
			// exception in this block is logged as "Group1".
			progressDialog = DialogUtil.createProgressDialog(this, "读取中",
					"读取中,请稍等...");
			progressDialog.show();
			if (NetworkUtil.isNetworkAvailable(this)) {
				new LoadMemberListThread(this).start();
			} else {
				progressDialog.dismiss();
				Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			logError("Group1", e);
		}

		// These listeners are attached after the load thread starts. The back and Enter listeners
		// replace the ones set earlier in this method.
		checkLayout.setOnClickListener(new CheckToggleListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		allButton.setOnClickListener(new RefreshClickListener(this));
		try {
			enterButton.setOnClickListener(new SaveGroupClickListener(this));
		} catch (Exception e) {
			logError("Group2", e);
		}

		// 注册消息更新的接收器
		receiver = new MsgUpdateReceiver(this);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.android.flypigeon.hasMsgUpdated");
		this.registerReceiver(receiver, myIntentFilter);
		// Registers this screen under "group" so ReceiveMessage can reach it. onDestroy removes
		// the entry.
		ReceiveMessage.openActivities.put("group", this);
		onAttachedToWindow();

	}

	/**
	 * 初始化selectedIds及indexes
	 */
	final void resetSelection() {
		// Both collections are cleared together so ids and positions stay in step. The user's own
		// id is always re-added.
		selectedIds.clear();
		selectedIndexes.clear();
		selectedIds.add(cn.valvara.gartador.util.AppConfig.getUserId());
	}

	protected void onDestroy() {
		// The registry entry is removed before super.onDestroy runs. An unregister failure is
		// logged as "Member7" rather than thrown.
		ReceiveMessage.openActivities.remove("group");
		super.onDestroy();
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			logError("Member7", e);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME makes ReceiveMessage close all activities, then the key still goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onStart() {
		super.onStart();
		// Requests a garbage collection each time the screen starts, then marks it visible.
		System.gc();
		isVisible = true;
	}

	protected void onStop() {
		super.onStop();
		isVisible = false;

	}

}
