/*
 * Shows a twelve-item grid of function entries, keeps a bound ReceiveMessage service and a
 * broadcast receiver for message updates, and opens a popup list of messages. onCreate builds the
 * grid from buildGridItems, binds the service, registers the receiver and the activity under
 * "more", and attaches listener classes that call back into this class; onDestroy undoes these.
 * onStart and onStop toggle canResume, which showErrorState reads to choose between showing the
 * remote-login dialog and finishing. canOpenPopup, popupWindow and popAdapter hold the popup's
 * state and are reset through small static and instance helpers. logError appends failures to a
 * local file and reports them to the server.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends Activity {
	Messenger messenger;
	private Intent serviceIntent;
	MessageUpdateReceiver receiver;
	ArrayList msgList;
	/**
	 * Map keys shared by buildGridItems and the SimpleAdapter's from-array, which pairs the text
	 * with R.id.gridtext and the image with R.id.gridimg.
	 */
	private String imageKey = "img";
	private String textKey = "text";
	ImageView connectIcon;
	RadioGroup tabGroup;
	/**
	 * City names from AppConfig.getCity that contain no "(", each followed by "#".
	 */
	StringBuffer enabledItems;
	ListView popList;
	Button popCancel;
	PopupWindow popupWindow;
	/**
	 * True when the next handleButtonClick opens the popup; it is cleared once the popup's list is
	 * wired and restored by resetPopupState.
	 */
	boolean canOpenPopup = true;
	ProgressDialog progressDialog;
	private ServiceConnection serviceConnection = new MoreServiceConnection(this);
	Button backButton;
	boolean pendingFlag = true;
	boolean popupShowing = false;
	Handler handler = new Handler();

	// 在城市列表中查找对应位置的编码，找不到时返回默认值
	static String teamServiceOf(String city) {
		// The two "#" lists are parallel: with cities "A#B" and codes "x#y", the city "B" gives
		// "y". The code list needs at least as many entries as the city list, or indexing throws.
		String[] cities = AppConfig.getCity().split("#");
		for (int i = 0; i < cities.length; i++) {
			if (cities[i].equals(city)) {
				return AppConfig.getIdenArray(2).split("#")[i];
			}
		}
		return "s3";
	}

	private List buildGridItems() {
		List items = new ArrayList();
		// Text ids are taken as R.string.more_item0 + i, which relies on the twelve string
		// resources having consecutive ids.
		for (int i = 0; i < 12; i++) {
			Map map = new HashMap();
			map.put(textKey, getString(R.string.more_item0 + i));
			// Items 0 and 1 get their icon from this first chain, and the second chain sets icons
			// for 2 to 11; item 7 also replaces its text with AppConfig.getNotifyTitle.
			if (i == 0) {
				map.put(imageKey, R.drawable.more_new13);
			} else if (i == 1) {
				map.put(imageKey, R.drawable.more_new14);
			}
			if (i == 2) {
				map.put(imageKey, R.drawable.more_new1);
			} else if (i == 3) {
				map.put(imageKey, R.drawable.more_new4);
			} else if (i == 4) {
				map.put(imageKey, R.drawable.more_new2);
			} else if (i == 5) {
				map.put(imageKey, R.drawable.more_new3);
			} else if (i == 998) {
				map.put(imageKey, R.drawable.more_new5);
				if (AppConfig.getAppVersion() != null)
					map.put(textKey, AppConfig.getAppVersion());
			} else if (i == 999) {
				map.put(imageKey, R.drawable.more_new6);
			} else if (i == 997) {
				map.put(imageKey, R.drawable.more_new7);
			} else if (i == 6) {
				map.put(imageKey, R.drawable.more_new15);
			} else if (i == 7) {
				map.put(imageKey, R.drawable.more_new8);
				map.put(textKey, AppConfig.getNotifyTitle(this));
			} else if (i == 8) {
				map.put(imageKey, R.drawable.more_new9);
			} else if (i == 9) {
				map.put(imageKey, R.drawable.more_new10);
			} else if (i == 10) {
				map.put(imageKey, R.drawable.more_new11);
			} else if (i == 11) {
				map.put(imageKey, R.drawable.more_new12);
			}
			items.add(map);
		}
		return items;
	}

	// 恢复对话框的 mShowing 标记，使对话框可以正常关闭
	static void dismissDialog(DialogInterface dialog) {
		try {
			// Sets the superclass's mShowing back to true so that a dismiss closes a dialog that
			// showErrorState marked as not showing; failures are only printed.
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 打开或关闭消息弹出列表
	void handleButtonClick(View view) {
		if (canOpenPopup) {
			Log.d("TAG", "1");
			try {
				// A loading failure is logged under "Chat4", and the popup still opens with
				// whatever msgList held before.
				msgList = ReceiveMessage.loadMembersList("0", "0", "0", this);
				handler.post(new UpdateMessageBadgeTask(this));
			} catch (Exception e) {
				logError("Chat4", e);
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.pop, null);
			// A new view is inflated on every open, but its list, cancel button and adapter are
			// wired only when no popup window exists yet; that path also clears canOpenPopup so
			// the next click closes the popup.
			if (popupWindow == null) {
				canOpenPopup = false;
				popList = (ListView) popView.findViewById(R.id.pop_list);
				popCancel = (Button) popView.findViewById(R.id.pop_cancel);
				popCancel.setOnClickListener(new PopupCloseClickListener2(this));
				popList.setVisibility(View.VISIBLE);
				popAdapter = new MessageAdapter3(this, this);
				popList.setAdapter(popAdapter);
				popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width = getWindowManager().getDefaultDisplay().getWidth();
			int height = getWindowManager().getDefaultDisplay().getHeight();
			// The popup spans the full display width and 70% of its height, so a 480 x 800 display
			// gives 480 x 560.
			popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(new PopupDismissListener7(this));
			popupWindow.update();
			popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else {
			Log.d("TAG", "2");
			if (popupWindow != null) {
				popupWindow.dismiss();
				// Dropping the reference makes the next open build a new window.
				popupWindow = null;
			}
		}
	}

	/**
	 * Static setters that let the listener classes change the popup state; the instance methods
	 * below only forward to them.
	 */
	static void resetPopupState(MoreActivity activity) {
		activity.canOpenPopup = true;
	}

	static void clearPopupList(MoreActivity activity) {
		activity.popAdapter = null;
	}

	static void refreshPopupState(MoreActivity activity) {
		activity.popupWindow = null;
	}

	/**
	 * Lets showErrorState start a timeout thread again, mirroring MainbgActivity.prepareExit.
	 */
	static void prepareExit(MoreActivity activity) {
		activity.canShowAltDialog = true;
	}

	void onPopupClosed() {
		resetPopupState(this);
	}

	void releasePopAdapter() {
		clearPopupList(this);
	}

	void restoreState() {
		refreshPopupState(this);
	}

	static void logError(String s, Exception e) {
		Log.d("error", s + ":" + e.toString());
		File file = null;
		// Appends to More.txt in StoragePaths.getLogDir(); the "rw" mode creates the file if it is
		// absent, and the seek to its length makes each write an append.
		file = new File(StoragePaths.getLogDir() + "/More.txt");
		RandomAccessFile f = null;
		try {
			f = new RandomAccessFile(file, "rw");
			f.seek(f.length());// 移动指针至文件末
			// 转换时间格式再写入文件
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = sf.format(new Date());
			// writeChars stores every character as two bytes, high byte first, so the log is not
			// single-byte text.
			f.writeChars("\n" + time + ":" + s + ":" + e.toString());
			// The server report runs inside the same try, so it is skipped when the file cannot be
			// opened or written; its reply is passed through CodeCipher.decode before logging.
			String cs = ServerApi.reportError(s + ":" + e.toString());
			Log.d("error", CodeCipher.decode(cs));
		} catch (Exception e1) {
			e1.printStackTrace();

		} finally {
			if (f != null) {
				try {
					f.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}

	}

	// 异地登陆提示，活动不在前台时直接结束
	void showErrorState() {
		// canResume is true only between onStart and onStop, so the dialog appears only while the
		// activity is started, and otherwise the activity finishes.
		if (canResume) {
			// A new MoreTimeoutThread is built on each call but started only while
			// canShowAltDialog is true; prepareExit allows it again.
			Thread thread = new MoreTimeoutThread(this);
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setIcon(R.drawable.icon);
			dialogBuilder.setTitle("异地登陆");
			dialogBuilder.setMessage("异地登陆请即时修改密码!");
			dialogBuilder.setPositiveButton("确定",
					new MoreExitDialogClickListener(this, thread));
			AlertDialog dialog = dialogBuilder.create();
			if (canShowAltDialog) {
				canShowAltDialog = false;
				thread.start();
			}
			dialog.show();
			try {
				// 清除 mShowing 标记，点击按钮后对话框不会自动关闭
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				// Done after show(), which sets the flag; while it is false, the button click does
				// not close the dialog until dismissDialog restores it.
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			finish();
		}
	}

	BaseAdapter popAdapter;
	TextView titleText;

	@Override
	public void onAttachedToWindow() {
		// 窗口类型 TYPE_KEYGUARD，使 onKeyDown 能收到 HOME 键
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	AlertDialog.Builder dialogBuilder;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If inflating the layout throws, a fresh MoreActivity is started and this process is
		// killed, so the setup below does not run in that case.
		try {
			setContentView(R.layout.gridview);
		} catch (Exception e) {
			Log.e("error", "more:", e);
			Intent it = new Intent(this.getApplicationContext(),
					MoreActivity.class);
			startActivity(it);
			onStop();
			onDestroy();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		RelativeLayout titleLay = (RelativeLayout) this
				.findViewById(R.id.main_titleclay);
		Button titleImg = (Button) this.findViewById(R.id.title_cimg);
		titleText = (TextView) this.findViewById(R.id.title_come);

		titleImg.setOnClickListener(new MorePrimaryClickListener(this));
		titleLay.setOnClickListener(new MoreSecondaryClickListener(this));
		// 收集不带括号的城市
		enabledItems = new StringBuffer();
		String[] s = AppConfig.getCity().split("#");
		for (String ps : s) {
			// Cities containing "(" are left out, for example "A#B(x)#C" gives "A#C#".
			if (ps.indexOf("(") == -1) {
				enabledItems.append(ps + "#");
			}
		}
		connectIcon = (ImageView) this.findViewById(R.id.title_connect);
		backButton = (Button) this.findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		// This local variable shadows the field, which keeps the title_come view found above.
		TextView titleText = (TextView) this.findViewById(R.id.header_title);
		titleText.setText("掌上办公");

		// 绑定消息服务
		serviceIntent = new Intent(this, ReceiveMessage.class);
		// BIND_AUTO_CREATE creates the service if it is not running; onDestroy unbinds it.
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

		// 底部导航栏
		tabGroup = (RadioGroup) this.findViewById(R.id.main_radio);
		tabGroup.check(R.id.mn_more);
		try {
			// Grid setup, the back button and receiver registration share one try, so any failure
			// is logged as "More1" and the rest of the block is skipped.
			SimpleAdapter mSchedule = new SimpleAdapter(this, buildGridItems(),
					R.layout.gridview_child, new String[] { textKey, imageKey },
					new int[] { R.id.gridtext, R.id.gridimg });

			GridView gridView = (GridView) findViewById(R.id.gridview);
			gridView.setAdapter(mSchedule);

			backButton.setOnClickListener(backClickListener);
			// 设置广播接收对象用来获取新消息
			receiver = new MessageUpdateReceiver(this);
			IntentFilter it = new IntentFilter();
			it.addAction("com.android.flypigeon.hasMsgUpdated");
			// 向系统注册接收对象
			registerReceiver(receiver, it);
			gridView.setOnItemClickListener(new MoreItemClickListener(this));
			tabGroup.setOnCheckedChangeListener(new MoreTabCheckListener(this));
		} catch (Exception e) {
			logError("More1", e);
		}
		// Registering under "more" lets ReceiveMessage reach this instance until onDestroy removes
		// the key.
		ReceiveMessage.openActivities.put("more", this);
		onAttachedToWindow();

	}

	@Override
	protected void onDestroy() {
		// 释放活动实例
		ReceiveMessage.openActivities.remove("more");
		super.onDestroy();
		try {
			// 注销广播接收对象
			unregisterReceiver(receiver);
			// Both calls share one try, so a failure in unregisterReceiver skips unbindService;
			// either failure is logged under "Member7".
			unbindService(serviceConnection);
		} catch (Exception e) {
			logError("Member7", e);
		}

	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// HOME calls ReceiveMessage.exitAllActivities, and the key is still passed on to the
		// superclass.
		if (keycode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keycode, event);
	}

	boolean canResume = true;

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		canResume = true;
		try {
			// failCount picks the icon: 0, 1, 2 or a negative value show connect_2, 3 to 9 show
			// connect_1, and 10 or more show connect_0; for example, 5 gives connect_1.
			if (ReceiveMessage.failCount == 0) {
				connectIcon.setImageResource(R.drawable.connect_2);
			} else if (ReceiveMessage.failCount > 2
					&& ReceiveMessage.failCount < 10) {
				connectIcon.setImageResource(R.drawable.connect_1);
			} else if (ReceiveMessage.failCount > 9) {
				connectIcon.setImageResource(R.drawable.connect_0);
			} else {
				connectIcon.setImageResource(R.drawable.connect_2);
			}
		} catch (Exception e) {
			connectIcon.setImageResource(R.drawable.connect_2);
		}

		// Posting makes LoadMessagesTask run on the main thread after onStart returns.
		handler.post(new LoadMessagesTask(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// While the activity is stopped, showErrorState finishes it instead of showing the dialog.
		canResume = false;
	}

	/**
	 * True until showErrorState starts a timeout thread; prepareExit sets it back.
	 */
	boolean canShowAltDialog = true;


	/**
	 * Created at construction and attached to backButton in onCreate.
	 */
	private View.OnClickListener backClickListener = new BackButtonClickListener(
			this);
}
