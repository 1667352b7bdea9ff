package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.model.PersonProfile;
import cn.valvara.gartador.service.ReceiveMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 商海名片：extra "id" 的会员资料(getman)和他发表的商讯；可商聊、访问网址、复制、短信分享。
 */
public class shmaninfoActivity extends Activity {
	int userId = -1;
	PersonProfile userInfo;
	ArrayList itemList = new ArrayList();
	String[] labels = { "行业", "职位", "公司", "网址", "简介" };
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	Handler handler = new Handler();
	ProgressDialog progressDialog;
	AlertDialog.Builder alertBuilder;

	TextView nameView;
	ListView infoList;
	ListView sdList;
	RelativeLayout backgroundLayout;
	ImageView connectIcon;
	TextView titleComeView;

	ArrayList popupItems = new ArrayList();
	PopupWindow popupWindow;
	BaseAdapter popupAdapter;
	ChatMessageReceiver receiver;

	/**
	 * true until togglePopup opens the popup; clearPopupSelection sets it back
	 */
	boolean firstStart = true;
	boolean flagH = false;
	/**
	 * lets only one remote-login watch thread start until exitToWelcome clears the way again;
	 * TimeoutRedirectTask only leaves while it is false
	 */
	boolean dialogPending = true;
	boolean active = true;

	static void clearPopupSelection(shmaninfoActivity activity) {
		activity.firstStart = true;
	}

	static void detachPopupAdapter(shmaninfoActivity activity) {
		activity.popupAdapter = null;
	}

	static void resetPopupItems(shmaninfoActivity activity) {
		activity.popupWindow = null;
	}

	static void exitToWelcome(shmaninfoActivity activity) {
		activity.dialogPending = true;
	}

	// finds the team service code at the same position as the name, "s3" if absent
	static String resolveTeamService(String key) {
		return FileScreens.teamService(key);
	}

	// turns placeholders such as {井号} back into their symbols
	static String formatForCopy(String text) {
		return shshowActivity.unescapeSymbols(text);
	}

	// lets the dialog be dismissed again
	static void dismissDialog(DialogInterface dialogInterface) {
		FileScreens.setShowing(dialogInterface, true);
	}

	static void updateProfileViews(shmaninfoActivity activity) {
		if (activity.userInfo != null) {
			activity.nameView.setText(activity.userInfo.getName());
		}
		activity.infoList.setAdapter(new InfoListAdapter(activity));
		activity.sdList.setAdapter(new SupplyDemandAdapter2(activity));
	}

	/**
	 * opens the pending-message popup while firstStart is true, otherwise dismisses it
	 */
	static void togglePopup(shmaninfoActivity activity, View view) {
		if (activity.firstStart) {
			try {
				activity.popupItems = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new BadgeRefreshTask(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			activity.firstStart = false;
			activity.popupAdapter = new MessageListAdapter(activity, activity);
			activity.popupWindow = FileScreens.showUnreadPopup(activity, view, activity.popupAdapter,
					new CloseMenuListener(activity), new PopupDismissListener2(activity));
		} else if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
		}
	}

	/**
	 * shows the remote-login warning only while the activity is visible, and finishes it otherwise
	 */
	static void handleConnectError(shmaninfoActivity activity) {
		if (activity.active) {
			Thread thread = new TimeoutWatchThread(activity);
			boolean start = activity.dialogPending;
			activity.dialogPending = false;
			activity.alertBuilder = FileScreens.showLoginElsewhere(activity, thread,
					new ExitDialogListener(activity, thread), start);
		} else {
			activity.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sh_maninfo);
		((TextView) findViewById(R.id.header_title)).setText("名片");
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener2(this));

		nameView = (TextView) findViewById(R.id.sh_man_name);
		infoList = (ListView) findViewById(R.id.sh_man_list1);
		sdList = (ListView) findViewById(R.id.sh_man_list2);
		sdList.setOnItemClickListener(new ItemClickListener(this));
		backgroundLayout = (RelativeLayout) findViewById(R.id.sh_man_bglay);
		backgroundLayout.setOnClickListener(new NoOpClickListener(this));
		((Button) findViewById(R.id.sh_man_chat)).setOnClickListener(new StartChatListener(this));
		((Button) findViewById(R.id.sh_man_web)).setOnClickListener(new OpenWebsiteListener(this));
		((Button) findViewById(R.id.sh_man_more)).setOnClickListener(new ShowInfoPanelListener(this));
		((Button) findViewById(R.id.sh_man_copy)).setOnClickListener(new CopyInfoListener(this));
		((Button) findViewById(R.id.sh_man_sms)).setOnClickListener(new ShareProfileListener(this));
		((Button) findViewById(R.id.sh_man_cancel)).setOnClickListener(new HideDialogListener(this));
		((Button) findViewById(R.id.sh_man_close)).setOnClickListener(new HideDialogSecondListener(this));

		progressDialog = DialogUtil.createProgressDialog(this, "获取信息", "获取信息中,请稍后...");
		userId = getIntent().getIntExtra("id", -1);
		if (userId != -1) {
			try {
				progressDialog.show();
			} catch (Exception e) {
			}
			new ProfileLoader(this).start();
		} else {
			Toast.makeText(getApplicationContext(), "获取名片失败,请重新尝试", Toast.LENGTH_SHORT).show();
			this.finish();
		}

		connectIcon = (ImageView) findViewById(R.id.title_connect);
		titleComeView = (TextView) findViewById(R.id.title_come);
		((Button) findViewById(R.id.title_cimg)).setOnClickListener(new ToggleClickListener(this));
		((RelativeLayout) findViewById(R.id.main_titleclay)).setOnClickListener(new ToggleSecondClickListener(this));
		receiver = new ChatMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(receiver, filter);
		ReceiveMessage.openActivities.put("sh_man", this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FileScreens.closeScreen(this, "sh_man", receiver, "sh_man");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		FileScreens.homeExits(this, keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		active = true;
		FileScreens.showConnectState(connectIcon);
		popupItems = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new BadgeRefreshTaskSecond(this));
		super.onStart();
	}

	@Override
	protected void onStop() {
		active = false;
		super.onStop();
	}
}
