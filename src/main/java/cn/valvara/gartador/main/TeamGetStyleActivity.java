package cn.valvara.gartador.main;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

/**
 * 团队风采: a team's pictures, voices and videos (extras ordername, team), started from the chat
 * menu. The team's folder (StoragePaths.getImageDir(team)) is scanned by type; a type's row opens
 * TeamStyleActivity with its files.
 */
public class TeamGetStyleActivity extends Activity {
	List receivedMessages = new ArrayList();
	BaseAdapter teamState;
	PopupWindow popupWindow;
	BaseAdapter popAdapter;
	ListView popList;
	TextView titleCome;
	ImageView connectIcon;
	ArrayList teamNames = new ArrayList();
	String[] modeList = new String[0];
	int[] styleIcons = new int[] { R.drawable.depart1, R.drawable.depart2, R.drawable.depart3, R.drawable.depart4,
			R.drawable.depart5, R.drawable.depart6, R.drawable.depart7, R.drawable.depart8, R.drawable.depart9,
			R.drawable.depart10 };
	AlertDialog alertDialog;
	View teamListView;
	TextView teamListText;
	ProgressDialog loadingDialog;
	Handler handler = new Handler();
	String[] mediaTypeNames = new String[] { "图片", "语音", "视频" };
	String imagePaths = "", audioPaths = "", videoPaths = "";
	ListView styleList;
	View contentLayout;
	MessageStatusReceiver2 messageReceiver;
	AlertDialog.Builder dialogBuilder;
	/** Cleared while files upload; rows of the message popup open a chat only when it is set. */
	boolean dialogEnabled = true;
	/** True when the user is the customer-service side (rows of type 4 then show 求助者). */
	boolean debugFlag = false;
	/** Cleared once the remote-login watch thread runs; the 60 s redirect only acts then. */
	boolean threadNotStarted = true;
	boolean popupNeedsInit = true;
	boolean isForeground = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tgs);
		String orderName = getIntent().getStringExtra("ordername");
		((TextView) findViewById(R.id.header_title)).setText(orderName != null ? orderName : "团队风采");
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener5(this));
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		titleCome = (TextView) findViewById(R.id.title_come);
		((Button) findViewById(R.id.title_cimg)).setOnClickListener(new TeamStyleButtonClickListener(this));
		((RelativeLayout) findViewById(R.id.main_titleclay)).setOnClickListener(new TeamStyleClickListener(this));
		teamListText = (TextView) findViewById(R.id.tgs_team);
		teamListText.setOnClickListener(new TeamSelectClickListener(this));
		findViewById(R.id.tgs_refresh).setOnClickListener(new ShowDialogClickListener(this));
		contentLayout = findViewById(R.id.tgs_lay);
		contentLayout.setVisibility(View.GONE);
		styleList = (ListView) findViewById(R.id.tgs_list);
		styleList.setOnItemClickListener(new StyleItemClickListener(this));
		loadingDialog = DialogUtil.createProgressDialog(this, "读取中", "正在查找团队文件...");

		String teams = AppConfig.getCity();
		if (teams != null) {
			for (String team : teams.split("#")) {
				if (team.length() > 0) {
					teamNames.add(team);
				}
			}
		}
		if (AppConfig.getIdenCode(3) != null) {
			modeList = AppConfig.getIdenCode(3).split("#");
		}
		String team = getIntent().getStringExtra("team");
		if (team != null && team.length() > 0) {
			teamListText.setText(team);
		} else if (teamNames.size() > 0) {
			teamListText.setText((CharSequence) teamNames.get(0));
		}
		if (teamListText.getText().length() > 0) {
			try {
				loadingDialog.show();
			} catch (Exception e) {
			}
			new MediaScanThread(new ShowDialogClickListener(this)).start();
		}

		messageReceiver = new MessageStatusReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(messageReceiver, filter);
		ReceiveMessage.openActivities.put("tgs", this);
	}

	/** Builds the team picker shown by TeamSelectClickListener. */
	final void initGrouplistView() {
		teamListView = LayoutInflater.from(this).inflate(R.layout.teamlist, null);
		GridView grid = (GridView) teamListView.findViewById(R.id.team_list);
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		teamListView.measure((int) (width * 0.7), (int) (height * 0.7));
		grid.setAdapter(new TeamListAdapter4(this));
		grid.setOnItemClickListener(new SuggestionItemClickListener(this));
	}

	static void onStyleButtonClick(TeamGetStyleActivity activity, View anchor) {
		if (activity.popupNeedsInit) {
			try {
				activity.receivedMessages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new StyleMemberCountUpdater(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.pop, null);
			if (activity.popupWindow == null) {
				activity.popupNeedsInit = false;
				activity.popAdapter = new MessageListAdapter3(activity, activity);
				activity.popList = FileScreens.initPopList(popView, new StylePopupDismissClickListener(activity),
						activity.popAdapter);
			}
			activity.popupWindow = FileScreens.showPopup(activity, popView, anchor,
					new StylePopupDismissListener(activity));
		} else if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
		}
	}

	final void unregisterPopupContextMenu() {
		popupNeedsInit = true;
	}

	final void postPopListRun() {
		popAdapter = null;
	}

	final void resetPopupState() {
		popupWindow = null;
	}

	static void clearPopAdapter(TeamGetStyleActivity activity) {
		activity.popAdapter = null;
	}

	static void refreshTeamState(TeamGetStyleActivity activity) {
		activity.popupWindow = null;
	}

	final void exitTeamOp() {
		threadNotStarted = true;
	}

	/** Returns the value at the same position as the given team name, or "s3" if it is unknown. */
	static String lookupService(String name) {
		return FileScreens.teamService(name);
	}

	/** Marks the dialog as showing again so that it can be dismissed. */
	static void closeDialog(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	/** The service reported a login elsewhere: warn, and go to the login screen after 60 s. */
	static void showRemoteLoginDialog(TeamGetStyleActivity activity) {
		if (activity.isForeground) {
			Thread loginThread = new StyleTimeoutWatchdogThread(activity);
			boolean start = activity.threadNotStarted;
			activity.threadNotStarted = false;
			activity.dialogBuilder = FileScreens.showLoginElsewhere(activity, loginThread,
					new StyleExitConfirmListener(activity, loginThread), start);
		} else {
			activity.finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		isForeground = true;
		FileScreens.showConnectState(connectIcon);
		receivedMessages = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new MemberCountUpdater(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		isForeground = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FileScreens.closeScreen(this, "tgs", messageReceiver, "tgs");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		FileScreens.homeExits(this, keyCode);
		return super.onKeyDown(keyCode, event);
	}
}
