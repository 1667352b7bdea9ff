package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.valvara.gartador.R;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.service.ReceiveMessage;

/**
 * One type of a team's media (extras type 0 图片 / 1 语音 / 2 视频, paths "a###b###"), listed with
 * the sender's name (hex before "_" in the file name); a row opens the file in a viewer.
 */
public class TeamStyleActivity extends Activity {
	String[] items = new String[0];
	int mediaType;
	List records = new ArrayList();
	PopupWindow popup;
	BaseAdapter popAdapter;
	ListView popList;
	TextView titleCome;
	ImageView connectIcon;
	ListView fileList;
	Handler handler = new Handler();
	MsgStatusReceiver messageReceiver;
	AlertDialog.Builder dialogBuilder;
	/** Cleared while files upload; rows of the message popup open a chat only when it is set. */
	boolean ready = true;
	/** True when the user is the customer-service side (rows of type 4 then show 求助者). */
	boolean pending = false;
	/** Cleared once the remote-login watch thread runs; the 60 s redirect only acts then. */
	boolean loginAlertPending = true;
	boolean popupNeedsInit = true;
	boolean isForeground = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ts);
		mediaType = getIntent().getIntExtra("type", 0);
		String title = getIntent().getStringExtra("ordername");
		((TextView) findViewById(R.id.header_title)).setText(title != null ? title : "团队风采");
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener6(this));
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		titleCome = (TextView) findViewById(R.id.title_come);
		((Button) findViewById(R.id.title_cimg)).setOnClickListener(new StyleViewClickListener(this));
		((RelativeLayout) findViewById(R.id.main_titleclay)).setOnClickListener(new StyleViewTapListener(this));
		String paths = getIntent().getStringExtra("paths");
		if (paths != null && paths.length() > 0) {
			items = paths.split("###");
		}
		fileList = (ListView) findViewById(R.id.ts_list);
		fileList.setAdapter(new FileItemAdapter(this));
		fileList.setOnItemClickListener(new StyleFileClickListener(this));
		TextView tip = (TextView) findViewById(R.id.ts_tip);
		tip.setText(items.length > 0 ? "" : "暂无文件");

		messageReceiver = new MsgStatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(messageReceiver, filter);
		ReceiveMessage.openActivities.put("ts", this);
	}

	/** A small copy of the picture for a list row, or null when the file is no picture. */
	static Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		while (options.outWidth / scale > 120 || options.outHeight / scale > 120) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}

	static void onStyleClicked(TeamStyleActivity activity, View anchor) {
		if (activity.popupNeedsInit) {
			try {
				activity.records = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new BadgeRefreshTask(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.pop, null);
			if (activity.popup == null) {
				activity.popupNeedsInit = false;
				activity.popAdapter = new NotifyListAdapter(activity, activity);
				activity.popList = FileScreens.initPopList(popView, new PopupClickListener2(activity), activity.popAdapter);
			}
			activity.popup = FileScreens.showPopup(activity, popView, anchor, new PopupDismissListener4(activity));
		} else if (activity.popup != null) {
			activity.popup.dismiss();
			activity.popup = null;
		}
	}

	static void saveSelection(TeamStyleActivity activity) {
		activity.popupNeedsInit = true;
	}

	static void clearPopAdapter(TeamStyleActivity activity) {
		activity.popAdapter = null;
	}

	static void refreshTitle(TeamStyleActivity activity) {
		activity.popup = null;
	}

	static void resetState(TeamStyleActivity activity) {
		activity.loginAlertPending = true;
	}

	/** Returns the value at the same position as the given team name, or "s3" if it is unknown. */
	static String lookupService(String name) {
		return FileScreens.teamService(name);
	}

	/** Marks the dialog as showing again so that it can be dismissed. */
	static void dismissDialog(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	/** The service reported a login elsewhere: warn, and go to the login screen after 60 s. */
	static void showRemoteLoginDialog(TeamStyleActivity activity) {
		if (activity.isForeground) {
			Thread loginThread = new TimeoutThread4(activity);
			boolean start = activity.loginAlertPending;
			activity.loginAlertPending = false;
			activity.dialogBuilder = FileScreens.showLoginElsewhere(activity, loginThread,
					new ExitDialogListener(activity, loginThread), start);
		} else {
			activity.finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		isForeground = true;
		FileScreens.showConnectState(connectIcon);
		records = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new BadgeUpdateTask(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		isForeground = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FileScreens.closeScreen(this, "ts", messageReceiver, "ts");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		FileScreens.homeExits(this, keyCode);
		return super.onKeyDown(keyCode, event);
	}
}
