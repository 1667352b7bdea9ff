package cn.valvara.gartador.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Team share overview: the file categories of one team (team tab "0" or all tab "1"), a team
 * picker, upload and the local browser. Started with KEY_GroupList, the '#' team list.
 */
public class FriendActivityback extends Activity {

	Handler handler = new Handler();
	TextView downList;
	View teamView;
	GridView teamListView;
	List<String> groupList = new ArrayList<String>();
	String[] splitNames = new String[0];
	AlertDialog alertDialog;
	Button teamDownButton, allDownButton;
	/** 1 while a tab list is shown; 0 after a tile tap, 2 after upload, 3 after "all files". */
	int tabIndex = 1;
	/** 1 team tab, 2 all tab. */
	int counter = 1;
	ListView flistView;
	View emptyList;
	ArrayList friendList = new ArrayList();
	FriendListAdapter adapter;
	boolean firstRun = true;
	/** Tile rows: left and right category of each row. */
	List typeGroups = new ArrayList();
	List emptyGroups = new ArrayList();
	ProgressDialog progressDialog;
	ImageView connectIcon;
	TextView titleView;
	ArrayList<ChatMessage> receivedMessages = new ArrayList<ChatMessage>();
	PopupWindow popupWindow;
	BaseAdapter popAdapter;
	boolean popupNeedsInit = true;
	RadioGroup mainRadio;
	/** Cleared while the logged-in-elsewhere alert waits; the 60 s watchdog then opens login. */
	boolean loginAlertEnabled = true;
	/** False while a file is being sent: the popup then does not leave the screen. */
	boolean syncing = true;
	/** The user answers customer-service requests. */
	boolean enabled = ReceiveMessage.isServiceStaff;
	boolean visible = true;
	StatusReceiver receiver;
	int[] avatarIds = new int[] { R.drawable.m000, R.drawable.m001, R.drawable.m002,
			R.drawable.m003, R.drawable.m004, R.drawable.m005, R.drawable.m006,
			R.drawable.m007, R.drawable.m008, R.drawable.m009 };

	static void logError(String name, Exception e) {
		Log.e(name, "err", e);
		AppConfig.writeErrorLog(name, e.getStackTrace(), e.toString());
	}

	// 通过反射将 mShowing 恢复为 true，使对话框可以被关闭
	static void closeDialog(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	// 异地登陆提示
	static void handleError(FriendActivityback activity) {
		if (activity.visible) {
			Thread thread = new LoadTimeoutThread(activity);
			boolean start = activity.loginAlertEnabled;
			activity.loginAlertEnabled = false;
			FileScreens.showLoginElsewhere(activity, thread, new ExitDialogClickListener(activity, thread), start);
		} else {
			activity.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend);
		AppConfig.recordFeatureUse("团队共享", getApplicationContext());
		((TextView) findViewById(R.id.header_title)).setText("团队共享");
		Button back = (Button) findViewById(R.id.filter);
		back.setText("返回");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new FinishClickListener(this));
		downList = (TextView) findViewById(R.id.friend_downlist);
		teamDownButton = (Button) findViewById(R.id.friend_team);
		allDownButton = (Button) findViewById(R.id.friend_all);
		flistView = (ListView) findViewById(R.id.friend_list);
		emptyList = findViewById(R.id.friend_empty);
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		titleView = (TextView) findViewById(R.id.title_come);
		mainRadio = (RadioGroup) findViewById(R.id.main_radio);

		String teams = getIntent().getStringExtra("KEY_GroupList");
		if (teams != null && teams.length() > 0) {
			for (String team : teams.split("#")) {
				if (team.length() > 0) {
					groupList.add(team);
				}
			}
		}
		if (AppConfig.getCloudHost() != null) {
			splitNames = AppConfig.getCloudHost().split("#");
		}
		if (groupList.size() > 0) {
			downList.setText(groupList.get(0));
		}
		typeGroups.add(new String[] { "图片", "文档" });
		typeGroups.add(new String[] { "视频", "音乐" });
		typeGroups.add(new String[] { "计划", "其他" });
		emptyGroups.addAll(typeGroups);
		flistView.setAdapter(new SimpleFriendAdapter(this, this));

		downList.setOnClickListener(new TeamSelectClickListener(this));
		teamDownButton.setOnClickListener(new TabTeamClickListener(this));
		allDownButton.setOnClickListener(new TabSbsClickListener(this));
		findViewById(R.id.friend_upload).setOnClickListener(new UploadClickListener(this));
		findViewById(R.id.friend_local).setOnClickListener(new FileAllClickListener(this));
		findViewById(R.id.title_cimg).setOnClickListener(new TeamPanelClickListener(this));
		findViewById(R.id.main_titleclay).setOnClickListener(new TeamPanelClickListener2(this));
		mainRadio.setOnCheckedChangeListener(new NavCheckedListener(this));

		receiver = new StatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(receiver, filter);
		ReceiveMessage.openActivities.put("friend", this);

		progressDialog = DialogUtil.createProgressDialog(this, "获取信息", "信息读取中,请稍后...");
		if (downList.getText().length() > 0) {
			loadFriends("0");
			teamDownButton.setBackgroundResource(R.drawable.friend_team2);
			allDownButton.setBackgroundResource(R.drawable.friend_sbs1);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		visible = true;
		FileScreens.showConnectState(connectIcon);
		handler.post(new UnreadMessagesLoader(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from a category or the upload picker: reload the tab that was left.
		if (tabIndex != 1 && downList.getText().length() > 0) {
			loadFriends(counter == 2 ? "1" : "0");
			tabIndex = 1;
		}
	}

	@Override
	protected void onStop() {
		visible = false;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		FileScreens.closeScreen(this, "friend", receiver, "friend");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		FileScreens.homeExits(this, keyCode);
		return super.onKeyDown(keyCode, event);
	}

	/** Loads the categories of the team in downList: "0" the team's files, "1" all of them. */
	void loadFriends(String type) {
		try {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
		}
		new TeamMembersFetchThread(this, type).start();
	}

	void resetListView() {
		firstRun = false;
		flistView.setAdapter(null);
	}

	void initTeamView() {
		teamView = LayoutInflater.from(this).inflate(R.layout.teamlist, null);
		teamListView = (GridView) teamView.findViewById(R.id.team_list);
		teamListView.setAdapter(new TeamListAdapter(this));
		teamListView.setOnItemClickListener(new TeamItemClickListener(this));
	}

	/** Toggles the unread-message popup. */
	void onPanelClick(View anchor) {
		if (popupNeedsInit) {
			receivedMessages = ReceiveMessage.loadMembersList("0", "0", "0", this);
			handler.post(new UnreadCountUpdater(this));
			popupNeedsInit = false;
			popAdapter = new MessageAdapter(this, this);
			popupWindow = FileScreens.showUnreadPopup(this, anchor, popAdapter, new PopupDismissClickListener(this),
					new PopupDismissListener(this));
		} else if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	void beforePopupDismiss() {
		popupWindow.setOnDismissListener(null);
	}

	void clearPopAdapter() {
		popAdapter = null;
	}

	void afterPopupDismiss() {
		popupWindow = null;
		popupNeedsInit = true;
		handler.post(new UnreadCountUpdater(this));
	}

	/** Ends the logged-in-elsewhere alert: the watchdog may start again. */
	void logout() {
		loginAlertEnabled = true;
	}
}
