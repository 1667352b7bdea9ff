/*
 * Drives a screen with five bottom buttons, a news list and a member list filled from server
 * records, a list of recent rows read from BusinessDao, and a panel showing the user's avatar,
 * name and job. Records arrive as text with "$$" between records and "~~" between fields. onCreate
 * and loadManCache parse the per-user SharedPreferences cache, while the static fetch helpers
 * request fresh pages from ServerApi, decode them and write the kept records back into the same
 * preferences. Parsing collects new rows in a temp list, then puts them ahead of the shown rows in
 * the same list instance the adapter holds. listMode (0 news, 1 members) decides which list any
 * record may enter. onCreate binds the ReceiveMessage service, registers a broadcast receiver and
 * adds the activity to ReceiveMessage.openActivities, and onDestroy undoes all three.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.main.QuestInfo;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.ChatMessage3;
import cn.valvara.gartador.model.MyListView;
import cn.valvara.gartador.model.SupplyDemandItem;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 商海主界面
 */
public class shmainActivity extends Activity {
	TextView titleCome;
	private ImageView navButton1, navButton2, navButton3, navButton4,
			navButton5; // 底部5个按钮
	// 第1列表
	ArrayList favNewsList;
	/**
	 * Staging list for news rows. Parsing adds kept records here, then the merge step moves them
	 * in front of favNewsList and empties this list again, so it is empty between parses.
	 */
	ArrayList favNewsTempList;
	/**
	 * Month-day display format, assigned in onCreate before the cache is parsed. parseNewsRecords
	 * and the news fetch helpers format every row date with it, so they must not run before it is
	 * set.
	 */
	SimpleDateFormat dateFormat;
	SupplyDemandAdapter newsAdapter; // 主列表适配器
	// 第2列表-会员
	ArrayList manList;
	/**
	 * Staging list for member rows, used the same way as favNewsTempList: filled by parsing,
	 * merged ahead of manList, then cleared.
	 */
	ArrayList manTempList;
	MainListAdapter manAdapter;
	// 第3列表
	ArrayList cursorItems;
	/**
	 * Adapter over cursorItems, the rows loadCursorItems reads from the local database.
	 */
	MemberListAdapter chatAdapter;
	// 第4列表-我的
	String[] tabTitles = { "发表商讯", "我发表的" };
	private GridIconAdapter gridAdapter;
	RelativeLayout moreLoadLayout;
	RelativeLayout moreLayout;
	/**
	 * 0 selects the news list and 1 the member list. Every parse and fetch method skips records
	 * whose list does not match this value. onCreate also passes it to highlightSelected to mark
	 * the matching bottom button.
	 */
	int listMode = 0; // 列表切换用的
	// 底部5个按钮放在一个列表中，之后再批量更改按钮效果
	ArrayList bottomButtons;
	// 更多页面中的控件
	private ImageView moreHead; // 头像
	private TextView moreName;
	private TextView moreJob;
	private Button upFaceButton;
	private Button optionButton;
	private GridView gridMore;
	Handler handler = new Handler();
	// 列表对象
	MyListView newsListView;
	MyListView manListView;
	ListView chatListView;
	// 是否重新加载头像
	boolean needReload = false;
	/**
	 * While true, togglePopup builds and shows the popup. When false, it dismisses an open one
	 * instead. togglePopup clears it on a first build, and resetPopupReady sets it back.
	 */
	boolean popupReady = true;
	/**
	 * Built-in avatars, indexed by the head text when that text parses as a number from 0 to 49.
	 * refreshProfile shows pub_img for any other value.
	 */
	int[] faceIds = { R.drawable.m000, R.drawable.m001, R.drawable.m002,
			R.drawable.m003, R.drawable.m004, R.drawable.m005,
			R.drawable.m006, R.drawable.m007, R.drawable.m008,
			R.drawable.m009, R.drawable.m010, R.drawable.m011,
			R.drawable.m012, R.drawable.m013, R.drawable.m014,
			R.drawable.m015, R.drawable.m016, R.drawable.m017,
			R.drawable.m018, R.drawable.m019, R.drawable.m020,
			R.drawable.m021, R.drawable.m022, R.drawable.m023,
			R.drawable.m024, R.drawable.m025, R.drawable.m026,
			R.drawable.m027, R.drawable.m028, R.drawable.m029,
			R.drawable.m030, R.drawable.m031, R.drawable.m032,
			R.drawable.m033, R.drawable.m034, R.drawable.m035,
			R.drawable.m036, R.drawable.m037, R.drawable.m038,
			R.drawable.m039, R.drawable.m040, R.drawable.m041,
			R.drawable.m042, R.drawable.m043, R.drawable.m044,
			R.drawable.m045, R.drawable.m046, R.drawable.m047,
			R.drawable.m048, R.drawable.m049, };
	AlertDialog.Builder dialogBuilder;
	ImageView titleConnect;
	Button popCancel;
	BaseAdapter popAdapter;
	ListView popList;

	boolean newsLoaded = true;
	boolean manLoaded = false;

	/**
	 * Member cache reloaded from ReceiveMessage.loadMembersList in onStart and togglePopup, just
	 * before a badge-update runnable is posted to the handler.
	 */
	ArrayList cacheList;
	/**
	 * Null whenever no popup is held. togglePopup replaces or clears it, and clearPopupWindow
	 * drops it.
	 */
	PopupWindow popupWindow;
	ImageView bgImage;
	private Intent serviceIntent; // 接收消息服务
	/**
	 * True from onStart until onStop. showRemoteLoginDialog finishes the activity instead of
	 * showing its dialog when this is false.
	 */
	boolean active = true;
	private boolean pendingFlag = true;
	/**
	 * Lets showRemoteLoginDialog start its timeout thread only once until resetDialogPending sets
	 * this back to true.
	 */
	boolean dialogPending = true;
	private boolean optionFlag = true;

	private ServiceConnection serviceConnection = new ChatServiceConnection2(
			this);
	/**
	 * Target of sendSyncMessage, which sends through it only while ReceiveMessage.messengerEnabled
	 * is set.
	 */
	Messenger serviceMessenger;

	// 接收更新消息广播接收器
	MessageReceiver hasMsgReceiver;

	/**
	 * Asks for confirmation before ClearAllClickListener runs. The negative button has no
	 * listener, so it only closes the dialog. Any exception from show() is caught and dropped.
	 */
	static void showDeleteAllDialog(shmainActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("删除记录");
		builder.setMessage("是否删除所有记录?");
		builder.setPositiveButton("确认", new ClearAllClickListener(activity));
		builder.setNegativeButton("取消", null);
		AlertDialog dialog = builder.create();
		if (!dialog.isShowing()) {
			try {
				dialog.show();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Lets the next togglePopup call build and show the popup again.
	 */
	static void resetPopupReady(shmainActivity activity) {
		activity.popupReady = true;
	}

	/**
	 * Allows the next showRemoteLoginDialog call to start a new timeout thread.
	 */
	static void resetDialogPending(shmainActivity activity) {
		activity.dialogPending = true;
	}

	// 判断文件是否位于头像目录之内
	private static boolean isInHeadPicDir(File file) {
		try {
			String base = new File(StoragePaths.getHeadPicDir() + "/")
					.getCanonicalPath();
			String path = file.getCanonicalPath();
			// The trailing separator keeps a sibling such as /a/head2/p.jpg from matching base
			// /a/head.
			String prefix = base.endsWith(File.separator) ? base : base
					+ File.separator;
			return path.startsWith(prefix);
		} catch (IOException ex) {
			return false;
		}
	}

	/**
	 * Reads the whole file through ReceiveMessage and decodes it, logging the byte count and the
	 * resulting bitmap.
	 */
	public static Bitmap readBitmap(File bitmapFile) {
		byte[] bytes = ReceiveMessage.readFileBytes(bitmapFile);
		Log.d("member", "bytes的长为=" + bytes.length);
		Bitmap bitmap = ReceiveMessage.decodeBitmap(bytes);
		Log.d("member", "bitmap=" + bitmap);
		return bitmap;
	}

	// 按名称查找对应的编码，找不到时返回 "s3"
	static String lookupTypeCode(String name) {
		String[] names = cn.valvara.gartador.util.AppConfig.getCity().split("#");
		String code;
		for (int index = 0; index < names.length; index++) {
			if (names[index].equals(name)) {
				code = cn.valvara.gartador.util.AppConfig.getIdenArray(2).split("#")[index];
				return code;
			}
		}
		code = "s3";
		return code;
	}

	/**
	 * Reuses the existing list instance when there is one, so chatAdapter keeps seeing the same
	 * object.
	 */
	final void loadCursorItems() {
		if (cursorItems == null)
			cursorItems = new ArrayList();
		else
			cursorItems.clear();
		BusinessDao business = new BusinessDao(getApplicationContext());
		business.open();
		Cursor cursor = business.queryRecent();
		// The cursor is managed only while it is read. It is then released and closed, and the DAO
		// is closed after it.
		startManagingCursor(cursor);
		while (cursor.moveToNext()) {
			// Columns are read by position, 0 to 5, so the order must match the queryRecent
			// projection.
			QuestInfo questInfo = new QuestInfo();
			questInfo.setId(cursor.getString(0));
			questInfo.setName(cursor.getString(1));
			questInfo.setDownloadCount(cursor.getString(2));
			questInfo.setHaveCount(cursor.getString(3));
			questInfo.setEndTime(cursor.getString(4));
			questInfo.setStatus(cursor.getString(5));
			cursorItems.add(questInfo);
		}
		stopManagingCursor(cursor);
		cursor.close();
		business.close();
	}

	// 通过反射把对话框标记为显示中，使按钮点击后可以关闭对话框
	static void setDialogClosable(DialogInterface dialog) {
		try {
			Field showingField = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Per-user member cache. "content" holds the accumulated records and "backcon" the last full
	 * server payload. When content is empty, backcon is copied into it and parsed. When both are
	 * empty, the background image is shown and RefreshThread is started.
	 */
	static void loadManCache(shmainActivity activity) {
		SharedPreferences mShared = activity.getApplicationContext()
				.getSharedPreferences("sh_jy_" + cn.valvara.gartador.util.AppConfig.getUserId(),
						Context.MODE_PRIVATE);
		String recentText = mShared.getString("content", "");
		String cacheText = mShared.getString("backcon", "");
		if (recentText != null && recentText.length() > 0) {
			activity.parseManRecords(recentText);
			activity.bgImage.setVisibility(View.GONE);
		} else if (cacheText != null && cacheText.length() > 0) {
			SharedPreferences.Editor mEditor = mShared.edit();
			mEditor.putString("content", cacheText);
			mEditor.commit();
			activity.parseManRecords(cacheText);
			activity.bgImage.setVisibility(View.GONE);
		} else {
			activity.bgImage.setVisibility(View.VISIBLE);
			new RefreshThread(activity).start();
		}
	}

	/**
	 * The chosen list position is handed to DeleteItemClickListener, which acts only if the user
	 * confirms.
	 */
	static void showDeleteRecordDialog(shmainActivity activity, int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("删除记录");
		builder.setMessage("是否删除选中记录?");
		builder.setPositiveButton("确认", new DeleteItemClickListener(activity,
				position));
		builder.setNegativeButton("取消", null);
		AlertDialog dialog = builder.create();
		if (!dialog.isShowing()) {
			try {
				dialog.show();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * When popupReady is true, reloads the member cache, posts a badge update and shows a fresh
	 * popup. The popup is full screen width and 70% of the screen height, so an 800-pixel-high
	 * display gives 560. When popupReady is false, any open popup is dismissed and dropped.
	 */
	static void togglePopup(shmainActivity activity, View anchor) {
		if (activity.popupReady) {
			try {
				activity.cacheList = ReceiveMessage.loadMembersList("0", "0",
						"0", activity);
				activity.handler.post(new UpdateBadgeRunnable4(activity));
			} catch (Exception ex) {
				Log.d("error", "读取缓存出错");
			}
			// popView is inflated on every call, but its list and cancel button are wired below
			// only when no popup is held yet.
			View popView = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.pop, null);
			if (activity.popupWindow == null) {
				activity.popupReady = false;
				activity.popList = (ListView) popView.findViewById(R.id.pop_list);
				activity.popCancel = (Button) popView
						.findViewById(R.id.pop_cancel);
				activity.popCancel.setOnClickListener(new DismissClickListener(
						activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter = new MessageAdapter(activity, activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			int height = activity.getWindowManager().getDefaultDisplay()
					.getHeight();
			// The int cast truncates: a height of 855 gives 598.
			activity.popupWindow = new PopupWindow(popView, width,
					(int) (height * 0.7));
			// Focusable together with outside-touchable lets the popup take input.
			// PopupDismissListener runs when it closes.
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setOnDismissListener(new PopupDismissListener(
					activity));
			activity.popupWindow.update();
			activity.popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
		}
	}

	/**
	 * Prefers a picture file named by the head text in the head-picture directory. Without that
	 * file, the head text is used as an index into faceIds; for example, "7" shows m007. A
	 * non-number or out-of-range index falls back to pub_img.
	 */
	private void refreshProfile() {
		// 加载头像图片
		try {
			File bitmapFile = new File(StoragePaths.getHeadPicDir() + "/"
					+ cn.valvara.gartador.util.AppConfig.getHeadText());
			Log.d("seft", "bitmapPath:" + bitmapFile.getPath());
			Bitmap headBitmap;
			if (bitmapFile.exists() && bitmapFile.isFile()) {
				headBitmap = readBitmap(bitmapFile); // 流文件读取图片
				moreHead.setImageBitmap(headBitmap);
			} else {
				try {
					int imgId = faceIds[Integer.parseInt(cn.valvara.gartador.util.AppConfig
							.getHeadText())];
					moreHead.setImageResource(imgId);
				} catch (Exception ex) {
					moreHead.setBackgroundResource(R.drawable.pub_img);
				}
			}
		} catch (Exception ex) {
			moreHead.setBackgroundResource(R.drawable.pub_img);
		}
		SharedPreferences mShared = getApplicationContext()
				.getSharedPreferences("sh_info_" + cn.valvara.gartador.util.AppConfig.getUserId(),
						Context.MODE_PRIVATE);
		// Shows "level|job" when a level is stored and only the job otherwise. The name falls back
		// to AppConfig.getBgPath() when the prefs hold none.
		String jobStr = mShared.getString("job", "");
		String levelStr = mShared.getString("level", "");
		String integralStr = mShared.getString("name", cn.valvara.gartador.util.AppConfig.getBgPath());
		moreName.setText(integralStr);
		if (levelStr.length() > 0) {
			moreJob.setText(levelStr + "|" + jobStr);
		} else {
			moreJob.setText(jobStr);
		}
	}

	/**
	 * Field 0 is the id, 1 the time, 2 and 6 text, and 5 a number. A record that is too short or
	 * has a bad number or date throws, and the empty catch skips it. The caller must notify
	 * newsAdapter afterwards.
	 */
	final void parseNewsRecords(String recentRecord) {
		Log.d("sh", "XML记录:" + recentRecord);
		if (recentRecord.length() > 0) {
			String[] records = recentRecord.split("\\$\\$");
			for (String singleRecord : records) {
				int tabMode = listMode;
				try {
					if (tabMode == 0) {
						// 第1选项
						String[] newsSplit = singleRecord.split("~~");
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd hh:mm:ss");
						// The first ten digits of the millisecond value are kept, and "000" is
						// appended. For a 13-digit value such as 1700000000123, this gives
						// 1700000000000, dropping the milliseconds before formatting.
						java.util.Date right = sdf.parse(newsSplit[1]);
						String rightTime = new Long(right.getTime()).toString();
						rightTime = rightTime.substring(0, 10);
						Date d = new Date(Long.parseLong(Integer.parseInt(rightTime) + "000"));
						String ds = dateFormat.format(d);

						// With rows already shown, only ids above the first row's id are kept: if
						// the first id is 120, record 121 is added and 119 is dropped. An empty
						// list keeps every record.
						if (favNewsList.size() > 0) {
							SupplyDemandItem firstItem = (SupplyDemandItem) favNewsList
									.get(0);
							if (firstItem.getId() < Integer.parseInt(newsSplit[0])) {
								favNewsTempList.add(new SupplyDemandItem(Integer
										.parseInt(newsSplit[0]), newsSplit[2],
										newsSplit[6], ds, Integer
												.parseInt(newsSplit[5]), 0));
							}
						} else {
							favNewsTempList.add(new SupplyDemandItem(Integer
									.parseInt(newsSplit[0]), newsSplit[2],
									newsSplit[6], ds, Integer
											.parseInt(newsSplit[5]), 0));
						}
					}
				} catch (Exception ex) {
				}
			}
			// 把新记录插入相应的列表当中
			if (listMode == 0) {
				// Temp now holds the new rows followed by the old ones, and copying back keeps
				// favNewsList the same object. Example: new [125,124] and old [120,119] give
				// [125,124,120,119].
				favNewsTempList.addAll(favNewsList);
				favNewsList.clear();
				favNewsList.addAll(favNewsTempList);
				favNewsTempList.clear();
			}
		}
	}

	/**
	 * Sends what 30 with both arguments 0, and only when ReceiveMessage.messengerEnabled is set. A
	 * RemoteException is logged.
	 */
	final void sendSyncMessage() {
		if (ReceiveMessage.messengerEnabled) {
			try {
				Message msg = Message.obtain(null, 30, 0,
						0);
				serviceMessenger.send(msg);
			} catch (RemoteException e) {
				Log.e("error", "err", e);
			}
		}
	}

	/**
	 * Each record needs at least 25 "~~" fields. Field 0 is the id, 19 the role, 24 the head
	 * picture name, and 2, 1, 4, 23 and 13 fill the other slots. Failures are logged per record.
	 * The sync message is sent after any non-empty input, even when listMode is not 1.
	 */
	final void parseManRecords(String recentRecord) {
		if (recentRecord.length() > 0) {
			String[] records = recentRecord.split("\\$\\$");
			for (String singleRecord : records) {
				if (listMode != 1)
					continue;
				try {

					String[] quickSplit = singleRecord.split("~~");
					// Names containing "jpg" that resolve inside the head-picture directory and
					// are not yet on disk are queued in ReceiveMessage.upgradeMessages. Names that
					// resolve elsewhere are not queued.
					if (quickSplit[24].indexOf("jpg") != -1) {
						File bitmapFile = new File(StoragePaths.getHeadPicDir() + "/"
								+ quickSplit[24]);
						Log.d("shHttp", "wylist2headpic:" + bitmapFile.getPath());
						if (isInHeadPicDir(bitmapFile) && !bitmapFile.exists()) {
							ReceiveMessage.upgradeMessages.add(quickSplit[24]);
						}
					}
					String messageRole = quickSplit[19];
					// Same newer-than-first filter as the news list: with a first id of 50, a
					// record with id 51 is added and 49 is skipped.
					if (manList.size() > 0) {
						ChatMessage3 firstItem = (ChatMessage3) manList.get(0);
						if (firstItem.getId() < Integer.parseInt(quickSplit[0])) {
							String messageTitle;
							messageTitle = quickSplit[2];
							manTempList.add(new ChatMessage3(Integer
									.parseInt(quickSplit[0]), messageTitle,
									messageRole, quickSplit[24],
									quickSplit[1], "无", quickSplit[4],
									quickSplit[23], quickSplit[13],
									quickSplit[13]));
						}
					} else {
						String messageTitle;
						messageTitle = quickSplit[2];
						manTempList.add(new ChatMessage3(Integer
								.parseInt(quickSplit[0]), messageTitle,
								messageRole, quickSplit[24], quickSplit[1],
								"无", quickSplit[4], quickSplit[23],
								quickSplit[13], quickSplit[13]));
					}

				} catch (Exception ex) {
					Log.e("shHttp", "err", ex);
				}
			}
			//发送同步消息
			sendSyncMessage();
			// 把新记录插入相应的列表当中
			if (listMode == 1) {
				// New member rows go ahead of the old ones, and manList keeps its instance for
				// manAdapter.
				manTempList.addAll(manList);
				manList.clear();
				manList.addAll(manTempList);
				manTempList.clear();
			}
		}
	}

	/**
	 * While the activity is active, shows the remote-login dialog. Its button gets
	 * ExitClickListener together with the timeout thread. The thread starts only when
	 * dialogPending is true, and that flag is cleared first. When not active, the activity just
	 * finishes.
	 */
	static void showRemoteLoginDialog(shmainActivity activity) {
		if (activity.active) {
			Thread loginThread = new TimeoutThread(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定",
					new ExitClickListener(activity, loginThread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.dialogPending) {
				activity.dialogPending = false;
				loginThread.start();
			}
			// show() sets mShowing to true, so the reflective write below must follow it or it
			// would be overwritten. setDialogClosable reverses the write.
			dialog.show();
			// 通过反射阻止点击按钮后对话框关闭
			try {
				Field showingField = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				showingField.setAccessible(true);
				showingField.set(dialog, false);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	/**
	 * Clears and refills favNewsList from the per-user mark prefs. "back" lists keys joined by
	 * "###". Each key names an entry of six "###" fields: id, two texts, a date text and two
	 * numbers. A number that fails to parse is not caught and propagates to the caller. Nothing
	 * here notifies the adapter.
	 */
	static void loadMarkedNews(shmainActivity activity) {
		if (activity.favNewsList.size() > 0) {
			activity.favNewsList.clear();
		}
		SharedPreferences mShared = activity.getApplicationContext()
				.getSharedPreferences("sh_mark_" + cn.valvara.gartador.util.AppConfig.getUserId(),
						Context.MODE_PRIVATE);
		String backText = mShared.getString("back", "");
		Log.d("shback", "back:" + backText);
		String[] keys = backText.split("###");
		Log.d("shback", "s长:" + keys.length);
		if (keys.length > 0) {
			for (String key : keys) {
				String markText = mShared.getString(key, "");
				Log.d("shback", "str:" + key);
				if (markText != null && markText.length() > 0) {
					String[] markSplit = markText.split("###");
					activity.favNewsList.add(new SupplyDemandItem(Integer
							.parseInt(markSplit[0]), markSplit[1],
							markSplit[2], markSplit[3], Integer
									.parseInt(markSplit[4]), Integer
									.parseInt(markSplit[5])));
				}
			}
		}
	}

	static void clearPopAdapter(shmainActivity activity) {
		activity.popAdapter = null;
	}

	static void clearPopupWindow(shmainActivity activity) {
		activity.popupWindow = null;
	}

	/**
	 * Requests the newest news page. A decoded reply of the form "OK|payload" is parsed with the
	 * same rules as parseNewsRecords. Example: "OK|r1$$r2" gives the payload "r1$$r2". "timeout"
	 * and other replies post toasts. A null response, or an OK reply without a payload, does
	 * nothing. Exceptions are only logged.
	 */
	static void fetchLatestNews(shmainActivity activity) {
		try {
			String response = ServerApi.submitBusiness("getinfolist",
					"&cb=" + CodeCipher.encodeOrNull("10") + "&fetchid="
							+ CodeCipher.encodeOrNull("new"));
			if (response != null) {
				String result = CodeCipher.decode(response);
				Log.d("shHttp", "获取最新返回:" + result);
				if (result.startsWith("OK")) {
					String[] parts = result.split("\\|");
					if (parts.length > 1) {
						SharedPreferences mShared = activity.getApplicationContext()
								.getSharedPreferences("sh_news_" + cn.valvara.gartador.util.AppConfig.getUserId(),
										Context.MODE_PRIVATE);
						SharedPreferences.Editor mEditor = mShared.edit();
						StringBuffer newRecords = new StringBuffer();
						String[] records = parts[1].split("\\$\\$");
						Log.d("sh", "sp2:" + records.length);
						for (String singleRecord : records) {
							Log.d("sh", "str:" + singleRecord);
							if (activity.listMode == 0) {
								try {
									String[] newsSplit = singleRecord.split("~~");
									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyy-MM-dd hh:mm:ss");
									String rightTime = String.valueOf(
											sdf.parse(newsSplit[1]).getTime())
											.substring(0, 10);
									Date d = new Date(Long.parseLong(Integer
											.parseInt(rightTime) + "000"));
									String ds = activity.dateFormat.format(d);
									if (activity.favNewsList.size() > 0) {
										SupplyDemandItem firstItem = (SupplyDemandItem) activity.favNewsList
												.get(0);
										if (firstItem.getId() < Integer.parseInt(newsSplit[0])) {
											activity.favNewsTempList.add(new SupplyDemandItem(
													Integer.parseInt(newsSplit[0]),
													newsSplit[2], newsSplit[6], ds,
													Integer.parseInt(newsSplit[5]), 0));
											// Only kept records are re-joined with "$$" for the
											// cache. Records dropped by the id filter are left out
											// of "content".
											newRecords.append(singleRecord + "$$");
										}
									} else {
										activity.favNewsTempList.add(new SupplyDemandItem(
												Integer.parseInt(newsSplit[0]),
												newsSplit[2], newsSplit[6], ds,
												Integer.parseInt(newsSplit[5]), 0));
										newRecords.append(singleRecord + "$$");
									}
								} catch (Exception ex) {
									Log.e("sh", "err", ex);
								}
							}
						}
						if (activity.listMode == 0) {
							// "backcon" takes the whole payload, and "content" gets the new
							// records in front. Example: new "r9$$" and old "r7$$r6$$" give
							// "r9$$r7$$r6$$".
							mEditor.putString("backcon", parts[1]);
							mEditor.putString("content", newRecords.toString()
									+ mShared.getString("content", ""));
							mEditor.commit();
							// The list change runs later on the handler's thread, after the
							// preferences are committed.
							showFetched(activity, activity.favNewsTempList, activity.favNewsList, activity.newsAdapter);
						}
						return;
					}
				} else if (result.equals("timeout")) {
					activity.handler.post(new ConnectTimeoutToast(activity));
				} else {
					activity.handler.post(new ConnectFailToast(activity));
				}
			}
		} catch (Exception ex) {
			Log.e("shHttp", "err", ex);
		}
	}

	/**
	 * The fetched rows go before the shown ones, on the UI thread with the adapter's notice: a
	 * layout between a change made on a fetch thread and its notice throws.
	 */
	static void showFetched(shmainActivity activity, final ArrayList fetched, final ArrayList shown,
			final BaseAdapter adapter) {
		activity.handler.post(new Runnable() {
			public void run() {
				// Example: fetched [9,8] and shown [7] end as shown [9,8,7] with fetched empty.
				fetched.addAll(shown);
				shown.clear();
				shown.addAll(fetched);
				fetched.clear();
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Member version of fetchLatestNews. It uses "getmanlist" and the "sh_jy_" prefs, applies the
	 * 25-field record rules of parseManRecords, and sends the sync message after committing. A
	 * null response and any exception also post error toasts here.
	 */
	static void fetchManList(shmainActivity activity) {
		try {
			String response = ServerApi.submitBusiness("getmanlist",
					"&cb=" + cn.valvara.gartador.util.CodeCipher.encodeOrNull("10")
							+ "&fetchid="
							+ cn.valvara.gartador.util.CodeCipher.encodeOrNull("new"));
			if (response != null) {
				String result = CodeCipher.decode(response);
				if (result.startsWith("OK")) {
					String[] parts = result.split("\\|");
					if (parts.length > 1) {
						String[] records = parts[1].split("\\$\\$");
						SharedPreferences mShared = activity.getApplicationContext()
								.getSharedPreferences("sh_jy_" + cn.valvara.gartador.util.AppConfig.getUserId(),
										Context.MODE_PRIVATE);
						SharedPreferences.Editor mEditor = mShared.edit();
						StringBuffer newRecords = new StringBuffer();
						for (String singleRecord : records) {
							if (activity.listMode == 1) {
								try {
									String[] quickSplit = singleRecord.split("~~");
									Log.d("shHttp", "分支长度:" + quickSplit.length);
									if (quickSplit[24].indexOf("jpg") != -1) {
										File bitmapFile = new File(StoragePaths.getHeadPicDir()
												+ "/" + quickSplit[24]);
										Log.d("shHttp", "wylist2headpic:" + bitmapFile.getPath());
										if (isInHeadPicDir(bitmapFile) && !bitmapFile.exists()) {
											ReceiveMessage.upgradeMessages.add(quickSplit[24]);
										}
									}
									if (activity.manList.size() > 0) {
										ChatMessage3 firstItem = (ChatMessage3) activity.manList
												.get(0);
										if (firstItem.getId() < Integer.parseInt(quickSplit[0])) {
											String messageTitle = quickSplit[2];
											activity.manTempList.add(new ChatMessage3(Integer
													.parseInt(quickSplit[0]), messageTitle,
													quickSplit[19], quickSplit[24],
													quickSplit[1], "无", quickSplit[4],
													quickSplit[23], quickSplit[13],
													quickSplit[13]));
											newRecords.append(singleRecord + "$$");
										}
									} else {
										String messageTitle = quickSplit[2];
										activity.manTempList.add(new ChatMessage3(Integer
												.parseInt(quickSplit[0]), messageTitle,
												quickSplit[19], quickSplit[24],
												quickSplit[1], "无", quickSplit[4],
												quickSplit[23], quickSplit[13],
												quickSplit[13]));
										newRecords.append(singleRecord + "$$");
									}
								} catch (Exception ex) {
									Log.e("shHttp", "err", ex);
								}
							}
						}
						if (activity.listMode == 1) {
							// The merge is posted, while the "backcon" and "content" writes below
							// happen at once. Both run only when listMode is 1, but commit runs
							// either way.
							showFetched(activity, activity.manTempList, activity.manList, activity.manAdapter);
							mEditor.putString("backcon", parts[1]);
							mEditor.putString("content", newRecords.toString()
									+ mShared.getString("content", ""));
						}
						mEditor.commit();
						activity.sendSyncMessage();
						return;
					}
				} else if (result.equals("timeout")) {
					activity.handler.post(new ConnectTimeoutToastTask(activity));
				} else {
					activity.handler.post(new ConnectFailToastRunnable(activity));
				}
			} else {
				activity.handler.post(new ErrorToastRunnable(activity));
			}
		} catch (Exception ex) {
			Log.e("shHttp", "err", ex);
			activity.handler.post(new FetchErrorToast(activity));
		}
	}

	/**
	 * Requests the page after the last shown row: a last id of 100 sends fetchid "0,100". An empty
	 * favNewsList throws at get(-1); the outer catch logs it, and the loading view is then not
	 * hidden.
	 */
	static void fetchMoreNews(final shmainActivity activity) {
		try {
			String response = ServerApi.submitBusiness("getinfolist",
					"&cb=" + CodeCipher.encodeOrNull("10") + "&fetchid="
							+ CodeCipher.encodeOrNull("0,"
									+ ((SupplyDemandItem) activity.favNewsList
											.get(activity.favNewsList.size() - 1)).getId()));
			if (response != null) {
				String result = CodeCipher.decode(response);
				Log.d("shHttp", "获取最新返回:" + result);
				if (result.startsWith("OK")) {
					String[] parts = result.split("\\|");
					if (parts.length > 1) {
						SharedPreferences mShared = activity.getApplicationContext()
								.getSharedPreferences("sh_news_" + cn.valvara.gartador.util.AppConfig.getUserId(),
										Context.MODE_PRIVATE);
						SharedPreferences.Editor mEditor = mShared.edit();
						StringBuffer newRecords = new StringBuffer();
						String[] records = parts[1].split("\\$\\$");
						Log.d("sh", "sp2:" + records.length);
						for (String singleRecord : records) {
							Log.d("sh", "str:" + singleRecord);
							if (activity.listMode == 0) {
								try {
									String[] newsSplit = singleRecord.split("~~");
									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyy-MM-dd hh:mm:ss");
									String rightTime = String.valueOf(
											sdf.parse(newsSplit[1]).getTime())
											.substring(0, 10);
									Date d = new Date(Long.parseLong(Integer
											.parseInt(rightTime) + "000"));
									String ds = activity.dateFormat.format(d);
									if (activity.favNewsList.size() > 0) {
										SupplyDemandItem lastItem = (SupplyDemandItem) activity.favNewsList
												.get(activity.favNewsList.size() - 1);
										// Only ids below the current last row's id are kept: with
										// a last id of 100, record 99 is added and 101 is dropped.
										if (lastItem.getId() > Integer.parseInt(newsSplit[0])) {
											activity.favNewsTempList.add(new SupplyDemandItem(
													Integer.parseInt(newsSplit[0]),
													newsSplit[2], newsSplit[6], ds,
													Integer.parseInt(newsSplit[5]), 0));
											newRecords.append(singleRecord + "$$");
										}
									} else {
										activity.favNewsTempList.add(new SupplyDemandItem(
												Integer.parseInt(newsSplit[0]),
												newsSplit[2], newsSplit[6], ds,
												Integer.parseInt(newsSplit[5]), 0));
										newRecords.append(singleRecord + "$$");
									}
								} catch (Exception ex) {
									Log.e("sh", "err", ex);
								}
							}
						}
						if (activity.listMode == 0) {
							String contentText = mShared.getString("content", "");
							Log.d("sh", "更多内容:" + contentText);
							// Older records are appended to the end of the cached "content", the
							// opposite of fetchLatestNews, which prepends.
							mEditor.putString("content", contentText
									+ newRecords.toString());
							mEditor.commit();
							// on the UI thread, with the notice (as showFetched)
							activity.handler.post(new Runnable() {
								public void run() {
									activity.favNewsList.addAll(activity.favNewsTempList);
									activity.favNewsTempList.clear();
									activity.newsAdapter.notifyDataSetChanged();
								}
							});
						}
					}
				} else if (result.equals("timeout")) {
					activity.handler.post(new TimeoutToastRunnable(activity));
				} else {
					activity.handler.post(new ConnectFailToastTask(activity));
				}
			}
			// Posted on every path that did not throw, including a null response, so the loading
			// view is hidden after any reply.
			activity.handler.post(new HideLoadingRunnable2(activity));
		} catch (Exception ex) {
			Log.e("shHttp", "err", ex);
		}
	}

	@Override
	public void onAttachedToWindow() {
		// The window type is changed only below API 14. onCreate also calls this method directly
		// at its end.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shmain);

		// 把所有的列表保存在一起
		newsListView = (MyListView) findViewById(R.id.sh_main_list1);
		manListView = (MyListView) findViewById(R.id.sh_main_list2);
		chatListView = (ListView) findViewById(R.id.sh_main_list3);
		// Insertion order gives each button its index, and highlightSelected is given that list
		// together with listMode.
		bottomButtons = new ArrayList();
		navButton1 = (ImageView) findViewById(R.id.sh_main_b1); // 底部5个按钮
		navButton2 = (ImageView) findViewById(R.id.sh_main_b2);
		navButton3 = (ImageView) findViewById(R.id.sh_main_b3);
		navButton4 = (ImageView) findViewById(R.id.sh_main_b4);
		navButton5 = (ImageView) findViewById(R.id.sh_main_b5);
		bgImage = (ImageView) findViewById(R.id.sh_main_bg);
		bottomButtons.add(navButton1);
		bottomButtons.add(navButton2);
		bottomButtons.add(navButton3);
		bottomButtons.add(navButton4);
		bottomButtons.add(navButton5);
		// 跟随列表一起移动的加载控件

		moreLoadLayout = (RelativeLayout) findViewById(R.id.sh_main_moreload);
		// 更多界面的控件

		moreLayout = (RelativeLayout) findViewById(R.id.sh_main_more);
		moreHead = (ImageView) findViewById(R.id.sh_main_more_head);
		moreName = (TextView) findViewById(R.id.sh_main_more_name);
		moreJob = (TextView) findViewById(R.id.sh_main_more_job);
		upFaceButton = (Button) findViewById(R.id.sh_main_more_upface);
		optionButton = (Button) findViewById(R.id.sh_main_more_option);

		gridMore = (GridView) findViewById(R.id.sh_main_more_grid);

		// 加载头像图片
		refreshProfile();

		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener12(this));
		TextView productTitle = (TextView) findViewById(R.id.header_title);
		productTitle.setText("商海群英");

		// 与Server建立连接
		serviceIntent = new Intent(this, ReceiveMessage.class);
		// The connection is released again in onDestroy.
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

		// List数据对象
		favNewsList = new ArrayList();
		favNewsTempList = new ArrayList();
		manList = new ArrayList();
		manTempList = new ArrayList();

		loadCursorItems();
		// Adapter对象
		newsAdapter = new SupplyDemandAdapter(this);
		newsListView.setAdapter(newsAdapter);

		manAdapter = new MainListAdapter(this);
		manListView.setAdapter(manAdapter);

		chatAdapter = new MemberListAdapter(this, getApplicationContext());
		chatListView.setAdapter(chatAdapter);

		gridAdapter = new GridIconAdapter(this);
		gridMore.setAdapter(gridAdapter);

		// Must be set before parseNewsRecords runs on the cache a few steps below.
		dateFormat = new SimpleDateFormat("MM月dd日");

		// Same "content"/"backcon" order as loadManCache, for the news prefs. Since listMode is
		// still 0, only news records are taken. With no cache at all, RefreshThread4 is started
		// and bgImage keeps its layout visibility.
		SharedPreferences mShared = getApplicationContext()
				.getSharedPreferences("sh_news_" + cn.valvara.gartador.util.AppConfig.getUserId(),
						Context.MODE_PRIVATE);
		String recentText = mShared.getString("content", "");
		String cacheText = mShared.getString("backcon", "");
		if (recentText != null && recentText.length() > 0) {
			parseNewsRecords(recentText);
			bgImage.setVisibility(View.GONE);
			if (newsAdapter != null) {
				newsAdapter.notifyDataSetChanged();
			}
		} else if (cacheText != null && cacheText.length() > 0) {
			SharedPreferences.Editor mEditor = mShared.edit();
			mEditor.putString("content", cacheText);
			mEditor.commit();
			parseNewsRecords(cacheText);
			bgImage.setVisibility(View.GONE);
			if (newsAdapter != null) {
				newsAdapter.notifyDataSetChanged();
			}
		} else {
			// 启动线程
			new RefreshThread4(this).start();
		}

		// listMode is 0 here, so the first button is marked.
		cn.valvara.gartador.security.crypto.ImageSelector.highlightSelected(bottomButtons,
				listMode);
		newsListView.setOnRefreshListener(new LoadTaskLauncher(this));
		newsListView.setOnScrollListener(new LoadMoreScrollListener(this));
		newsListView.setOnItemClickListener(new ChatItemClickListener3(this));
		manListView.setOnRefreshListener(new RefreshTaskLauncher(this));
		manListView.setOnItemClickListener(new InfoItemClickListener(this));
		chatListView.setOnItemClickListener(new ContactItemClickListener(this));
		chatListView
				.setOnItemLongClickListener(new DeleteRecordLongClickListener(
						this));

		navButton1.setOnClickListener(new NewsTabClickListener(this));
		navButton2.setOnClickListener(new GroupTabClickListener(this));
		navButton3.setOnClickListener(new ListTabClickListener(this));
		navButton4.setOnClickListener(new ContactTabClickListener(this));
		navButton5.setOnClickListener(new SettingsTabClickListener(this));

		optionButton.setOnClickListener(new OpenReviseClickListener(this));
		gridMore.setOnItemClickListener(new ListItemClickListener(this));
		moreHead.setOnClickListener(new OpenSelfClickListener(this));

		titleConnect = (ImageView) findViewById(R.id.title_connect);

		// 实例化并且绑定广播接收器
		hasMsgReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(hasMsgReceiver, filter);

		RelativeLayout titleLay = (RelativeLayout) findViewById(R.id.main_titleclay);
		Button titleMenu = (Button) findViewById(R.id.title_cimg);
		titleCome = (TextView) findViewById(R.id.title_come);
		titleMenu.setOnClickListener(new MenuClickListener(this));
		titleLay.setOnClickListener(new ButtonClickListener(this));

		// Registered under "sh_main" and removed under the same key in onDestroy.
		ReceiveMessage.openActivities.put("sh_main", this);
		onAttachedToWindow();
	}

	/**
	 * Undoes the registrations from onCreate. An unregister failure is logged, and an unbind
	 * failure is ignored.
	 */
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("sh_main");
		//取消消息接收储存
		try {
			unregisterReceiver(hasMsgReceiver);
		} catch (Exception ex) {
			Log.e("quest", "err", ex);
		}
		if (serviceConnection != null) {
			try {
				unbindService(serviceConnection);
			} catch (Exception ex) {

			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// On HOME, every activity is closed through ReceiveMessage, and the key is still passed to
		// super.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			//退出所有Activity
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, msg);
	}

	/**
	 * Refreshes both lists so changes made while stopped are drawn. When needReload is set, the
	 * profile is reloaded and HeadPicThread is started.
	 */
	protected void onRestart() {
		super.onRestart();
		if (newsAdapter != null)
			newsAdapter.notifyDataSetChanged();
		if (manAdapter != null)
			manAdapter.notifyDataSetChanged();
		if (needReload) {
			refreshProfile();

			new HeadPicThread(this).start();
		}
	}

	/**
	 * Picks the connection icon from ReceiveMessage.failCount: 0 to 2 give connect_2, 3 to 9 give
	 * connect_1, and 10 or more give connect_0. For example, 5 gives connect_1, and a negative
	 * count falls to connect_2. The member cache is then reloaded before the badge update is
	 * posted.
	 */
	protected void onStart() {
		System.gc();
		active = true;
		if (ReceiveMessage.failCount != 0) {
			if (ReceiveMessage.failCount > 2 && ReceiveMessage.failCount < 10) {
				titleConnect.setImageResource(R.drawable.connect_1);
			} else if (ReceiveMessage.failCount > 9) {
				titleConnect.setImageResource(R.drawable.connect_0);
			} else {
				titleConnect.setImageResource(R.drawable.connect_2);
			}
		} else {
			titleConnect.setImageResource(R.drawable.connect_2);
		}
		cacheList = ReceiveMessage.loadMembersList("0", "0", "0",
				this);
		handler.post(new UpdateBadgeRunnable(this));
		super.onStart();
	}

	/**
	 * Clearing active makes showRemoteLoginDialog finish the activity instead of showing a dialog.
	 */
	protected void onStop() {
		active = false;
		super.onStop();
	}
}
