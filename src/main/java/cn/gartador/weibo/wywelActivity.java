package cn.gartador.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 微言大义 / 企业日志 entry. Asks the server (enterblog) whether this user has a pen name:
 * a registered user goes on to wyNewsActivity, a new one gets the agreement and the
 * registration form (vest, paper, sex) sent with addblogger.
 */
public class wywelActivity extends Activity {

	Handler handler = new Handler();
	/** Title passed on to wyNewsActivity. */
	String orderName;
	String title;

	RelativeLayout backgroundLayout, inputLayout;
	ScrollView firstScroll, secondScroll;
	EditText vestEdit, paperEdit;
	RadioButton manRadio, womanRadio;
	CheckBox agreeCheck;
	TextView welcomeText;
	ProgressDialog registerDialog;

	ImageView connectIcon;
	TextView titleText;
	ArrayList cachedMessages = new ArrayList();
	BaseAdapter listAdapter;
	PopupWindow popupWindow;
	AlertDialog.Builder dialogBuilder;
	private StatusReceiver statusReceiver;

	//false while a file upload blocks leaving for a chat
	boolean initialized = true;
	//customer service: true when this user is the asker
	boolean busy = false;
	//set true to keep the remote-login redirect from firing
	boolean threadStarted = false;
	//the remote-login thread starts once
	boolean threadReady = true;
	//the popup list is hidden
	boolean popupHidden = true;
	boolean active = true;

	private static final Pattern NAME = Pattern.compile("[0-9A-Za-z_\\u4e00-\\u9fa5/]+");

	//Names: letters, digits, Chinese characters, "_" and "/" only.
	final boolean isValidName(String text) {
		return NAME.matcher(text).matches();
	}

	//The card is typed as "unit/department"; it is stored as typed, full-width slashes made plain.
	final String formatPaper(String text) {
		return text.replace('／', '/').trim();
	}

	/**
	 * A registered blogger: the reply "OK|id|vest~~sex~~paper" split on "~~" is stored for this
	 * user (prefs wy_&lt;uid&gt;, AppConfig) and a welcome is shown until wyNewsActivity opens.
	 */
	static void showServerMessages(wywelActivity activity, String[] enterNews) {
		String[] head = enterNews[0].split("\\|");
		String id = head.length > 1 ? head[1] : "";
		String vest = head.length > 2 ? head[2] : AppConfig.getCategory();
		String sex = enterNews.length > 1 ? enterNews[1] : AppConfig.getDomain();
		String paper = enterNews.length > 2 ? enterNews[2] : AppConfig.getUnitName();
		SharedPreferences.Editor editor = activity.getApplicationContext()
				.getSharedPreferences("wy_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
		editor.putString("wy_id", id);
		editor.putString("wy_vest", vest);
		editor.putString("wy_sex", sex);
		editor.putString("wy_paper", paper);
		editor.commit();
		AppConfig.setCategory(vest);
		AppConfig.setDomain(sex);
		AppConfig.setUnitName(paper);
		activity.handler.post(new ShowWelcomeRunnable(activity, vest));
	}

	//在城市列表中查找对应的服务，找不到时返回"s3"
	static String lookupTeamService(String nick) {
		return wyinfoActivity.mapKeyToValue(nick);
	}

	//before leaving for login: let the remote-login thread start again next time
	static void hideLoading(wywelActivity activity) {
		activity.threadReady = true;
	}

	//允许按钮关闭对话框
	static void dismissDialog(DialogInterface dialog) {
		wyinfoActivity.allowDialogClose(dialog);
	}

	//title buttons: show or close the unread-message popup
	static void onViewClicked(wywelActivity activity, View anchor) {
		if (activity.popupHidden) {
			activity.cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
			activity.handler.post(new UnreadBadgeUpdater2(activity));
			activity.popupHidden = false;
			activity.listAdapter = new MessageListAdapter2(activity, activity.getApplicationContext());
			activity.popupWindow = FileScreens.showUnreadPopup(activity, anchor, activity.listAdapter,
					new PopupConfirmClickListener3(activity), new WelcomePopupDismissListener(activity));
		} else if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
	}

	static void onPopupDismissed(wywelActivity activity) {
		activity.popupHidden = true;
	}

	static void refreshList(wywelActivity activity) {
		activity.refreshMessageList();
	}

	static void restoreForeground(wywelActivity activity) {
		activity.refreshCachedUnreadState();
	}

	final void resetPopupState() {
		this.popupHidden = true;
	}

	final void refreshMessageList() {
		this.listAdapter = null;
	}

	final void refreshCachedUnreadState() {
		this.popupWindow = null;
		this.cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", this);
		this.handler.post(new BlogCountBadgeUpdater(this));
	}

	//异地登陆提示，活动不在前台时直接结束
	final void freshThread() {
		if (this.active) {
			Thread thread = new WelcomeTimeoutThread(this);
			boolean start = this.threadReady;
			this.threadReady = false;
			this.dialogBuilder = FileScreens.showLoginElsewhere(this, thread,
					new InterruptConfirmListener(this, thread), start);
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wywel);
		orderName = getIntent().getStringExtra("ordername");
		if (orderName == null) {
			orderName = AppConfig.getCustomFlag(getApplicationContext()).equals("0") ? "微言大义" : "企业日志";
		}
		title = orderName;

		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText(orderName);
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CloseActivityClickListener(this));
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		titleText = (TextView) findViewById(R.id.title_come);
		((Button) findViewById(R.id.title_cimg)).setOnClickListener(new WelcomeButtonClickListener(this));
		((RelativeLayout) findViewById(R.id.main_titleclay)).setOnClickListener(new WeiboButtonClickListener(this));

		backgroundLayout = (RelativeLayout) findViewById(R.id.wy_wel_bglay);
		welcomeText = (TextView) findViewById(R.id.wy_wel_text);
		inputLayout = (RelativeLayout) findViewById(R.id.wy_wel_inputlay);
		firstScroll = (ScrollView) findViewById(R.id.wy_wel_scroll1);
		secondScroll = (ScrollView) findViewById(R.id.wy_wel_scroll2);
		vestEdit = (EditText) findViewById(R.id.wy_wel_vest);
		paperEdit = (EditText) findViewById(R.id.wy_wel_paper);
		manRadio = (RadioButton) findViewById(R.id.wy_wel_man);
		womanRadio = (RadioButton) findViewById(R.id.wy_wel_woman);
		agreeCheck = (CheckBox) findViewById(R.id.wy_wel_agree);
		((Button) findViewById(R.id.wy_wel_read)).setOnClickListener(new PanelSwitchClickListener(this));
		((Button) findViewById(R.id.wy_wel_submit)).setOnClickListener(new RegisterClickListener(this));
		inputLayout.setVisibility(View.GONE);
		secondScroll.setVisibility(View.GONE);
		registerDialog = DialogUtil.createProgressDialog(this, "注册", "提交中,请稍后...");

		statusReceiver = new StatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(statusReceiver, filter);
		ReceiveMessage.openActivities.put("wy_wel", this);

		new BlogLoaderThread(this).start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		active = true;
		FileScreens.showConnectState(connectIcon);
		cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new BlogCountBadgeUpdater(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		active = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		FileScreens.closeScreen(this, "wy_wel", statusReceiver, "blog");
		super.onDestroy();
	}
}
