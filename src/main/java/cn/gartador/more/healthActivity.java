package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.db.HealthDao;
import cn.valvara.gartador.model.HealthInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Lists health tips or team items ten per page. Rows are kept in a local database and topped up
 * from the server; isHealth picks the URL and the stored type.
 */
public class healthActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView titleText;
	Button nextButton;
	Button pave;
	ProgressDialog loadingDialog;

	AlertDialog.Builder dialogBuilder;
	MessageReceiver5 receiver;

	ArrayList pageItems;
	ArrayList allItems;
	ListView listView;
	HealthListAdapter helper;
	HealthItemHolder listener;
	boolean isHealth = true;
	TextView bgText;
	TextView pageText;

	/**
	 * page is 1-based. total is the size of allItems, and pageCount is total divided by ten,
	 * rounded up.
	 */
	int page = 1;
	int pageCount = 0;
	/**
	 * Holds the id sent as nowid on the next fetch. It is also briefly the row count while
	 * loading.
	 */
	int lastId = 0;
	int total = 0;
	/**
	 * Cleared when a title-button refresh starts and set back by enableRefresh. This keeps
	 * refreshes from overlapping.
	 */
	boolean refreshAllowed = true;
	private String type;
	String ordering;
	private Button titleButton;
	PopupWindow popupWindow;
	ListView popList;
	BaseAdapter popAdapter;
	Button cancelButton;
	TextView comeText;
	ArrayList messages;
	ImageView connectIcon;
	private Button filterButton;
	String healthUrl = "http://data.example:12250/getys2.asp?nowid=";
	String teamUrl = "http://data.example:12250/getjl2.asp?nowid=";

	Handler handler = new Handler();
	boolean popupLoaded = true;

	boolean firstRun = true;

	boolean waiting = false;

	// customer service: true when this user is the asker
	boolean isServiceAgent = false;

	/**
	 * Does the fetch and database write on the calling thread. Every view change is posted to
	 * handler.
	 */
	static void syncFromServer(healthActivity activity) {
		String json;
		if (activity.isHealth) {
			json = fetchJson(activity.healthUrl, activity.lastId,
					activity.getApplicationContext());
		} else {
			json = fetchJson(activity.teamUrl, activity.lastId,
					activity.getApplicationContext());
		}
		Log.d("jsonlog", "Json:" + json);
		// A null body means the fetch failed, including a timeout. An "OK|" body means nothing new
		// arrived.
		if (json != null) {
			// Must run before loadLocalData so the newly stored rows are read back.
			activity.saveResponse(json);
			// "OK|" means the server has nothing newer than lastId
			if (!json.equals("OK|")) {
				// The list is rebuilt, so the view returns to the first page.
				activity.page = 1;
				activity.loadLocalData();
				activity.handler.post(activity.newRefreshTask());
				activity.handler.post(new RefreshToastRunnable(activity));
			} else {
				activity.handler.post(new NoNewContentRunnable(activity));
			}
			// Posted after the other tasks, so the handler runs it last.
			activity.handler.post(new DismissDialogRunnable2(activity));
		} else {
			activity.handler.post(new TimeoutDismissRunnable(activity));
		}
	}

	static void enableRefresh(healthActivity activity) {
		activity.refreshAllowed = true;
	}

	static void enablePopup(healthActivity activity) {
		activity.popupLoaded = true;
	}

	static void resetFirstLoad(healthActivity activity) {
		activity.firstLoad = true;
	}
	
	final Runnable newRefreshTask() {
		return new RefreshDisplayRunnable(this);
	}

	// Looks up the value stored at the same position as the given key, "s3" if absent
	static String findValue(String key) {
		String[] keys = AppConfig.getCity().split("#");
		String value;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(key)) {
				value = AppConfig.getIdenArray(2).split("#")[i];
				return value;
			}
		}
		value = "s3";
		return value;
	}

	/**
	 * Returns the whole response body, or null on a malformed URL or any I/O error. For example,
	 * lastId 57 requests base + "57&dingzhi=" + the custom value. Connecting and reading each time
	 * out after ten seconds.
	 */
	static String fetchJson(String url, int lastId,Context context) {
		try {
			Log
					.d("test", "url:" + url + lastId);
			URLConnection connection = new URL(url
					+ lastId+"&dingzhi="+AppConfig.getCustomFlag(context)).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream inStream = connection.getInputStream();
			byte[] data = new byte[1024];
			int len = 0;
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			while ((len = inStream.read(data)) != -1) {
				outStream.write(data, 0, len);
			}
			// Decodes the body with the platform default charset.
			return outStream.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fills pageItems with up to ten entries of allItems for the 1-based page. It relies on total
	 * matching allItems.size().
	 */
	final void loadPage(int page) {
		Log.d("test", "1");
		// With total 23: page 2 gives remain 13, so items 10 to 19 are taken. Page 3 gives remain
		// 3, so items 20 to 22 are taken. A remain of zero or less leaves the page empty.
		int remain = total - (page - 1) * 10;
		Log.d("test", "2:" + remain);
		
		pageItems.clear();
		
		Log.d("test", "同步信息:" + lastId);
		
		if (remain > 10) {
			Log.d("test", "3");

			for (int i = (page - 1) * 10; i < 10 * page; i++) {
				Log.d("test", "同步信息1:"
						+ ((HealthInfo) allItems.get(i)).getId());
				pageItems.add((HealthInfo) allItems.get(i));
			}
		} else if (remain > 0 && remain < 11) {
			Log.d("test", "4:" + (page - 1) * 10 + "  4-2:"
					+ ((page - 1) * 10 + remain));

			for (int i = (page - 1) * 10; i < (page - 1) * 10 + remain; i++) {
				Log.d("test", "同步信息2:"
						+ ((HealthInfo) allItems.get(i)).getId());
				pageItems.add((HealthInfo) allItems.get(i));
			}
		}

	}

	/**
	 * Sets the dialog's private mShowing flag back to true. A missing field is only logged.
	 */
	static void allowDismiss(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the popup while popupLoaded is true, and otherwise dismisses it and drops the window.
	 * popupLoaded is cleared only when no window exists yet.
	 */
	static void togglePopup(healthActivity activity, View view) {
		if (activity.popupLoaded) {
			Log.d("TAG", "1");
			// If the message list fails to load, the failure is only logged and the popup still
			// opens.
			try {
				activity.messages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new HealthBadgeRunnable(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop, null);
			if (activity.popupWindow == null) {
				activity.popupLoaded = false;
				activity.popList = (ListView) popView.findViewById(R.id.pop_list);
				activity.cancelButton = (Button) popView.findViewById(R.id.pop_cancel);
				activity.cancelButton.setOnClickListener(new HealthPopCancelListener(activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter = new PopMessageAdapter(activity, activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			// The popup spans the full display width and 70% of its height. For example, a height
			// of 800 gives 560.
			activity.popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setOnDismissListener(new HealthPopDismissListener(activity));
			activity.popupWindow.update();
			activity.popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else {
			Log.d("TAG", "2");
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
				activity.popupWindow = null;
			}
		}
	}

	/**
	 * Rebuilds allItems from the rows of the current type, then sets lastId, total, pageCount and
	 * the current page.
	 */
	final void loadLocalData() {
		allItems.clear();
		HealthDao db = new HealthDao(this);
		db.open();
		Cursor cursor = db.queryByType(type);
		startManagingCursor(cursor);
		// The row count is used only to test for emptiness. When rows exist it is replaced by the
		// id of the first row returned.
		lastId = cursor.getCount();
		if (lastId != 0) {
			handler.post(new HealthHasDataRunnable(this));
			while (cursor.moveToNext()) {
				// Columns are used as 3 and 1 for the constructor, 0 for the id and 2 for the
				// content.
				HealthInfo healthInfo = new HealthInfo(
						cursor.getString(3), cursor.getString(1),
						cursor.getInt(0));
				healthInfo.setContent(cursor.getString(2));
				allItems.add(healthInfo);
			}
			handler.post(new HealthDataLoadedRunnable(this));
			lastId = ((HealthInfo) allItems.get(0)).getId();
			Log.d("test", "mid:" + lastId);
			total = allItems.size();
			Log.d("test", "长度:" + total);
			// Rounds up, so 23 items give 3 pages and 20 items give 2.
			if (total % 10 != 0) {
				pageCount = total / 10 + 1;
			} else {
				pageCount = total / 10;
			}
			loadPage(page);

		} else {
			handler.post(new HealthNoDataRunnable(this));
		}

		stopManagingCursor(cursor);
		cursor.close();
		db.close();

	}

	/**
	 * Clears the dialog's private mShowing flag. This is done before each show here. A missing
	 * field is only logged.
	 */
	static void setDialogShowing(DialogInterface dialog) {
		try {
			java.lang.reflect.Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Expects "OK|records|ordering", where records are separated by "##" or "$$" and fields by
	 * "~~". Bodies without a records part, such as "OK|", store nothing.
	 */
	private void saveResponse(String response) {
		String[] splits = response.split("\\|");
		if (splits[0].equals("OK") && splits.length > 1) {
			Log.d("jsonlog", "sp长:" + splits.length);
			if (splits.length > 2) {
				// The third part is optional, and ordering falls back to "1".
				ordering = splits[2];
			} else {
				ordering = "1";
			}
			String[] info = splits[1].replace('$', '#').split("##");
			HealthDao db = new HealthDao(this);
			db.open();

			for (int i = 0; i < info.length; i++) {
				String[] news = info[i].split("~~");
				Log.d("jsonlog", "单条:" + info[i]);
				if (isHealth) {
					// The stored argument order is fields 0, 1, 3, then 2.
					db.insertHealth(Integer.parseInt(news[0]), news[1], news[3],
							news[2], "health");
				} else {
					db.insertHealth(Integer.parseInt(news[0]), news[1], news[3],
							news[2], "teamji");
				}

				// lastId ends as the id of the last record. If that id cannot be parsed, the
				// previous value is kept.
				if (i == info.length - 1) {
					try {
						lastId = Integer.parseInt(news[0]);
						Log.d("test", "mid:" + lastId);
					} catch (Exception e) {
						Log.d("test", "mid:error");
					}
				}
			}
			db.close();
		}

	}

	/**
	 * Shows the dialog only while the activity is started, and otherwise finishes it. The thread
	 * starts once until resetFirstLoad is called.
	 */
	static void showRemoteLoginDialog(healthActivity activity) {
		if (activity.resumed) {
			Thread thread = new HealthRemoteLoginThread(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定",
					new HealthLoginConfirmListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.firstLoad) {
				activity.firstLoad = false;
				thread.start();
			}
			dialog.show();
			setDialogShowing(dialog);
		} else {
			activity.finish();
		}
	}

	static void clearPopAdapter(healthActivity activity) {
		activity.popAdapter = null;
	}

	static void clearPopupWindow(healthActivity activity) {
		activity.popupWindow = null;
	}

	@Override
	public void onAttachedToWindow() {
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
	}
	}

	@Override
	public void onClick(View v) {
		// Each branch shows the loading dialog before its worker thread starts.
		switch (v.getId()) {
		case R.id.health_pave:
			setDialogShowing(loadingDialog);
			loadingDialog.show();
			RefreshThread2 listener = new RefreshThread2(this);
			listener.start();
			break;
		case R.id.health_next:
			setDialogShowing(loadingDialog);
			loadingDialog.show();
			new HealthNextPageThread(this).start();
			break;
		case R.id.title_button:
			setDialogShowing(loadingDialog);
			loadingDialog.show();
			if (refreshAllowed) {
				refreshAllowed = false;
				new HealthSyncThread(this)
						.start();
			} else {
				try {
					loadingDialog.dismiss();
				} catch (Exception e) {
				}
				Toast.makeText(this.getApplicationContext(), "点击过快,请稍后再试...", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		}

	}

	boolean resumed = true;
	boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health);
		// The "type" extra must be present. Any value other than "health" selects the team list.
		type = getIntent().getStringExtra("type");
		String name = getIntent().getStringExtra("ordername");
		if (type.equals("health")) {
			isHealth = true;
			AppConfig.recordFeatureUse("养生知识", this.getApplicationContext());
		} else {
			isHealth = false;
			AppConfig.recordFeatureUse("励志格言", this.getApplicationContext());
		}

		receiver = new MessageReceiver5(healthActivity.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		// Unregistered in onDestroy.
		registerReceiver(receiver, filter);

		connectIcon = (ImageView) findViewById(R.id.title_connect);

		listView = (ListView) findViewById(R.id.health_list);
		bgText = (TextView) findViewById(R.id.health_bgtext);
		pave = (Button) findViewById(R.id.health_pave);
		nextButton = (Button) findViewById(R.id.health_next);
		titleButton = (Button) findViewById(R.id.title_button);
		pageText = (TextView) findViewById(R.id.health_page);
		titleText = (TextView) findViewById(R.id.header_title);
		titleText.setText(name);
		pageItems = new ArrayList();
		allItems = new ArrayList();

		loadingDialog = DialogUtil.createProgressDialog(this, "加载中...", "加载中");

		setDialogShowing(loadingDialog);
		loadingDialog.show();
		// The loading dialog is shown before the first load thread starts.
		new HealthInitialLoadThread(this).start();


		filterButton = (Button) findViewById(R.id.filter);
		filterButton.setText("返回");
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setOnClickListener(new HealthBackListener(this));

		
		RelativeLayout layoutBottom = (RelativeLayout) findViewById(R.id.main_titleclay);
		Button buttonNext = (Button) findViewById(R.id.title_cimg);
		comeText = (TextView) findViewById(R.id.title_come);
		buttonNext.setOnClickListener(new HealthTitleClickListener(this));
		layoutBottom.setOnClickListener(new HealthTitleClickListener(this));
		pave.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		titleButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		
		// Registered under "health" and removed in onDestroy.
		ReceiveMessage.openActivities.put("health",this);	
		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("health");
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent(healthActivity.this,
				healthcontentActivity.class);
		// position indexes the current page, not allItems.
		intent.putExtra("id", ((HealthInfo) pageItems.get(position)).getId());
		intent.putExtra("title", ((HealthInfo) pageItems.get(position))
				.getTitle());
		intent.putExtra("time", ((HealthInfo) pageItems.get(position)).getTime());
		intent.putExtra("content", ((HealthInfo) pageItems.get(position))
				.getContent());
		intent.putExtra("type", isHealth);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		
		resumed=true;
		// A fail count of 0 to 2 shows connect_2, 3 to 9 shows connect_1, and 10 or more shows
		// connect_0.
		if (ReceiveMessage.failCount != 0) {
			if (ReceiveMessage.failCount > 2
					&& ReceiveMessage.failCount < 10) {
				connectIcon.setImageResource(R.drawable.connect_1);
			} else if (ReceiveMessage.failCount > 9) {
				connectIcon.setImageResource(R.drawable.connect_0);
			} else {
				connectIcon.setImageResource(R.drawable.connect_2);
			}
		} else {
			connectIcon.setImageResource(R.drawable.connect_2);
		}
		
		messages = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new HealthBadgeRunnable(this));

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		resumed=false;
	}	

}
