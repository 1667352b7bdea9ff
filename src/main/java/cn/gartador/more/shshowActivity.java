/*
 * Detail screen that, given an "id" extra, binds the ReceiveMessage service, shows a progress
 * dialog, loads on a DetailLoadThread and wires its action buttons; without an id it toasts a
 * failure and finishes. It registers a MessageReceiver2 and lists itself in
 * ReceiveMessage.openActivities, undoing both in onDestroy. Static helpers take the activity as a
 * parameter so listeners and threads can change the popupHidden, threadIdle and popup fields.
 * onStart sets active and the connection icon; onStop clears active, so a later remote-login alert
 * finishes the screen instead of showing.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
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
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.SupplyDemandItem;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class shshowActivity extends Activity {
	/**
	 * Rebuilt on each showRemoteLoginAlert call while the activity is active.
	 */
	AlertDialog.Builder alertBuilder;
	/**
	 * Title-bar icon whose image onStart picks from ReceiveMessage.failCount.
	 */
	ImageView connectIcon;
	private Intent serviceIntent;
	/**
	 * Target of requestServiceUpdate, which only uses it when ReceiveMessage.messengerEnabled is
	 * set.
	 */
	Messenger serviceMessenger;
	/**
	 * Created in onCreate; shown there only when an id extra is present.
	 */
	ProgressDialog progressDialog;

	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;

	RelativeLayout bgLayout;

	private Button copyButton;
	private Button smsButton;
	private Button cancelButton;

	/**
	 * Registered in onCreate for the hasMsgUpdated action and unregistered in onDestroy.
	 */
	MessageReceiver2 receiver;

	ImageView headImage;
	TextView nameView;
	TextView jobView;
	ImageView sdImage;
	TextView titleView;
	TextView contentView;
	TextView timeView;

	String phone;
	String displayName;
	SupplyDemandItem selectedItem;
	String headPicName;

	/**
	 * Member list loaded from ReceiveMessage on each onStart and each time togglePopup opens the
	 * popup.
	 */
	ArrayList cachedItems;
	ListView popupList;
	Button popupCancelButton;
	/**
	 * Non-null while a popup has been created; togglePopup dismisses and nulls it on its closing
	 * branch, and clearPopupWindow nulls it.
	 */
	PopupWindow popupWindow;
	BaseAdapter popupAdapter;
	TextView titleLabel;

	/**
	 * Fifty face drawables, m000 through m049, indexable from 0 to 49.
	 */
	private int[] faceImages = { R.drawable.m000, R.drawable.m001,
			R.drawable.m002, R.drawable.m003, R.drawable.m004,
			R.drawable.m005, R.drawable.m006, R.drawable.m007,
			R.drawable.m008, R.drawable.m009, R.drawable.m010,
			R.drawable.m011, R.drawable.m012, R.drawable.m013,
			R.drawable.m014, R.drawable.m015, R.drawable.m016,
			R.drawable.m017, R.drawable.m018, R.drawable.m019,
			R.drawable.m020, R.drawable.m021, R.drawable.m022,
			R.drawable.m023, R.drawable.m024, R.drawable.m025,
			R.drawable.m026, R.drawable.m027, R.drawable.m028,
			R.drawable.m029, R.drawable.m030, R.drawable.m031,
			R.drawable.m032, R.drawable.m033, R.drawable.m034,
			R.drawable.m035, R.drawable.m036, R.drawable.m037,
			R.drawable.m038, R.drawable.m039, R.drawable.m040,
			R.drawable.m041, R.drawable.m042, R.drawable.m043,
			R.drawable.m044, R.drawable.m045, R.drawable.m046,
			R.drawable.m047, R.drawable.m048, R.drawable.m049 };

	/**
	 * Stays -1 when the intent carries no "id" extra; onCreate then toasts and finishes instead of
	 * loading.
	 */
	int itemId = -1;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it from
	 * worker threads run on the UI thread.
	 */
	Handler handler = new Handler();

	/**
	 * While true, togglePopup opens the popup; it is set false only when a popup is built with
	 * popupWindow null, and markPopupHidden sets it back.
	 */
	boolean popupHidden = true;
	boolean canLoad = true;
	boolean isLoaded = false;
	private boolean canCopy = true;
	private boolean canSend = true;
	/**
	 * True from onStart until onStop; showRemoteLoginAlert finishes the activity when it is false.
	 */
	boolean active = true;
	/**
	 * lets only one TimeoutThread2 start until markThreadIdle clears the way again
	 */
	boolean threadIdle = true;

	/**
	 * Used both to bind in onCreate and to unbind in onDestroy.
	 */
	private ServiceConnection serviceConnection = new ChatServiceConnection(this);

	/**
	 * Lets the next togglePopup call take its opening branch again.
	 */
	static void markPopupHidden(shshowActivity activity) {
		activity.popupHidden = true;
	}

	/**
	 * Called from outside the activity, since nothing else in this class sets threadIdle back to
	 * true.
	 */
	static void markThreadIdle(shshowActivity activity) {
		activity.threadIdle = true;
	}

	/**
	 * Reads the whole file into a byte array with ReceiveMessage.readFileBytes, logs its length
	 * under tag "member", then decodes it and logs the resulting bitmap before returning it.
	 */
	public static Bitmap loadBitmap(File file) {
		byte[] bytes = ReceiveMessage.readFileBytes(file);
		Log.d("member", "bytes的长为=" + bytes.length);

		Bitmap bitmap = ReceiveMessage.decodeBitmap(bytes);
		Log.d("member", "bitmap=" + bitmap);

		return bitmap;

	}

	// finds the value at the same position as the given key, "s3" if absent
	static String lookupCode(String key) {
		// AppConfig.getCity() and getIdenArray(2) are read as parallel "#"-separated lists: for
		// example "a#b" and "x#y" give "y" for key "b". The first match wins, and the code list
		// needs an entry at that index or the split array access throws.
		String[] keys = AppConfig.getCity().split("#");
		String code;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(key)) {
				code = AppConfig.getIdenArray(2).split("#")[i];
				return code;
			}
		}
		code = "s3";
		return code;
	}

	// lets the dialog be dismissed again
	static void setDialogShowing(DialogInterface dialogInterface) {
		try {
			// mShowing is looked up on the superclass of the dialog's runtime class, as with an
			// AlertDialog whose parent is Dialog; if the field is not found there the exception is
			// printed and the dialog is left unchanged.
			Field showingField = dialogInterface.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialogInterface, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opening branch reloads cachedItems, posts UnreadCountRunnable, inflates R.layout.pop and
	 * shows a new PopupWindow; the closing branch dismisses the existing popup and nulls it.
	 */
	static void togglePopup(shshowActivity activity, View view) {
		if (activity.popupHidden) {
			try {
				activity.cachedItems = ReceiveMessage.loadMembersList("0", "0",
						"0", activity);
				activity.handler.post(new UnreadCountRunnable(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popupView = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.pop, null);
			// Only when popupWindow is null are the list, cancel button and PopAdapter wired into
			// the freshly inflated view and popupHidden cleared.
			if (activity.popupWindow == null) {
				activity.popupHidden = false;
				activity.popupList = (ListView) popupView
						.findViewById(R.id.pop_list);
				activity.popupCancelButton = (Button) popupView
						.findViewById(R.id.pop_cancel);
				activity.popupCancelButton
						.setOnClickListener(new DismissPopupClickListener(activity));
				activity.popupList.setVisibility(View.VISIBLE);
				activity.popupAdapter = new PopAdapter(activity, activity);
				activity.popupList.setAdapter(activity.popupAdapter);
				activity.popupList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			// The popup spans the full display width and 70% of its height, truncated to int; for
			// example a 1280 px tall display gives 896 px.
			int width = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			int height = activity.getWindowManager().getDefaultDisplay()
					.getHeight();
			activity.popupWindow = new PopupWindow(popupView, width,
					(int) (height * 0.7));
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			// PopupDismissListener3 runs whenever this popup is dismissed, whatever closed it.
			activity.popupWindow
					.setOnDismissListener(new PopupDismissListener3(activity));
			activity.popupWindow.update();
			activity.popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
		}
	}

	// turns placeholders such as {井号} back into their symbols
	static String unescapeSymbols(String text) {
		// replaceAll treats "$" in a replacement as a group reference, so "$" and "|" are escaped
		// there; for example "a{井号}b{美元}5" becomes "a#b$5". Steps run in the listed order.
		return text.replaceAll("\\{井号\\}", "#")
				.replaceAll("\\{美元\\}", "\\$")
				.replaceAll("\\{竖线\\}", "\\|")
				.replaceAll("\\{中杠\\}", "-")
				.replaceAll("\\{波浪\\}", "~")
				.replaceAll("\\{双引\\}", "\"")
				.replaceAll("\\{单引\\}", "'")
				.replaceAll("\\{底杠\\}", "_")
				.replaceAll("\\{上标\\}", "^");
	}

	/**
	 * When active, builds a 异地登陆 ("logged in elsewhere") alert asking for a prompt password
	 * change, whose OK button gets ThreadStopClickListener with a new TimeoutThread2. That thread
	 * starts only if threadIdle, which is cleared first, so a second alert before markThreadIdle
	 * creates a thread that is never started. When inactive the activity just finishes.
	 */
	static void showRemoteLoginAlert(shshowActivity activity) {
		if (activity.active) {
			Thread thread = new TimeoutThread2(activity);
			activity.alertBuilder = new AlertDialog.Builder(activity);
			activity.alertBuilder.setIcon(R.drawable.icon);
			activity.alertBuilder.setTitle("异地登陆");
			activity.alertBuilder.setMessage("异地登陆请即时修改密码!");
			activity.alertBuilder.setPositiveButton("确定",
					new ThreadStopClickListener(activity, thread));
			AlertDialog dialog = activity.alertBuilder.create();
			if (activity.threadIdle) {
				activity.threadIdle = false;
				thread.start();
			}
			dialog.show();
			// keeps the dialog open when its button is pressed
			try {
				// Must come after show(), which sets the flag to true; setDialogShowing later puts
				// it back to true so that dismiss() takes effect.
				Field showingField = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				showingField.setAccessible(true);
				showingField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	/**
	 * Drops the adapter reference; togglePopup creates a new PopAdapter the next time it builds
	 * the popup with popupWindow null.
	 */
	static void clearPopupAdapter(shshowActivity activity) {
		activity.popupAdapter = null;
	}

	/**
	 * With popupWindow null, the next opening in togglePopup rewires the list, cancel button and
	 * adapter.
	 */
	static void clearPopupWindow(shshowActivity activity) {
		activity.popupWindow = null;
	}

	/**
	 * Sends a Message with what 30 and both args 0 to the bound service, only when
	 * ReceiveMessage.messengerEnabled; a RemoteException is logged and dropped. serviceMessenger
	 * must already be set, or the send throws NullPointerException.
	 */
	static void requestServiceUpdate(shshowActivity activity) {
		if (ReceiveMessage.messengerEnabled) {
			try {
				Message message = Message.obtain(null, 30, 0, 0);
				activity.serviceMessenger.send(message);
			} catch (RemoteException e) {
				Log.e("error", "err", e);
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Below Ice Cream Sandwich the window becomes TYPE_KEYGUARD, which on those versions lets
		// onKeyDown see HOME presses; onCreate also calls this method directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sh_show);

		headImage = (ImageView) findViewById(R.id.sh_show_head);
		nameView = (TextView) findViewById(R.id.sh_show_name);
		jobView = (TextView) findViewById(R.id.sh_show_job);
		sdImage = (ImageView) findViewById(R.id.sh_show_sd);
		titleView = (TextView) findViewById(R.id.sh_show_title);
		contentView = (TextView) findViewById(R.id.sh_show_content);
		timeView = (TextView) findViewById(R.id.sh_show_time);

		button1 = (Button) findViewById(R.id.sh_show_btn1);
		button2 = (Button) findViewById(R.id.sh_show_btn2);
		button3 = (Button) findViewById(R.id.sh_show_btn3);
		button4 = (Button) findViewById(R.id.sh_show_btn4);

		bgLayout = (RelativeLayout) findViewById(R.id.sh_show_bglay);

		copyButton = (Button) findViewById(R.id.sh_show_copy);
		smsButton = (Button) findViewById(R.id.sh_show_sms);
		cancelButton = (Button) findViewById(R.id.sh_show_cancel);

		itemId = getIntent().getIntExtra("id", -1);

		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CloseClickListener(this));

		((android.widget.TextView) findViewById(R.id.header_title))
				.setText("详情");

		progressDialog = DialogUtil.createProgressDialog(this, "获取信息",
				"获取信息中,请稍后...");

		// Service binding, the progress dialog, loading and the button listeners are set up only
		// for a valid id.
		if (itemId != -1) {
			serviceIntent = new Intent(this, ReceiveMessage.class);
			bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

			// Failures of show() are ignored so that loading still starts.
			try {
				progressDialog.show();
			} catch (Exception e) {

			}

			new DetailLoadThread(this).start();

			button1.setOnClickListener(new ChatStartClickListener(this));
			button2.setOnClickListener(new FavoriteClickListener(this));
			button3.setOnClickListener(new ShowPanelClickListener(this));
			copyButton.setOnClickListener(new CopyInfoClickListener(this));
			smsButton.setOnClickListener(new ShareSmsClickListener(this));
			cancelButton.setOnClickListener(new HideViewClickListener(this));
			button4.setOnClickListener(new NoOpClickListener2(this));
		} else {
			Toast.makeText(getApplicationContext(), "获取详细内容失败,请重新尝试",
					Toast.LENGTH_SHORT).show();
			// finish() does not end onCreate, so the receiver registration and openActivities
			// entry below still run and are undone in onDestroy.
			this.finish();
		}

		/***** 广播注册 ******/
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		receiver = new MessageReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(receiver, filter);

		// 状态头像点击
		RelativeLayout yjbt = (RelativeLayout) findViewById(R.id.main_titleclay);

		Button tximg1 = (Button) findViewById(R.id.title_cimg);
		titleLabel = (TextView) findViewById(R.id.title_come);
		tximg1.setOnClickListener(new ShowClickListener(this));

		yjbt.setOnClickListener(new ShowAltClickListener(this));

		// Stored under the key "sh_show", which onDestroy removes again.
		ReceiveMessage.openActivities.put("sh_show", this);

		onAttachedToWindow();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("sh_show");

		// unbindService throws when nothing was bound, as when no id was passed, so its failure is
		// ignored.
		if (serviceConnection != null) {
			try {
				unbindService(serviceConnection);
			} catch (Exception e) {
			}
		}

		try {
			// Unregister failures are logged under tag "quest" rather than thrown.
			unregisterReceiver(receiver);
		} catch (Exception e) {
			Log.e("quest", "err", e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME calls ReceiveMessage.exitAllActivities, and the key is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		System.gc();
		active = true;
		// 图标改变
		if (ReceiveMessage.failCount != 0) {
			if (ReceiveMessage.failCount > 2 && ReceiveMessage.failCount < 10) {
				connectIcon.setImageResource(R.drawable.connect_1);
			} else if (ReceiveMessage.failCount > 9) {
				connectIcon.setImageResource(R.drawable.connect_0);
			} else {
				connectIcon.setImageResource(R.drawable.connect_2);
			}
		} else {
			connectIcon.setImageResource(R.drawable.connect_2);
		}

		// Reloaded on every start; unlike in togglePopup, a failure here is not caught and
		// propagates out of onStart.
		cachedItems = ReceiveMessage.loadMembersList("0", "0", "0",
				this);
		handler.post(new UpdateCountRunnable(this));

		super.onStart();
	}

	@Override
	protected void onStop() {
		// Cleared so a remote-login alert arriving while stopped finishes the activity instead of
		// showing a dialog.
		active = false;
		super.onStop();
	}

}
