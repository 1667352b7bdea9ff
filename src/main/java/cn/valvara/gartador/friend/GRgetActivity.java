/*
 * Personal-file screen: a list with GroupListAdapter that onCreate starts loading by showing a
 * progress dialog and starting GetLoadThread, while loadDownloadList sends its outcome back
 * through handler posts. The static helpers take the activity as an argument and work on its
 * package-private fields, so helper classes in this package drive it. toggleMemberPopup builds or
 * closes a popup of members loaded into msgList, and showRemoteLoginWarning either shows a warning
 * dialog or finishes, depending on visible. onCreate registers a broadcast receiver and an entry
 * in ReceiveMessage.openActivities, and onDestroy removes both; onStart refreshes the connection
 * icon and member list on each start.
 */
package cn.valvara.gartador.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GRgetActivity extends Activity{

	private ListView list;
	private Button button1, button2;
	StatusReceiver2 receiver;
	ProgressDialog progressDialog;
	GroupListAdapter adapter;
	ImageView connectIcon;
	ListView popList;
	Button popCancel;
	/**
	 * loadDownloadList rebuilds downloadList with exactly seven entries; onRestart overwrites one
	 * entry in place, so that entry must already exist by then.
	 */
	ArrayList downloadList,  msgList;
	PopupWindow popup;
	BaseAdapter popAdapter;
	/**
	 * Six labels: pictures, documents, videos, music, other, plan.
	 */
	String[] categories = new String[] { "图片", "文档", "视频", "音乐", "其他", "计划" };
	TextView comeText;
	AlertDialog.Builder dialogBuilder;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted from
	 * worker threads run on the UI thread.
	 */
	Handler handler = new Handler();
	/**
	 * popupNeedsInit decides whether toggleMemberPopup builds or dismisses; visible follows
	 * onStart and onStop.
	 */
	boolean popupNeedsInit = true, autoRefresh = true, pendingLoad = false, visible = true, threadPending = true;
	/**
	 * Index into downloadList that waits for a replacement from AppConfig's search list; -1 means
	 * nothing is pending.
	 */
	int pendingIndex = -1;

	// 在名称列表中查找对应项，返回同位置的值，找不到时返回 "s3"
	static String getTeamService(String name) {
		String[] names = AppConfig.getCity().split("#");
		String value;
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name)) {
				// Example: if getCity() returns "a#b#c" and name is "b", i is 1, so the second
				// '#'-separated field of getIdenArray(2) is returned; with duplicate names the
				// first match wins, and an index past the end of the second list throws
				// ArrayIndexOutOfBoundsException out of this method.
				value = AppConfig.getIdenArray(2).split("#")[i];
				return value;
			}
		}
		value = "s3";
		return value;
	}

	// 通过反射将 mShowing 恢复为 true，使对话框可以被关闭
	static void allowDialogClose(DialogInterface dialog) {
		try {
			// getSuperclass() reaches the class one level above the dialog's runtime class, where
			// mShowing is looked up; this undoes the false that showRemoteLoginWarning writes, and
			// any reflection failure is only printed.
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void toggleMemberPopup(GRgetActivity activity, View anchor) {
		// Only this branch builds anything; when popupNeedsInit is false and popup is already
		// null, a call does nothing.
		if (activity.popupNeedsInit) {
			try {
				// A load failure is only logged, and the popup is still built below.
				activity.msgList = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new UpdateCountTask(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; a fresh view is
			// inflated on every build.
			View popView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.pop, null);
			if (activity.popup == null) {
				// The list, cancel button and adapter are wired only when no popup exists yet, and
				// this is the only place popupNeedsInit turns false, so the next call takes the
				// dismiss branch.
				activity.popupNeedsInit = false;
				activity.popList = (ListView) popView.findViewById(R.id.pop_list);
				activity.popCancel = (Button) popView.findViewById(R.id.pop_cancel);
				activity.popCancel.setOnClickListener(new PopupConfirmClickListener2(activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter = new MessageListAdapter(activity, activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			// Full screen width by 70% of the height; for example, a 1280-pixel-high display gives
			// an 896-pixel-high popup.
			activity.popup = new PopupWindow(popView, width, (int) (height * 0.7));
			activity.popup.setFocusable(true);
			activity.popup.setOutsideTouchable(true);
			// A dismissal by any route runs PopupDismissListener3.
			activity.popup.setOnDismissListener(new PopupDismissListener3(activity));
			activity.popup.update();
			activity.popup.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else if (activity.popup != null) {
			activity.popup.dismiss();
			// With popup null and popupNeedsInit false, the next call does nothing.
			activity.popup = null;
		}
	}

	static void showRemoteLoginWarning(GRgetActivity activity) {
		if (activity.visible) {
			// A new thread is created on every call but started only when threadPending is true;
			// otherwise the unstarted thread is still handed to the button listener.
			Thread thread = new TimeoutThread(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new CancelClickListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			// Only one RemoteLoginThread starts until markThreadPending sets threadPending back to true.
			if (activity.threadPending) {
				activity.threadPending = false;
				thread.start();
			}
			// show() must come before the reflection below. allowDialogClose sets mShowing back to true
			// so the dialog can be closed.
			dialog.show();
			// 将 mShowing 置为 false，点击按钮时对话框不会自动关闭
			try {
				Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				showingField.setAccessible(true);
				showingField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	static void clearPopupAdapter(GRgetActivity activity) {
		activity.popAdapter = null;
	}

	static void clearPopup(GRgetActivity activity) {
		// Clears only the reference; this does not dismiss the popup window itself.
		activity.popup = null;
	}

	static void loadDownloadList(GRgetActivity activity) {
		try {
			// Every UI change in this method goes through handler posts, so it can run on a worker
			// thread.
			String result = ServerApi.fetchShareDownloads(activity.getApplicationContext());
			Log.d("gr", "个人下载列表返回:" + result);
			if (result != null) {
				if (result.startsWith("ok")) {
					activity.downloadList = new ArrayList();
					// Example: "ok|a|b" splits into [ok, a, b] and yields [a, b, 无, 无, 无, 无, 无];
					// fields after the eighth are dropped, and '|' is escaped because split takes
					// a regex.
					String[] items = result.split("\\|");
					// 取第 1 到 7 项，缺少的项用"无"补齐
					for (int i = 1; i < 8; i++) {
						if (i < items.length) {
							activity.downloadList.add(items[i]);
						} else {
							activity.downloadList.add("无");
						}
					}
					Log.d("gr", "下载列表长度:" + activity.downloadList.size());
					activity.handler.post(new NotifyAdapterTask(activity));
					return;
				}
				// Only the exact string "timeout" gets the timeout task, and any other reply not
				// starting with "ok" gets LoadFailedTask; a null reply posts nothing.
				if (result.equals("timeout")) {
					activity.handler.post(new LoadTimeoutTask(activity));
				} else {
					activity.handler.post(new LoadFailedTask(activity));
				}
			}
		} catch (Exception e) {
			Log.e("gr", "err", e);
			// After an exception only DismissDialogTask is posted, so the adapter is not updated.
			activity.handler.post(new DismissDialogTask(activity));
		}
	}

	static void markPopupNeedsInit(GRgetActivity activity) {
		activity.popupNeedsInit = true;
	}

	static void markThreadPending(GRgetActivity activity) {
		activity.threadPending = true;
	}

	@Override
	public void onAttachedToWindow() {
		// TYPE_KEYGUARD 窗口类型，使 onKeyDown 能收到 Home 键
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grget);
		list = ((ListView) findViewById(R.id.grget_list));
		button1 = ((Button) findViewById(R.id.grget_b1));
		button2 = ((Button) findViewById(R.id.grget_b2));
		adapter = new GroupListAdapter(GRgetActivity.this);
		list.setAdapter(adapter);
		TextView headerTitle = ((TextView) findViewById(R.id.header_title));
		headerTitle.setText("个人文件");
		Button filterButton = ((Button) findViewById(R.id.filter));
		// The header's filter button becomes a back button labelled 返回 (back).
		filterButton.setText("返回");
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setOnClickListener(new FinishClickListener4(this));
		progressDialog = DialogUtil.createProgressDialog(GRgetActivity.this,
				"获取信息", "信息读取中,请稍后...");
		try {
			// A failing show() is ignored, and the load thread starts either way.
			progressDialog.show();
		} catch (Exception e) {
		}
		new GetLoadThread(this).start();
		button1.setOnClickListener(new UploadFilesClickListener(this));
		button2.setOnClickListener(new AllFilesClickListener2(this));
		list.setOnItemClickListener(new ItemClickListener2(this));
		connectIcon = ((ImageView) findViewById(R.id.title_connect));
		receiver = new StatusReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated"); // 只有持有相同的action的接受者才能接收此广播
		// Registered here and unregistered in onDestroy, where a failure to unregister is only
		// logged.
		registerReceiver(receiver, filter);
		RelativeLayout titlecNameLayout = (RelativeLayout) findViewById(R.id.main_titleclay);

		Button titlecImg = (Button) findViewById(R.id.title_cimg);
		comeText = (TextView) this.findViewById(R.id.title_come);
		titlecImg.setOnClickListener(new FolderClickListener(this));
		titlecNameLayout.setOnClickListener(new FileClickListener(this));
		// 将Activity放入集合
		ReceiveMessage.openActivities.put("gr_get", this);
		// Called directly as well as by the framework, so on older API levels the keyguard window
		// type is already set during onCreate.
		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the "gr_get" entry that onCreate added.
		ReceiveMessage.openActivities.remove("gr_get");
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			Log.e("quest", "err", e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME){
			// Calls ReceiveMessage.exitAllActivities, then still passes the key to the superclass.
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// A pending replacement is applied once: the search-list value at pendingIndex overwrites
		// that downloadList slot and the list redraws, and pendingIndex returns to -1 even when
		// the value was null.
		if (pendingIndex >= 0) {
			if (AppConfig.getSearchList() != null
					&& AppConfig.getSearchList().get(pendingIndex) != null) {
				String fileName = (String) AppConfig.getSearchList().get(
						pendingIndex);
				Log.d("gr", "返回:" + fileName);
				downloadList.set(pendingIndex, fileName);
				adapter.notifyDataSetChanged();
			}
			pendingIndex = -1;
		}
	}

	@Override
	protected void onStart() {
		/*
		 * 手动释放
		 */
		System.gc();
		visible = true;
		// The icon follows the failure count: 0 to 2 (or a negative count) shows connect_2, 3 to 9
		// shows connect_1, and 10 or more shows connect_0; for example, failCount 5 gives
		// connect_1.
		if (ReceiveMessage.failCount != 0) {
			if (ReceiveMessage.failCount > 2
					&& ReceiveMessage.failCount < 10) {
				connectIcon.setImageResource(R.drawable.connect_1);
			} else if (ReceiveMessage.failCount > 9)
				connectIcon.setImageResource(R.drawable.connect_0);
			else
				connectIcon.setImageResource(R.drawable.connect_2);

		} else {
			connectIcon.setImageResource(R.drawable.connect_2);
		}
		// The member list is reloaded on every start, then RefreshCountTask is posted to the UI
		// queue.
		msgList = ReceiveMessage.loadMembersList("0", "0", "0",
				GRgetActivity.this);
		handler.post(new RefreshCountTask(this));
		// super.onStart runs last, after the icon and member list are updated.
		super.onStart();
	}

	@Override
	protected void onStop() {
		// While visible is false, showRemoteLoginWarning finishes the activity instead of showing the warning
		// dialog.
		visible = false;
		super.onStop();
	}
}
