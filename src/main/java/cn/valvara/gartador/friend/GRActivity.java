package cn.valvara.gartador.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.util.ArrayList;

/**
 * Personal files of one category. Extra position: the row of GRgetActivity, whose "$$" records
 * stand in AppConfig.getSearchList(); a delete writes the edited entry back there.
 */
public class GRActivity extends Activity {

	Handler handler = new Handler();
	int position;
	ArrayList<String> items = new ArrayList<String>();
	DownloadListAdapter listAdapter;
	ProgressDialog downloadDialog, deleteDialog;
	ImageView connectIcon;
	TextView connectionText;
	ArrayList cacheList = new ArrayList();
	PopupWindow popupWindow;
	BaseAdapter popupAdapter;
	/** False while a file is being sent: the popup then does not leave the screen. */
	boolean dialogShown = true;
	/** The user answers customer-service requests. */
	boolean pending = ReceiveMessage.isServiceStaff;
	boolean popupNeedsInit = true;
	/** Cleared while the logged-in-elsewhere alert waits; the 60 s watchdog then opens login. */
	boolean loginPromptEnabled = true;
	boolean visible = true;
	HasMsgReceiver receiver;
	String[] categories = new String[] { "图片", "文档", "视频", "音乐", "其他", "计划" };

	// 通过反射将 mShowing 恢复为 true，使对话框可以被关闭
	static void closeExitDialog(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	// 异地登陆提示
	static void onConnectError(GRActivity activity) {
		if (activity.visible) {
			Thread thread = new TimeoutWatchThread(activity);
			boolean start = activity.loginPromptEnabled;
			activity.loginPromptEnabled = false;
			FileScreens.showLoginElsewhere(activity, thread, new CancelDialogClickListener(activity, thread), start);
		} else {
			activity.finish();
		}
	}

	static void resetPopupAdapter(GRActivity activity) {
		activity.popupAdapter = null;
	}

	static void resetPopupState(GRActivity activity) {
		activity.popupWindow = null;
		activity.popupNeedsInit = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gr);
		position = getIntent().getIntExtra("position", 0);
		String entry = (String) AppConfig.getSearchList().get(position);
		for (String item : entry.split("\\$\\$")) {
			if (item.split("~~").length > 5) {
				items.add(item);
			}
		}
		((TextView) findViewById(R.id.header_title)).setText("个人" + categories[position % 6]);
		Button back = (Button) findViewById(R.id.filter);
		back.setText("返回");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new FinishActivityClickListener(this));
		downloadDialog = DialogUtil.createProgressDialog(this, "下载文件", "下载中,请稍后...");
		deleteDialog = DialogUtil.createProgressDialog(this, "删除文件", "删除中,请稍后...");
		ListView listView = (ListView) findViewById(R.id.gr_list);
		listAdapter = new DownloadListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new GRItemClickListener(this));
		listView.setOnItemLongClickListener(new GRItemLongClickListener(this));
		findViewById(R.id.gr_upload).setOnClickListener(new UploadClickListener2(this));
		findViewById(R.id.gr_all).setOnClickListener(new AllFilesClickListener(this));
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		connectionText = (TextView) findViewById(R.id.title_come);
		findViewById(R.id.title_cimg).setOnClickListener(new GRViewClickListener(this));
		findViewById(R.id.main_titleclay).setOnClickListener(new GRActivityClickListener(this));
		receiver = new HasMsgReceiver(this);
		registerReceiver(receiver, new IntentFilter("com.android.flypigeon.hasMsgUpdated"));
		ReceiveMessage.openActivities.put("gr", this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		visible = true;
		FileScreens.showConnectState(connectIcon);
		cacheList = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new CountRefreshRunnable(this));
	}

	@Override
	protected void onStop() {
		visible = false;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		FileScreens.closeScreen(this, "gr", receiver, "gr");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		FileScreens.homeExits(this, keyCode);
		return super.onKeyDown(keyCode, event);
	}

	/** Long tap on a row: offers the delete. */
	void showOptionDialog(int pos) {
		new AlertDialog.Builder(this).setTitle("删除文件")
				.setMessage("确定删除" + items.get(pos).split("~~")[0] + "?")
				.setPositiveButton("确定", new DeleteConfirmClickListener(this, pos))
				.setNegativeButton("取消", null).show();
	}

	/** Toggles the unread-message popup. */
	void showPopUpMenu(View anchor) {
		if (popupNeedsInit) {
			cacheList = ReceiveMessage.loadMembersList("0", "0", "0", this);
			handler.post(new CountUpdateRunnable(this));
			popupNeedsInit = false;
			popupAdapter = new ChatMessageAdapter(this, this);
			popupWindow = FileScreens.showUnreadPopup(this, anchor, popupAdapter, new PopupConfirmClickListener(this),
					new PopupDismissListener2(this));
		} else if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/** Before the popup goes: its dismiss listener must not run a second time. */
	void changeAdapterData() {
		popupWindow.setOnDismissListener(null);
	}

	void resetPopupList() {
		resetPopupAdapter(this);
	}

	void updateGroupList() {
		resetPopupState(this);
		handler.post(new CountUpdateRunnable(this));
	}

	/** Ends the logged-in-elsewhere alert: the watchdog may start again. */
	void closeDatabaseHelper() {
		loginPromptEnabled = true;
	}
}
