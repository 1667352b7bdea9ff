package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.db.WeiboDao;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.model.WeiboItem;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sina / Tencent microblog reader (extras ordername and type: 新浪微博 or 腾讯微博). The timeline
 * (ServerApi.fetchWeiboTimeline / fetchQqTimeline) is kept in WeiboDao and shown ten per page;
 * a row can be copied, kept as a favourite, or its picture opened; 发表 posts through
 * weibo.wyuploadActivity. It shares the witty-sayings layout (hodge).
 */
public class WBActivity extends Activity {

	static final int PAGE = 10;

	Handler handler = new Handler();
	String type;
	//passed to the compose screen as its quote line
	String headImage;
	ListView listView;
	TextView loadingView;
	TextView pageText;
	ImageView connectIcon;
	TextView badgeText;
	ProgressDialog progressDialog;
	AlertDialog.Builder dialogBuilder;
	WeiboListAdapter adapter;
	DialogViewHolder viewHolder;
	CollectDbHelper collectDbHelper;
	Messenger messenger;
	private MessengerServiceConnection serviceConnection;
	private MessageReceiver4 receiver;

	//every stored row, newest first, and the rows of the page shown
	ArrayList items = new ArrayList();
	ArrayList dataList = new ArrayList();
	int pageNumber = 1;
	int pageTotal = 0;
	int total = 0;
	int loadType = 0;

	//long-press menu
	PopupWindow copyPopup;
	ArrayList menuItems;
	String copyText;

	//unread-message popup
	ArrayList messageList = new ArrayList();
	PopupWindow actionPopup;
	BaseAdapter actionAdapter;
	boolean popupEnabled = true;
	boolean popupHidden = true;
	//customer service: true when this user is the asker
	boolean isGuest = false;

	boolean active = true;
	boolean destroyed = false;
	//the remote-login thread starts once
	boolean threadReady = true;

	/** The server's {name} placeholders back into the characters they stand for. */
	static String formatCopyText(String text) {
		return hodgeActivity.decodeSymbols(text);
	}

	static String resolveTeamService(String nick) {
		return hodgeActivity.lookupCode(nick);
	}

	/** dataList becomes page n of items. */
	static void showPage(WBActivity activity, int page) {
		activity.dataList.clear();
		for (int i = (page - 1) * PAGE; i < page * PAGE && i < activity.items.size(); i++) {
			if (i >= 0) {
				activity.dataList.add(activity.items.get(i));
			}
		}
	}

	static void loadPageCount(WBActivity activity) {
		WeiboDao dao = new WeiboDao(activity);
		dao.open();
		Cursor c = dao.queryWeibo(activity.type);
		activity.total = c.getCount();
		c.close();
		dao.close();
		activity.pageTotal = (activity.total + PAGE - 1) / PAGE;
	}

	static void loadPageData(WBActivity activity) {
		activity.loadData();
		activity.handler.post(activity.buildRefreshRunnable());
	}

	static Runnable getReloadTask(WBActivity activity) {
		return activity.createUpdateTask();
	}

	static void clearPopup(WBActivity activity) {
		activity.popupHidden = true;
	}

	static void dismissPopList(WBActivity activity) {
		activity.actionAdapter = null;
	}

	static void resetSelection(WBActivity activity) {
		activity.actionPopup = null;
	}

	static void dismissCopyMenu(WBActivity activity) {
		activity.menuItems = null;
	}

	static void dismissPopupMenu(WBActivity activity) {
		activity.copyPopup = null;
	}

	static void clearCopyState(WBActivity activity) {
		activity.copyText = null;
	}

	//before leaving for login: let the remote-login thread start again next time
	static void hideLoading(WBActivity activity) {
		activity.threadReady = true;
	}

	//title buttons: show or close the unread-message popup
	static void handleClick(WBActivity activity, View anchor) {
		if (activity.popupHidden) {
			activity.messageList = ReceiveMessage.loadMembersList("0", "0", "0", activity);
			activity.handler.post(new BadgeUpdateRunnable2(activity));
			activity.popupHidden = false;
			activity.actionAdapter = new MessageListAdapter3(activity, activity.getApplicationContext());
			activity.actionPopup = FileScreens.showUnreadPopup(activity, anchor, activity.actionAdapter,
					new ActionButtonClickListener(activity), new ActionDismissListener(activity));
		} else if (activity.actionPopup != null) {
			activity.actionPopup.dismiss();
		}
	}

	final Runnable buildRefreshRunnable() {
		return new PageCountUpdater(this);
	}

	final Runnable createUpdateTask() {
		return new RefreshCountRunnable(this);
	}

	//允许按钮关闭对话框
	final void dismissDialog(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	/** Stored rows of this type into items; page counts follow, and the current page is filled. */
	final void loadData() {
		ArrayList rows = new ArrayList();
		WeiboDao dao = new WeiboDao(this);
		dao.open();
		Cursor c = dao.queryWeibo(type);
		// name, content, mid, backup1 (id), backup2 (picture), backup3 (local path)
		while (c.moveToNext()) {
			rows.add(new WeiboItem(c.getLong(3), c.getString(0), c.getString(1), c.getInt(2), c.getString(4),
					"未下载".equals(c.getString(5)) ? null : c.getString(5)));
		}
		c.close();
		dao.close();
		items.clear();
		items.addAll(rows);
		total = items.size();
		pageTotal = (total + PAGE - 1) / PAGE;
		if (pageNumber > pageTotal) {
			pageNumber = pageTotal > 0 ? pageTotal : 1;
		}
		showPage(this, pageNumber);
	}

	/**
	 * Fetches the timeline, keeps its new posts in WeiboDao, then reloads the list from there. A
	 * failed fetch ("timeout", also when there is no Sina sign-in) shows the stored rows.
	 */
	final void loadWeiboList() {
		String body = "新浪微博".equals(type) ? ServerApi.fetchWeiboTimeline() : ServerApi.fetchQqTimeline();
		Log.d("weibo", "timeline:" + body);
		if (body == null || body.equals("timeout")) {
			handler.post(new NetworkErrorToast(this));
		} else {
			try {
				storeTimeline(body);
			} catch (Exception e) {
				Log.e("weibo", "err", e);
				handler.post(new NetworkErrorToast(this));
			}
		}
		pageNumber = 1;
		loadData();
		if (total > 0) {
			handler.post(new ShowListRunnable(this));
			handler.post(new CloseLoadingRunnable(this));
		} else {
			handler.post(new CloseDialogShowListRunnable(this));
		}
	}

	/** Sina: {"statuses":[{id,text,created_at,user{screen_name},thumbnail_pic}]}; Tencent: {"data":{"info":[{id,text,nick,timestamp,image[]}]}}. */
	private void storeTimeline(String body) throws Exception {
		JSONObject root = new JSONObject(body);
		JSONArray posts;
		boolean sina = "新浪微博".equals(type);
		if (sina) {
			posts = root.getJSONArray("statuses");
		} else {
			posts = root.getJSONObject("data").getJSONArray("info");
		}
		WeiboDao dao = new WeiboDao(this);
		dao.open();
		Cursor c = dao.queryWeibo(type);
		ArrayList known = new ArrayList();
		int mid = 0;
		while (c.moveToNext()) {
			known.add(c.getString(3));
			mid = Math.max(mid, c.getInt(2));
		}
		c.close();
		// oldest first, so newer posts get higher mids
		for (int i = posts.length() - 1; i >= 0; i--) {
			JSONObject p = posts.getJSONObject(i);
			String id = p.optString("id");
			if (known.contains(id)) {
				continue;
			}
			String name;
			String picture;
			if (sina) {
				JSONObject user = p.optJSONObject("user");
				name = user != null ? user.optString("screen_name") : "";
				picture = p.optString("thumbnail_pic", "无图片");
			} else {
				name = p.optString("nick", p.optString("name"));
				JSONArray images = p.optJSONArray("image");
				picture = images != null && images.length() > 0 ? images.getString(0) : "无图片";
			}
			mid++;
			dao.insertWeibo(mid, name, p.optString("text"), parseId(id), picture.length() > 0 ? picture : "无图片", null, type);
		}
		dao.close();
	}

	private static long parseId(String id) {
		try {
			return Long.parseLong(id);
		} catch (NumberFormatException e) {
			return id.hashCode();
		}
	}

	//异地登陆提示，活动不在前台时直接结束
	final void showConnectError() {
		if (active) {
			Thread thread = new TimeoutThread4(this);
			boolean start = threadReady;
			threadReady = false;
			dialogBuilder = FileScreens.showLoginElsewhere(this, thread, new ExitClickListener2(this, thread), start);
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hodge);
		type = getIntent().getStringExtra("type");
		if (type == null) {
			type = "新浪微博";
		}
		headImage = type;
		AppConfig.recordFeatureUse(type, getApplicationContext());
		AppConfig.setLastLogin(type);
		String name = getIntent().getStringExtra("ordername");
		((TextView) findViewById(R.id.header_title)).setText(name != null ? name : type);

		listView = (ListView) findViewById(R.id.hod_list);
		loadingView = (TextView) findViewById(R.id.hod_bgtext);
		pageText = (TextView) findViewById(R.id.hod_text);
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		badgeText = (TextView) findViewById(R.id.title_come);
		((LinearLayout) findViewById(R.id.hod_upbar)).setVisibility(View.GONE);

		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));
		Button postButton = (Button) findViewById(R.id.title_button);
		postButton.setText("发表");
		postButton.setOnClickListener(new WeiboUploadClickListener(this));
		findViewById(R.id.title_cimg).setOnClickListener(new ShareClickListenerA(this));
		findViewById(R.id.main_titleclay).setOnClickListener(new ShareClickListenerB(this));
		findViewById(R.id.hod_next).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showProgress();
				new NextPageThread(WBActivity.this).start();
			}
		});
		findViewById(R.id.hod_pave).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showProgress();
				new PrevPageThread(WBActivity.this).start();
			}
		});
		loadingView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showProgress();
				new ReloadThread(WBActivity.this).start();
			}
		});

		if ("新浪微博".equals(type) && AppConfig.getWeiboAuth() == null) {
			new com.weibo.sdk.android.Weibo().authorize(this, new WeiboAuthCallback(this));
		}
		progressDialog = DialogUtil.createProgressDialog(this, "加载中", "加载中...");
		showProgress();
		new LoadDataThread2(this).start();

		serviceConnection = new MessengerServiceConnection(this);
		bindService(new Intent(this, ReceiveMessage.class), serviceConnection, BIND_AUTO_CREATE);
		receiver = new MessageReceiver4(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(receiver, filter);
		ReceiveMessage.openActivities.put("wb", this);
	}

	final void showProgress() {
		try {
			progressDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		active = true;
		FileScreens.showConnectState(connectIcon);
		messageList = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new BadgeUpdateRunnable3(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		active = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		FileScreens.homeExits(this, keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		FileScreens.closeScreen(this, "wb", receiver, "weibo");
		try {
			unbindService(serviceConnection);
		} catch (Exception e) {
			Log.e("weibo", "err", e);
		}
		super.onDestroy();
	}
}
