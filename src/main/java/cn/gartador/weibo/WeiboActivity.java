package cn.gartador.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.service.ReceiveMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业网站 (company site tab): the company's page in a WebView, loaded on a tap of the cover.
 */
public class WeiboActivity extends Activity {
	Handler handler = new Handler();
	boolean active = true;
	boolean dataLoaded = false;
	boolean firstAlert = true;
	RadioGroup tabGroup;
	View coverView;
	WebView webView;
	String pageUrl;
	String url;
	TextView badgeText;
	TextView unreadCountView;
	List messageList = new ArrayList();
	List unreadItems = messageList;
	WeiboStatusReceiver receiver;
	//弹出列表是否处于隐藏状态
	boolean popupHidden = true;
	BaseAdapter popAdapter;
	PopupWindow popupWindow;

	static void closeDialog(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_site);
		url = getIntent().getStringExtra("url");
		((TextView) findViewById(R.id.header_title)).setText("企业网站");
		webView = (WebView) findViewById(R.id.webview_weibo);
		coverView = findViewById(R.id.weibo_cover);
		coverView.setOnClickListener(new LoadWebClickListener(this));
		badgeText = (TextView) findViewById(R.id.title_come);
		unreadCountView = badgeText;
		findViewById(R.id.title_cimg).setOnClickListener(new WeiboClickListener2(this));
		findViewById(R.id.main_titleclay).setOnClickListener(new WeiboClickListener2(this));
		findViewById(R.id.weibo_e6gps).setOnClickListener(new LaunchE6gpsClickListener(this));
		findViewById(R.id.weibo_ikamobile).setOnClickListener(new LaunchIkamobileClickListener(this));
		findViewById(R.id.title_weather).setOnClickListener(new OpenWeatherClickListener(this));
		findViewById(R.id.title_weatherlay).setOnClickListener(new OpenWeatherAltClickListener(this));
		tabGroup = (RadioGroup) findViewById(R.id.main_radio);
		tabGroup.check(R.id.mn_friend);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		receiver = new WeiboStatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(receiver, filter);
		ReceiveMessage.openActivities.put("weibo", this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		active = true;
		try {
			messageList = ReceiveMessage.loadMembersList("0", "0", "0", this);
			unreadItems = messageList;
		} catch (Exception e) {
		}
		handler.post(new GroupBadgeUpdater(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		active = false;
	}

	//显示或关闭未读消息的弹出列表
	static void togglePopup(WeiboActivity activity, View anchor) {
		if (activity.popupHidden) {
			activity.popupHidden = false;
			try {
				activity.unreadItems = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.messageList = activity.unreadItems;
			} catch (Exception e) {
			}
			activity.handler.post(new UnreadCountUpdater2(activity));
			activity.popAdapter = new PopListAdapter(activity);
			activity.popupWindow = FileScreens.showUnreadPopup(activity, anchor, activity.popAdapter,
					new WeiboMenuClickListener(activity), new WeiboPopupDismissListener(activity));
		} else if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
	}

	static void resetState(WeiboActivity activity) {
		activity.popupHidden = true;
	}

	static void releasePopAdapter(WeiboActivity activity) {
		activity.popAdapter = null;
	}

	static void clearPopupWindow(WeiboActivity activity) {
		activity.popupWindow = null;
	}

	/** "异地登陆": after 60 s or on confirm the screen returns to login. */
	static void showRemoteLoginDialog(WeiboActivity activity) {
		if (activity.active) {
			Thread thread = new WeiboTimeoutThread(activity);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("异地登陆");
			builder.setMessage("异地登陆请即时修改密码!");
			builder.setPositiveButton("确定", new ExitDialogClickListener(activity, thread));
			AlertDialog dialog = builder.create();
			if (activity.firstAlert) {
				activity.firstAlert = false;
				thread.start();
			}
			dialog.show();
		} else {
			activity.finish();
		}
	}

	final void unregisterStatusReceiver() {
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		receiver = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("weibo");
		if (receiver != null)
			unregisterStatusReceiver();
	}
}
