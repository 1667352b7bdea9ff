/*
 * A screen that shows a group's members and lets the user pick more members to add. onCreate reads
 * the group name, a comma-separated id string and a title from the Intent, trims the ids into
 * memberNames and puts the current user's id into idSet. When the network is up, it starts
 * LoadDataThread behind a progress dialog. While isEnterMode is true, Enter joins selectedMembers
 * into memberString and starts AddMemberThread; once disableEnterMode clears the flag, Enter just
 * closes the screen. The static helpers take the activity as an argument and change its
 * package-private fields, so other classes in the package can drive it.
 */
package cn.valvara.gartador.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.StringSlices;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class AddActivity extends Activity implements View.OnClickListener {

	private Button backButton;
	private Button enterButton;

	private TextView headerTitle;
	ListView groupList;

	List<String> memberList;
	String groupName;
	String memberName;

	private String memberIds;
	String groupTitle;
	private String[] memberIdArray;
	ArrayList memberNames; // 用来记录传过来的号码
	ArrayList selectedMembers; // 用来记录所选的号码
	String memberString;

	AlertDialog.Builder dialogBuilder;

	MsgUpdatedReceiver receiver;

	/**
	 * Fifty drawable ids in order, so index n picks drawable m000 through m049 (for example index
	 * 7 is m007).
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

	List memberAdapterList;

	/**
	 * onCreate seeds this set with the current user's id before any data is loaded.
	 */
	private HashSet idSet = new HashSet();

	/**
	 * Starts true. After disableEnterMode sets it false, the Enter button finishes the activity
	 * instead of uploading.
	 */
	boolean isEnterMode = true;
	private StringBuffer contentBuffer = new StringBuffer(); // 所选择的手机号码

	ArrayList pendingList = new ArrayList();
	/**
	 * Set by onStart and cleared by onStop. showRemoteLoginDialog shows its dialog only while this
	 * is true and otherwise finishes the activity.
	 */
	boolean isVisible = true;
	/**
	 * Lets showRemoteLoginDialog start at most one timeout thread until enableAlertThread sets it
	 * back to true.
	 */
	boolean canStartAlertThread = true;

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
		case R.id.Enter:
			if (isEnterMode) {
				// The buffer is a field reused across clicks, so it is emptied first; otherwise a
				// second press would append to the previous list. For example, selected "138" and
				// "139" give "138,139," with a trailing comma.
				contentBuffer.setLength(0);
				for (int i = 0; i < selectedMembers.size(); i++) {
					contentBuffer.append((String) selectedMembers.get(i))
							.append(",");
				}
				memberString = (contentBuffer).toString(); // 手机号码列表
				Log.i("TAG", "newMember" + memberString);

				// 选中成员之后，上传数据
				progressDialog = DialogUtil.createProgressDialog(this, "上传中...",
						"请等待...");
				progressDialog.show();

				// With no network the progress dialog is dismissed and nothing is uploaded, and no
				// message is shown.
				if (!NetworkUtil.isNetworkAvailable(this)) {
					progressDialog.dismiss();
				} else {
					new AddMemberThread(this).start();
				}
			} else {
				finish();
			}
			break;
		case R.id.filter:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 允许对话框再次被关闭
	 */
	static void allowDialogClose(DialogInterface di) {
		try {
			// Looks up mShowing on the superclass of the dialog's runtime class and sets it to
			// true. This undoes the false set by showRemoteLoginDialog, so a later dismiss can
			// close the dialog.
			Field field = di.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(di, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the message to logcat and appends a timestamped line to Add.txt in the log directory.
	 * It then sends the same text through ServerApi.reportError on the calling thread and logs the
	 * decoded reply. Every failure is printed and swallowed, and the file is always closed in
	 * finally.
	 */
	private static void logError(String info, Exception e) {
		Log.d("error", info + ":" + e.toString());
		File sdfile = new File(StoragePaths.getLogDir() + "/Add.txt");
		RandomAccessFile rdata = null;
		try {
			rdata = new RandomAccessFile(sdfile, "rw");
			// Seeking to the current length makes the "rw" file append instead of overwriting
			// earlier entries.
			rdata.seek(rdata.length());
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String date = format.format(new Date());
			// writeChars writes each character as two bytes, high byte first, so the log file
			// holds UTF-16BE text.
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
	 * Each call builds a new dialog whose confirm listener holds a fresh AddTimeoutThread. The
	 * thread is started only while canStartAlertThread is true, so repeated calls show more
	 * dialogs but start at most one thread until enableAlertThread runs.
	 */
	static void showRemoteLoginDialog(AddActivity activity) {
		if (activity.isVisible) {
			Thread thread = new AddTimeoutThread(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定",
					new AddExitConfirmListener(activity, thread));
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

	static void disableEnterMode(AddActivity activity) {
		activity.isEnterMode = false;
	}

	static void enableAlertThread(AddActivity activity) {
		activity.canStartAlertThread = true;
	}

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.add_member);

		this.backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		this.enterButton = (Button) findViewById(R.id.Enter);
		headerTitle = (TextView) this.findViewById(R.id.header_title);
		groupList = (ListView) this.findViewById(R.id.group_list);

		backButton.setOnClickListener(this);
		enterButton.setOnClickListener(this);

		cn.valvara.gartador.util.AppConfig
				.applyVipBackground((android.widget.ImageView) findViewById(R.id.main_list_logo));

		try {
			memberList = new ArrayList();
			Intent intent = getIntent();
			groupName = intent.getStringExtra("KEY_GroupName");
			memberIds = intent.getStringExtra("KEY_MGroupIM");
			groupTitle = intent.getStringExtra("KEY_MGtitle");
			Log.i("TAG", "havedPhone" + memberIds);
			// If the id extra is absent, this throws and the catch logs it as "Add1". Receiver
			// registration below still runs. An input of "138, 139" splits to "138" and " 139",
			// which are trimmed in the loop.
			memberIdArray = memberIds.split(",");
			memberNames = new ArrayList();
			selectedMembers = new ArrayList();
			for (int i = 0; i < memberIdArray.length; i++) {
				String userId = memberIdArray[i];
				memberNames.add(userId.trim());
			}
			Log.i("TAG", "ARRAY" + memberNames);
			cn.valvara.gartador.util.AppConfig
					.setAccountName(getString(R.string.getHMemberList));
			// A title containing 会议组 is shown as StringSlices.substringBefore(title, "会议组") with
			// 会议组 appended. Any other title gets 临时组 appended.
			if (groupTitle.indexOf("会议组") != -1) {
				headerTitle.setText(StringSlices.substringBefore(groupTitle,
						"会议组")
						+ "会议组");
			} else {
				headerTitle.setText(groupTitle + "临时组");
			}

			idSet.add(cn.valvara.gartador.util.AppConfig.getUserId());
			// 获取组成员
			progressDialog = DialogUtil.createProgressDialog(this, "读取中",
					"读取中,请稍等...");
			progressDialog.show();
			// Without a network the load dialog is dismissed and a "no network" toast is shown
			// instead of starting the thread.
			if (NetworkUtil.isNetworkAvailable(this)) {
				new LoadDataThread(this).start();
			} else {
				progressDialog.dismiss();
				Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			// Any exception in the setup block above is logged under "Add1", and onCreate
			// continues to register the receiver.
			logError("Add1", e);
		}

		// 注册消息更新的接收器
		receiver = new MsgUpdatedReceiver(this);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.android.flypigeon.hasMsgUpdated");
		// The receiver is registered for the action string below and unregistered in onDestroy.
		this.registerReceiver(receiver, myIntentFilter);
		// Registers this screen under "add" in ReceiveMessage.openActivities; onDestroy removes it.
		ReceiveMessage.openActivities.put("add", this);
		onAttachedToWindow();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Removing the "add" entry keeps ReceiveMessage from reaching a destroyed screen. An
		// unregister failure is logged as "Member7" rather than thrown.
		ReceiveMessage.openActivities.remove("add");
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
		// Asks the VM to collect garbage each time the screen becomes visible, then marks it
		// visible.
		System.gc();
		isVisible = true;
	}

	protected void onStop() {
		super.onStop();
		isVisible = false;
	}
}
