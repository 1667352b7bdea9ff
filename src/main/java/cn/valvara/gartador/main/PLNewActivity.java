/*
 * Shows a "new project" screen for the public team. onCreate seeds seenKeys with the current
 * user's "userId(bgPath)" key, shows a loading dialog and, when the network is up, starts
 * LoadMembersThread. The static helpers take the activity as an argument and read or write its
 * package-visible fields, so code outside the class can act on one instance. The visible flag kept
 * by onStart and onStop decides whether showRemoteLoginDialog shows its dialog or finishes the
 * activity. threadIdle, cleared there, keeps a second TimeoutWatchdogThread2 from starting until
 * resetThreadIdle is called. Failures go through logError, which appends to a log file and reports
 * to the server.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PLNewActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private Button enterButton;
	private TextView headerTitle;
	Button allGroupButton;
	AlertDialog.Builder dialogBuilder;
	ListView groupListView;
	List groupItems;
	/**
	 * Strings read by rebuildGroupKeys; each must contain a "-", since its key is the text before
	 * the first one.
	 */
	List entries;
	String selectedGroup;
	String groupName;
	MemberListAdapter2 listAdapter;
	ProgressDialog progressDialog;
	EditText inputEdit;
	/**
	 * Fifty drawable ids, m000 through m049 in order, so element i is the drawable numbered i.
	 */
	int[] iconIds = {R.drawable.m000, R.drawable.m001, R.drawable.m002, R.drawable.m003, 
			R.drawable.m004, R.drawable.m005, R.drawable.m006, R.drawable.m007, 
			R.drawable.m008, R.drawable.m009, R.drawable.m010, R.drawable.m011, 
			R.drawable.m012, R.drawable.m013, R.drawable.m014, R.drawable.m015, 
			R.drawable.m016, R.drawable.m017, R.drawable.m018, R.drawable.m019, 
			R.drawable.m020, R.drawable.m021, R.drawable.m022, R.drawable.m023, 
			R.drawable.m024, R.drawable.m025, R.drawable.m026, R.drawable.m027, 
			R.drawable.m028, R.drawable.m029, R.drawable.m030, R.drawable.m031, 
			R.drawable.m032, R.drawable.m033, R.drawable.m034, R.drawable.m035, 
			R.drawable.m036, R.drawable.m037, R.drawable.m038, R.drawable.m039, 
			R.drawable.m040, R.drawable.m041, R.drawable.m042, R.drawable.m043, 
			R.drawable.m044, R.drawable.m045, R.drawable.m046, R.drawable.m047, 
			R.drawable.m048, R.drawable.m049};
	ProgressDialog loadingDialog = null;
	/**
	 * Maps the part of each member record before its first "~~" to the whole record; null when the
	 * last loadMemberInfo call did not get an "OK|" result.
	 */
	HashMap memberMap;
	Handler handler = new Handler();
	/**
	 * Holds keys in the "userId(bgPath)" form; indexList holds the positions of entries as
	 * strings, both refilled by rebuildGroupKeys.
	 */
	HashSet seenKeys = new HashSet();
	boolean enabled = true;
	boolean pending = true;
	private StringBuffer buffer = new StringBuffer();
	ArrayList indexList = new ArrayList();
	MsgUpdateReceiver messageReceiver;
	/**
	 * Set in onStart and cleared in onStop; while it is false, showRemoteLoginDialog finishes the
	 * activity instead of showing the dialog.
	 */
	boolean visible = true;
	/**
	 * True when no TimeoutWatchdogThread2 has been started since the last resetThreadIdle.
	 */
	boolean threadIdle = true;

	/**
	 * Resets both key collections and puts back the current user's own key, built as userId then
	 * bgPath in parentheses, so user 42 with bgPath p gives "42(p)"; onCreate adds the same key on
	 * first load.
	 */
	final void refreshGroupKeys() {
		seenKeys.clear();
		indexList.clear();
		seenKeys.add(new StringBuilder(String.valueOf(AppConfig.getUserId()))
				.append("(").append(AppConfig.getBgPath()).append(")")
				.toString());
	}

	// Marks the dialog as showing again so that it can be dismissed.
	static void allowDialogDismiss(DialogInterface dialogInterface) {
		try {
			Field field = dialogInterface.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialogInterface, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends a timestamped line to Group.txt in the log directory, then reports the same text to
	 * the server and logs the decoded reply. writeChars stores each character as two bytes, high
	 * byte first, so the file is big-endian UTF-16 with no byte-order mark. The file write and the
	 * report share one try, so a failure opening or writing the file also skips the report. Every
	 * exception is printed rather than thrown.
	 */
	private static void logError(String s, Exception exception) {
		Log.d("error", new StringBuilder(String.valueOf(s)).append(":")
				.append(exception).toString());
		File file = new File(new StringBuilder(String.valueOf(StoragePaths.getLogDir()))
				.append("/Group.txt").toString());
		try {
			RandomAccessFile randomaccessfile = new RandomAccessFile(file, "rw");
			try {
				// Seeking to the current length makes each write append rather than overwrite
				// earlier entries.
				randomaccessfile.seek(randomaccessfile.length());
				String time = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
						.format(new Date());
				randomaccessfile.writeChars(new StringBuilder("\n").append(time)
						.append(":").append(s).append(":")
						.append(exception.toString()).toString());
			} finally {
				randomaccessfile.close();
			}
			String reply = ServerApi.reportError(new StringBuilder(String
					.valueOf(s)).append(":").append(exception.toString())
					.toString());
			Log.d("error", CodeCipher.decode(reply));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When the activity has stopped, it finishes instead of showing the dialog. threadIdle lets
	 * only one TimeoutWatchdogThread2 start at a time until resetThreadIdle sets it back. The dialog is
	 * still built and shown on every call.
	 */
	static void showRemoteLoginDialog(PLNewActivity activity) {
		if (activity.visible) {
			// A new thread is built on every call but only started while threadIdle holds; it is
			// handed to the button listener either way.
			Thread thread = new TimeoutWatchdogThread2(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定",
					new ExitDialogClickListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.threadIdle) {
				activity.threadIdle = false;
				thread.start();
			}
			dialog.show();
			// Marks the dialog as not showing so the button does not close it.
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
	 * Rebuilds both collections from entries. Each index i is stored as the string "i", and each
	 * entry adds its text before the first "-" with ")" appended, so "7(p-extra" adds "7(p)". An
	 * entry with no "-" makes substring throw StringIndexOutOfBoundsException.
	 */
	static void rebuildGroupKeys(PLNewActivity activity) {
		activity.refreshGroupKeys();
		for (int i = 0; i < activity.entries.size(); i++) {
			activity.indexList.add(String.valueOf(i));
			String entry = (String) activity.entries.get(i);
			entry.indexOf("{");
			entry.indexOf("}");
			int dashIndex = entry.indexOf("-");
			entry.indexOf(")");
			String key = entry.substring(0, dashIndex);
			activity.seenKeys.add(new StringBuilder(String.valueOf(key))
					.append(")").toString());
		}
	}

	/**
	 * Validates the input field's current text with AppConfig.isValidName; no trimming is done
	 * here.
	 */
	static boolean checkProjectName(PLNewActivity activity) {
		return AppConfig.isValidName(activity.inputEdit.getText().toString());
	}

	/**
	 * Loads the team member list, preferring the copy cached under "memberex" in the
	 * pubteam_<team> preferences. The default "无" marks the copy as absent and triggers
	 * ServerApi.fetchMembers, with a null response turned into "timeout". Only a result starting
	 * with "OK|" is stored and parsed, so "timeout" and error replies are fetched again next time
	 * and leave memberMap null.
	 */
	static String[] loadMemberInfo(PLNewActivity activity) {
		SharedPreferences preferences = activity.getApplicationContext()
				.getSharedPreferences(new StringBuilder("pubteam_")
						.append(AppConfig.getPublicTeam(activity
								.getApplicationContext())).toString(), Context.MODE_PRIVATE);
		String result = preferences.getString("memberex", "无");
		if (result.equals("无")) {
			String response = ServerApi.fetchMembers(
					AppConfig.getPublicTeam(activity.getApplicationContext()),
					activity.getApplicationContext());
			if (response != null) {
				result = CodeCipher.decode(response);
			} else {
				result = "timeout";
			}
		}
		if (result.startsWith("OK|")) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("memberex", result);
			editor.commit();
			// The second "|" field holds records separated by "$$", each keyed by its text before
			// "~~". For example, "OK|a~~1$$b~~2" maps "a" to "a~~1" and "b" to "b~~2", and a later
			// duplicate key replaces an earlier one.
			String[] members = result.split("\\|")[1].split("\\$\\$");
			activity.memberMap = new HashMap();
			for (String member : members) {
				Log.d("LT", member);
				String key = member.split("~~")[0];
				activity.memberMap.put(key, member);
			}
			Log.d("LT", "-----------------------------------------");
		} else {
			activity.memberMap = null;
		}
		String achievements = activity.getApplicationContext()
				.getSharedPreferences(new StringBuilder("infos_")
						.append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE)
				.getString("achi", "");
		Log.d("LT", new StringBuilder("bm:").append(achievements).toString());
		// Returns the fourth "%%" field of "achi", split on commas. If that field is missing,
		// including when "achi" is empty, an empty array is returned.
		String[] fields = achievements.split("%%");
		if (fields.length < 4) {
			return new String[0];
		}
		return fields[3].split(",");
	}

	static void clearPending(PLNewActivity activity) {
		activity.pending = false;
	}

	/**
	 * Lets the next showRemoteLoginDialog call start a watchdog thread again.
	 */
	static void resetThreadIdle(PLNewActivity activity) {
		activity.threadIdle = true;
	}

	@Override
	public void onAttachedToWindow() {

		// Before Ice Cream Sandwich the window type is switched to TYPE_KEYGUARD; onCreate also
		// calls this method directly, besides the framework's own call.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	@Override
	public void onClick(View v) {
		// onCreate first attaches this to the back and enter buttons and later replaces both. This
		// only handles clicks if a replacement does not happen, as when creating
		// CreateProjectClickListener throws.
		switch (v.getId()) {
		case R.id.filter:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plnew);
		progressDialog = DialogUtil.createProgressDialog(this, "执行中",
				"执行中,请稍后...");
		backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		enterButton = (Button) findViewById(R.id.Enter);
		headerTitle = (TextView) findViewById(R.id.header_title);
		groupListView = (ListView) findViewById(R.id.group_list);
		allGroupButton = (Button) findViewById(R.id.mgroup_allbtn);
		inputEdit = (EditText) findViewById(R.id.editText1);
		inputEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		inputEdit.setOnClickListener(new ClearFocusClickListener(this));
		backButton.setOnClickListener(this);
		enterButton.setOnClickListener(this);
		ImageView imageView = (ImageView) findViewById(R.id.main_list_logo);
		AppConfig.applyVipBackground(imageView);
		groupItems = new ArrayList();
		headerTitle.setText("新建项目");
		// Without a public team nothing is loaded and only a toast is shown; the listeners and
		// receiver below are still set up.
		if (AppConfig.getPublicTeam(getApplicationContext()) != null) {
			try {
				seenKeys
						.add(new StringBuilder(String.valueOf(AppConfig
								.getUserId())).append("(")
								.append(AppConfig.getBgPath()).append(")")
								.toString());
				loadingDialog = DialogUtil.createProgressDialog(this, "读取中",
						"读取中,请稍等...");
				loadingDialog.show();
				// Without a network the loading dialog just shown is dismissed at once and a toast
				// is shown instead.
				boolean available = NetworkUtil.isNetworkAvailable(this);
				if (available) {
					LoadMembersThread thread = new LoadMembersThread(this);
					thread.start();
				} else {

					loadingDialog.dismiss();
					Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				logError("Group1", e);
			}
		} else {
			Toast.makeText(getApplicationContext(), "请先获取定制", Toast.LENGTH_SHORT).show();
		}
		// These replace the listeners set to this activity earlier, since a view keeps one click
		// listener.
		backButton.setOnClickListener(new NewPLCloseListener(this));
		allGroupButton.setOnClickListener(new NewPLRefreshClickListener(this));
		try {
			enterButton.setOnClickListener(new CreateProjectClickListener(this));
		} catch (Exception e) {
			logError("Group2", e);
		}
		// The receiver listens for the "hasMsgUpdated" broadcast, and the activity is registered
		// under "plnew" in ReceiveMessage.openActivities; onDestroy undoes both.
		messageReceiver = new MsgUpdateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(messageReceiver, intentFilter);
		ReceiveMessage.openActivities.put("plnew", this);
		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		ReceiveMessage.openActivities.remove("plnew");
		super.onDestroy();
		// Unregistering is wrapped because it throws if the receiver is not registered; failures
		// go to logError as "Member7".
		try {
			this.unregisterReceiver(messageReceiver);
		} catch (Exception e) {
			logError("Member7", e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home calls ReceiveMessage.exitAllActivities, and the event still goes on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		visible = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		visible = false;
	}
}
