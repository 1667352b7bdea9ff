/*
 * Shows one group's member list, or the user's temporary groups when the KEY_MemFlag extra is
 * false, and offers actions on each entry through a context menu. onCreate binds the
 * ReceiveMessage service, reads the group name and mode from the intent, and calls loadMembers,
 * which starts a worker thread while a progress dialog shows. The server reply passes through
 * AppConfig's channel name: fetchMemberList stores it there, parseGroupData splits it into
 * per-status arrays via dataList, and buildDisplayList turns those arrays into the labelled
 * strings the list shows. Most fields are package-visible and the static helpers take the activity
 * as an argument, so the separate listener, thread and runnable classes can read and change this
 * state.
 */
package cn.valvara.gartador.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;
import cn.gartador.more.offlinefileActivity;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.model.ChatMessage4;
import cn.valvara.gartador.model.GroupMessage;
import cn.gartador.chat.ChatMessage;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemberActivity extends Activity {
	Handler handler = new Handler();
	private ServiceConnection conn = new MemberServiceConnection(this);
	/**
	 * Gates the start of TimeoutThread2 in handleStatus so repeated remote-login statuses start it
	 * once; resetLoginPending re-arms it.
	 */
	boolean loginPending = true;
	boolean isManager = false;
	/**
	 * True means the next togglePopup call opens the popup; it is cleared when the popup list is
	 * first wired and re-armed by resetPopupPending.
	 */
	boolean popupPending = true;
	boolean refreshEnabled = true;
	boolean forceRefresh = false;
	ProgressDialog progressDlg = null;
	/**
	 * True lists the members of groupName; false lists temporary groups. It comes from the
	 * KEY_MemFlag extra.
	 */
	boolean memberFlag;
	String selectedName;
	String groupName;
	private String resultText;
	String statusText;

	ListView memberList, popList;

	RelativeLayout underLayout;
	PopupWindow popup;
	Button backButton, popCancelButton;
	ImageView connectIcon;
	EditText nameInput, phoneInput;
	private Button uploadButton;
	ProgressDialog progressDialog, infoDialog;
	AlertDialog.Builder dialogBuilder;
	private TextView tipView;
	TextView titleView, comeView;
	/**
	 * members holds the "$$"-separated segments of the reply's second '|' field; the arrays below
	 * are cut from those segments by parseGroupData.
	 */
	private String[] members;
	String[] onlineMembers, hiddenMembers, busyMembers, offlineMembers,
			groupMembers, managerIds;

	/**
	 * parseGroupData appends the raw segments here and pads them to at least six entries with "0";
	 * entry 5 equal to "0" means there is no temporary group.
	 */
	List dataList, displayList;
	MemberAdapter listAdapter;
	BaseAdapter popAdapter;
	ArrayList<ChatMessage> cachedMessages;
	Messenger serviceMessenger;
	/**
	 * Fifty drawable ids, m000 through m049, indexed 0 to 49.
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
			R.drawable.m048, R.drawable.m049 };

	private Intent id;

	/**
	 * True between onStart and onStop; handleStatus only shows the remote-login dialog while it is
	 * true and finishes the activity otherwise.
	 */
	boolean active = true;
	private MemberStatusReceiver updateReceiver;

	/**
	 * 从服务器获取成员列表，失败时使用缓存
	 */
	static void fetchMemberList(MemberActivity activity) {
		// A non-null reply is decoded and published as the channel name, and cached per group
		// unless it is "timeout". A null reply falls back to that cache, or to "ERROR|003", which
		// parseGroupData treats as a failure. Any exception publishes "timeout".
		try {
			String result = ServerApi.getUser(activity.groupName);
			Log.d("TAG", "实际返回member:" + result);
			// Traffic is counted once the request returns, whether or not the reply is null; it is
			// skipped when getUser throws.
			AppConfig.addTraffic(activity.getApplicationContext(), 0.416F);
			if (result != null) {
				String decoded = CodeCipher.decode(result);
				Log.d("TAG", "存入的是:" + decoded);
				AppConfig.setChannelName(decoded);
				if (!decoded.equals("timeout")) {
					AppConfig.putCacheItem(activity.groupName, decoded);
				}
			} else if (AppConfig.getCacheItem(activity.groupName) != null) {
				AppConfig.setChannelName(AppConfig
						.getCacheItem(activity.groupName));
			} else {
				AppConfig.setChannelName("ERROR|003");
			}
		} catch (Exception e) {
			AppConfig.setChannelName("timeout");
		}
	}

	/**
	 * Member mode lists entries in the order online, busy, hidden, offline, each tagged with its
	 * status. The online count is taken before the busy entries are added, so it counts only the
	 * online entries that were kept.
	 */
	static void buildDisplayList(MemberActivity activity) {
		if (activity.memberFlag) {
			activity.displayList = new ArrayList();
			for (String s : activity.onlineMembers) {
				// Entries of four characters or fewer are dropped. This removes the "0" padding
				// and empty split pieces, e.g. "0" has length 1.
				if (s.length() > 4) {
					activity.displayList.add(s + "{在线}");
				}
			}
			int online = activity.displayList.size();
			for (String s : activity.busyMembers) {
				if (s.length() > 4) {
					activity.displayList.add(s + "{忙碌}");
				}
			}
			for (String s : activity.hiddenMembers) {
				if (s.length() > 4) {
					activity.displayList.add(s + "{隐身}");
				}
			}
			for (String s : activity.offlineMembers) {
				if (s.length() > 4) {
					activity.displayList.add(s + "{离线}");
				}
			}
			// The title shows the listed online members over the listed total, e.g. "grp(3/10)".
			activity.titleView.setText(activity.groupName + "("
					+ online + "/"
					+ activity.displayList.size() + ")");
			return;
		}
		activity.titleView.setText(activity.groupName);
		// Group mode adds every groupMembers entry unfiltered. When entry 5 is "0" it instead
		// leaves the list empty and offers to create a group.
		if (!((String) activity.dataList.get(5)).equals("0")) {
			activity.displayList = new ArrayList();
			for (String s : activity.groupMembers) {
				Log.d("test", "2:" + s);
				activity.displayList.add(s + "{组}");
			}
		} else {
			activity.displayList = new ArrayList();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("您没有临时组");
			builder.setMessage("是否需要新建？");
			builder.setPositiveButton("新建", new ConfirmLeaveGroupListener(
					activity));
			builder.setNegativeButton("取消", new CancelDialogListener(
					activity));
			AlertDialog dialog = builder.create();
			// hideDialog runs right after show and sets the dialog's mShowing flag to false, which
			// keeps the dialog on screen when a button press would otherwise dismiss it.
			if (!dialog.isShowing()) {
				dialog.show();
				hideDialog(dialog);
			}
		}
	}

	static void bindListListeners(MemberActivity activity) {
		// Each listener is set in its own try, so a failure setting one does not skip the other;
		// failures are logged under the tags Member4 and Member5.
		try {
			activity.memberList
					.setOnItemClickListener(new MemberItemClickListener3(
							activity));
		} catch (Exception e) {
			logError("Member4", e);
		}
		try {
			activity.memberList
					.setOnCreateContextMenuListener(activity.contextMenuListener);
		} catch (Exception e) {
			logError("Member5", e);
		}
	}

	static void enableMemberFlag(MemberActivity activity) {
		activity.memberFlag = true;
	}

	static void resetLoginPending(MemberActivity activity) {
		activity.loginPending = true;
	}

	static void resetPopupPending(MemberActivity activity) {
		activity.popupPending = true;
	}

	/**
	 * Reads the whole file and decodes it through ReceiveMessage's helpers, logging the byte count
	 * and the resulting bitmap.
	 */
	public static Bitmap loadBitmap(File f) {
		@SuppressWarnings("static-access")
		byte[] bt = ReceiveMessage.readFileBytes(f);
		Log.d("member", "bytes的长为=" + bt.length);
		Bitmap bmp = ReceiveMessage.decodeBitmap(bt);
		Log.d("member", "bitmap=" + bmp);
		return bmp;
	}

	static String resolveMemberOf(MemberActivity activity, String city) {
		return activity.resolveMember(city);
	}

	/**
	 * Finds the position of city in AppConfig's '#'-separated city list and returns the entry at
	 * the same position in getIdenArray(2), split the same way. For example, with cities "a#b#c"
	 * and entries "x#y#z", "b" yields "y". Returns "s3" when nothing matches or any step fails.
	 */
	private String resolveMember(String city) {
		String[] p;
		String ki = "s3";
		try {
			p = AppConfig.getCity().split("#");
		} catch (Exception err) {
			try {
				LoginStore db = new LoginStore(this);
				db.open();
				Cursor loginInfo = db.queryAll();
				startManagingCursor(loginInfo);
				// 读取当前登录信息
				if (loginInfo.moveToLast()) {
					AppConfig.setSysAddress(loginInfo.getString(0));
					AppConfig.setUserRole(CodeCipher.encodeOrNull(loginInfo
							.getString(1)));
					AppConfig.setUserId(loginInfo.getString(1));
					AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(loginInfo
							.getString(2)));
					AppConfig.setProvince(loginInfo.getString(2));
					AppConfig.setBgPath(loginInfo.getString(3));
					AppConfig.setCity(loginInfo.getString(4));
					AppConfig.setIdenCode(loginInfo.getString(5));
					AppConfig.setIdenArray(loginInfo.getString(6));
					AppConfig.setNickname(loginInfo.getString(8));
					AppConfig.setEmail(loginInfo.getString(9));
					AppConfig.setHeadText(loginInfo.getString(10));
				}
				AppConfig.loadAccount(MemberActivity.this);
				stopManagingCursor(loginInfo);
				loginInfo.close();// 关闭数据库
				db.close();
				p = AppConfig.getCity().split("#");
			} catch (Exception e) {
				Log.e("error", "service:", e);
				return ki;
			}
		}
		try {
			// The first match wins. An entry list shorter than the city list throws on k[i]; that
			// is caught, and the default is returned.
			for (int i = 0; i < p.length; i++) {
				Log.d("error", "原始:" + p[i] + "=?传入" + city);
				if (p[i].equals(city)) {
					String[] k = AppConfig.getIdenArray(2).split("#");
					Log.d("error", "1");
					return k[i];
				}
			}
			Log.d("error", "2");
		} catch (Exception e) {
			Log.e("error", "service:", e);
		}
		return ki;
	}

	/**
	 * 添加返回的好友信息
	 */
	private String buildMemberInfo(String[] info) {
		// Fields 8 to 10 must parse as ints, and otherwise the exception reaches the caller. The
		// "ok"/"no" flag is set by whether field 12 contains the current category.
		ChatMessage4 user = new ChatMessage4(info[3], info[5], info[6],
				info[12].indexOf(AppConfig.getCategory()) != -1 ? "ok" : "no",
				Integer.parseInt(info[8]), Integer.parseInt(info[9]),
				Integer.parseInt(info[10]));
		File file = new File(StoragePaths.getHeadPicDir() + "/" + info[3]);
		// A missing head picture queues field 3 in upgradeMessages. notifyService then runs
		// whether or not anything was queued.
		if (!file.exists()) {
			ReceiveMessage.upgradeMessages.add(info[3]);
		}
		notifyService();
		user.setPaper(info[7]);
		// The current user's own entry, whose field 5 equals the category, gets id -1 instead of
		// parsing field 0.
		if (info[5].equals(AppConfig.getCategory())) {
			user.setId(-1L);
		} else {
			user.setId(Long.parseLong(info[0]));
		}
		Log.d("blog", "获取单条长:" + info.length);
		// The session key is taken from field 14 only when there are more than 14 fields;
		// otherwise it is set to null, so a key from an earlier entry is overwritten.
		if (info.length > 14) {
			Log.d("blog", "获取单条14:" + info[14]);
			AppConfig.setSessionKey(info[14]);
		} else {
			AppConfig.setSessionKey(null);
		}
		AppConfig.setCorpInfo(user);
		return user.getDisplayText();
	}

	/**
	 * 开启线程更新群成员
	 */
	private void loadMembers() {
		// Failures of show are ignored so that loading still starts. Without a network, the dialog
		// is dismissed, a toast is shown, and PollMessageThread runs instead of
		// RefreshMembersThread.
		progressDlg = DialogUtil.createProgressDialog(this, "读取中...",
				"请稍等...");
		try {
			progressDlg.show();
		} catch (Exception err) {

		}
		if (NetworkUtil.isNetworkAvailable(MemberActivity.this)) {
			new RefreshMembersThread(MemberActivity.this).start();
		} else {
			if (progressDlg != null) {
				if (progressDlg.isShowing()) {
					try {
						progressDlg.dismiss();
					} catch (Exception err) {

					}
				}
			}
			Toast.makeText(MemberActivity.this, "无网络", Toast.LENGTH_SHORT).show();
			new PollMessageThread(MemberActivity.this).start();
		}
	}

	/**
	 * Counterpart of hideDialog: setting mShowing back to true lets a later dismiss close the
	 * dialog. A reflection failure is printed and ignored.
	 */
	static void restoreDialog(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为true
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Status 0 starts a FetchMemberListThread. Status 1 is the remote-login warning: while active,
	 * the dialog's button gets the thread through StopThreadListener, and the thread is started
	 * only if loginPending was still set. While inactive the activity finishes. Other values are
	 * ignored.
	 */
	static void handleStatus(MemberActivity activity, int status) {
		switch (status) {
		case 0:
			new FetchMemberListThread(activity).start();
			break;
		case 1:
			if (activity.active) {
				Thread thread = new TimeoutThread2(activity);
				activity.dialogBuilder = new AlertDialog.Builder(activity);
				activity.dialogBuilder.setIcon(R.drawable.icon);
				activity.dialogBuilder.setTitle("异地登陆");
				activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
				activity.dialogBuilder.setPositiveButton("确定",
						new StopThreadListener(activity, thread));
				AlertDialog dialog = activity.dialogBuilder.create();
				if (activity.loginPending) {
					activity.loginPending = false;
					thread.start();
				}
				dialog.show();
				hideDialog(dialog);
				break;
			}
			Log.d("error", "member");
			activity.finish();
			break;
		default:
			break;
		}
	}

	static void togglePopup(MemberActivity activity, View anchor) {
		// Opening reloads cachedMessages and posts an unread-count update before inflating a fresh
		// layout; an error while loading is logged and the popup still opens.
		if (activity.popupPending) {
			Log.d("TAG", "1");
			try {
				activity.cachedMessages = ReceiveMessage.loadMembersList("0",
						"0", "0", activity);
				activity.handler.post(new UpdateUnreadCountAltRunnable(activity));
			} catch (Exception e) {
				logError("Chat4", e);
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.pop, null);
			// The list adapter and cancel button are wired, and popupPending cleared, only when no
			// popup exists yet. The PopupWindow itself is rebuilt on every open.
			if (activity.popup == null) {
				activity.popupPending = false;
				activity.popList = (ListView) popView
						.findViewById(R.id.pop_list);
				activity.popCancelButton = (Button) popView
						.findViewById(R.id.pop_cancel);
				activity.popCancelButton
						.setOnClickListener(new PopupActionListener(activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter = new MessageListAdapter(activity, activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			int height = activity.getWindowManager().getDefaultDisplay()
					.getHeight();
			// Full screen width and 70% of the height, e.g. a height of 800 px gives (int)(800 *
			// 0.7) = 560.
			activity.popup = new PopupWindow(popView, width,
					(int) (height * 0.7));
			activity.popup.setFocusable(true);
			activity.popup.setOutsideTouchable(true);
			activity.popup.setOnDismissListener(new PopupDismissListener2(
					activity));
			activity.popup.update();
			activity.popup.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else {
			// Closing dismisses the popup and drops the reference, so the next open builds a new
			// window.
			Log.d("TAG", "2");
			if (activity.popup != null) {
				activity.popup.dismiss();
				activity.popup = null;
			}
		}
	}

	static void saveBlogInfo(MemberActivity activity, String[] info) {
		// Needs at least three fields, since fields 0 to 2 are read before commit. Field 1 becomes
		// the category and field 2 the domain. Field 3, or " " when it is absent, becomes the unit
		// name.
		SharedPreferences.Editor editor = activity.getApplicationContext()
				.getSharedPreferences("wy_" + AppConfig.getUserId(),
						Context.MODE_PRIVATE).edit();
		editor.putString("wy_id", info[0]);
		editor.putString("wy_vest", info[1]);
		editor.putString("wy_sex", info[2]);
		Log.d("blog", "头像2:" + AppConfig.getHeadText());
		if (info.length >= 4) {
			editor.putString("wy_paper", info[3]);
			AppConfig.setUnitName(info[3]);
		} else {
			editor.putString("wy_paper", " ");
			AppConfig.setUnitName(" ");
		}
		AppConfig.setDomain(info[2]);
		AppConfig.setCategory(info[1]);
		editor.commit();
		// A "modblogger" submit of the encoded background path is sent when field 4 is absent or
		// differs from the current head text; errors are only logged.
		if (info.length > 4) {
			if (!info[4].equals(AppConfig.getHeadText())) {
				Log.d("blog", "修改head");
				try {
					ServerApi.submitBlog("modblogger", AppConfig.getCategory(),
							"&paper=" + CodeCipher.encode(AppConfig.getBgPath()),
							activity.getApplicationContext());
				} catch (Exception e) {
					Log.e("blog", "err", e);
				}
			}
		} else {
			try {
				ServerApi.submitBlog("modblogger", AppConfig.getCategory(),
						"&paper=" + CodeCipher.encode(AppConfig.getBgPath()),
						activity.getApplicationContext());
			} catch (Exception e) {
				Log.e("blog", "err", e);
			}
		}
	}

	static String buildMemberInfoOf(MemberActivity activity, String[] info) {
		return activity.buildMemberInfo(info);
	}

	/**
	 * The field is looked up on the dialog class's direct superclass, so this only works when that
	 * class declares mShowing. Failures are printed and ignored.
	 */
	static void hideDialog(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为false
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void removeMessagesFrom(MemberActivity activity, String sender) {
		// The key scan compares with equals and keeps the last match. When no list exists for the
		// group, nothing is removed and the notification stays.
		Map messageMap = ReceiveMessage.messageMap;
		List messages = null;
		for (String key : (Set<String>) messageMap.keySet()) {
			if (key.equals(activity.groupName)) {
				messages = (List) messageMap.get(key);
			}
		}
		if (messages != null) {
			// Matches are collected first and removed together, because removing while iterating
			// the list would throw ConcurrentModificationException.
			List removed = new ArrayList();
			for (GroupMessage message : (List<GroupMessage>) messages) {
				if (sender.equals(message.getSender())) {
					removed.add(message);
				}
			}
			messages.removeAll(removed);
			((NotificationManager) activity
					.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(2);
		}
	}

	/**
	 * Appends a timestamped line to Main.txt in the log directory, then reports the error to the
	 * server and logs the decoded reply. Both steps share one try, so a failed file write also
	 * skips the report. The file is closed in finally.
	 */
	static void logError(String message, Exception e) {
		Log.d("error", message + ":" + e.toString());
		File errorLog = new File(StoragePaths.getLogDir() + "/Main.txt");
		RandomAccessFile errorLogstream = null;
		try {
			errorLogstream = new RandomAccessFile(errorLog,
					"rw");
			errorLogstream.seek(errorLogstream.length());
			// writeChars writes two bytes per character, big-endian, so the log is not single-byte
			// text.
			errorLogstream.writeChars("\n"
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
							.format(new Date()) + ":" + message + ":"
					+ e.toString());
			String res = CodeCipher.decode(ServerApi.reportError(message + ":"
					+ e.toString()));
			Log.d("error", res);
		} catch (Exception e2) {
			e2.printStackTrace();
		} finally {
			if (errorLogstream != null) {
				try {
					errorLogstream.close();
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			}
		}
	}

	/**
	 * 将网络上的人员列表信息读取后显示在列表中
	 */
	final boolean parseGroupData() {
		// Expected reply form, e.g. "x|a],b$$c$$d$$e$$u1,u2$$g1,g2": the second '|' field gives
		// six segments, with online "a],b" split on "]," into "a" and "b", managers "u1,u2", and
		// groups "g1,g2".
		if (AppConfig.getChannelName() != null) {
			resultText = AppConfig.getChannelName().trim();
		} else {
			resultText = "ERROR|003";
		}
		// The escaped pattern is "\\|", which splits on a literal '|' rather than treating it as
		// regex alternation.
		String[] re = resultText.split("\\" + "|");
		Log.d("TAG",resultText);
		if (resultText.startsWith("ERROR")) {
			Toast.makeText(MemberActivity.this, "连接超时", Toast.LENGTH_SHORT)
					.show();
			return false;
		} else if (resultText.equals("timeout")) {
			Toast.makeText(MemberActivity.this, "连接超时", Toast.LENGTH_SHORT)
					.show();
			return false;
		} else {
			try {
				members = re[1].replace('$', '#').split("##");
				Log.d("TAG", "members长:" + members.length);
				for (String s : members) {
					dataList.add(s);
				}
				// Padding with "0" keeps indexes 0 to 5 valid for replies with fewer segments.
				if (dataList.size() < 6) {
					for (int i = dataList.size(); i < 6; i++) {
						dataList.add("0");
					}
				}
				onlineMembers = ((String) dataList.get(0)).split("],");
				hiddenMembers = ((String) dataList.get(1)).split("],");
				busyMembers = ((String) dataList.get(2)).split("],");
				offlineMembers = ((String) dataList.get(3)).split("],");
				try {
					managerIds = ((String) dataList.get(4)).split(",");
				} catch (Exception e) {

				}
				if (managerIds != null) {
					for (String s : managerIds) {
						Log.d("T", "guan:" + s);
						if (s.equals(AppConfig.getUserId())) {
							isManager = true;
							break;
						}
					}
				} else {
					isManager = false;
				}
				// The UI handler was created with the activity, so the posted runnable runs on the
				// main thread. Which one is posted depends on memberFlag and isManager.
				if (memberFlag) {
					if (!isManager) {
						handler.post(new HideProgressRunnable(this));
					} else {
						handler.post(new ShowProgressRunnable(this));
					}
				} else {
					handler.post(new HideProgressAltRunnable(this));
				}
				Log.d("test", "0:" + resultText);
				String tmpString = "";
				try {
					// Group names come from the sixth "$$" segment of the raw text. When it is
					// missing, tmpString stays "", and "".split(",") gives one empty entry.
					tmpString = resultText.split("\\|")[1].split("\\$\\$")[5];
					Log.d("test", "1:" + tmpString);
				} catch (Exception e) {

				}
				groupMembers = tmpString.split(",");
				return true;
			} catch (Exception e) {
				Log.e("error", "错误:", e);
				Log.e("error", "re长:" + re.length);
				Log.e("error", "result:" + resultText);
				return false;
			}
		}
	}

	final void notifyService() {
		// Sends only while messengerEnabled and once the service is bound (the first list can
		// arrive before the binding); a RemoteException is printed and ignored.
		if (ReceiveMessage.messengerEnabled && serviceMessenger != null) {
			try {
				Message message = Message.obtain(null, 30, 0, 0);
				serviceMessenger.send(message);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	static void clearPopAdapter(MemberActivity activity) {
		activity.popAdapter = null;
	}

	static void clearPopup(MemberActivity activity) {
		activity.popup = null;
	}

	private Runnable reloadRunnable = new NotifyAdapterRunnable(this);
	Handler uiHandler = new Handler();
	/**
	 * Installed on memberList by bindListListeners.
	 */
	View.OnCreateContextMenuListener contextMenuListener = new MemberContextMenuListener(
			this);

	@SuppressWarnings("unchecked")
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo itemInfo = (AdapterContextMenuInfo) item
				.getMenuInfo();
		TextView nameSelected = (TextView) itemInfo.targetView
				.findViewById(R.id.memberName);
		nameSelected.getText().toString();

		if (memberFlag) {
			selectedName = (String) memberList.getItemAtPosition(itemInfo.position);
			Log.d("TAG","name:"+selectedName);
		} else {
			selectedName = StringSlices.substringBefore(
					(String) memberList.getItemAtPosition(itemInfo.position),
					"{");
			Log.d("TAG","name:"+selectedName);
		}
		switch (item.getItemId()) {
		case 0:
			// Item 0 deletes the stored messages for the selected member or group.
			MessageStore db = new MessageStore(this);
			if (memberFlag) {
				db.open();
				// 删除该人的所有消息
				db.deleteGroupMessages(AppConfig.getUserId(), groupName,
						selectedName.substring(0, 11));
				db.close();
				Toast.makeText(this, "私聊记录已从数据库清空", Toast.LENGTH_SHORT).show();
			} else {
				db.open();
				db.deleteGroupMessagesByMgroup(AppConfig.getUserId(), groupName,
						selectedName);
				db.close();
				Toast.makeText(this, "组聊记录已从数据库清空", Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:// 删除
			// Item 1 removes the member at this position on a worker thread in member mode. In
			// group mode it queries the group unless the name contains "会议组".
			int index = itemInfo.position;
			if (memberFlag) {// 管理删除成员
				progressDialog = DialogUtil.createProgressDialog(
						MemberActivity.this, "读取中...", "请稍等...");
				try {
					progressDialog.show();
				} catch (Exception err) {

				}
				new DeleteMemberThread(MemberActivity.this, index).start();
			} else {
				if (selectedName.indexOf("会议组") == -1) {
					new QueryGroupThread(MemberActivity.this).start();
				} else {
					Toast.makeText(getApplicationContext(), "会议组不能添加成员",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 2:
			SharedPreferences sharePreferences = getApplicationContext()
					.getSharedPreferences(selectedName + "_"
							+ AppConfig.getUserId(), Context.MODE_PRIVATE);
			String kf = sharePreferences.getString("type", "0");
			Log.d("TAG", "can:" + kf);
			// Leaving is allowed unless the name contains "会议组" and that group's meeting (its
			// "type", as the chat keeps it) is not "over".
			if (selectedName.indexOf("会议组") == -1 || kf.equals("over")) {
				progressDialog = DialogUtil.createProgressDialog(
						MemberActivity.this, "读取中...", "请稍等...");
				try {
					progressDialog.show();
				} catch (Exception err) {

				}
				new ApplyJoinThread(MemberActivity.this).start();
			} else {
				Toast.makeText(getApplicationContext(), "会议期间不允许退出本组",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			// Item 3 fetches the member's information on a worker thread, in member mode only.
			if (memberFlag) {
				infoDialog = DialogUtil.createProgressDialog(MemberActivity.this,
						"获取信息", "正在获取信息,请稍后...");
				try {
					infoDialog.show();
				} catch (Exception err) {

				}
				new QuickGetThread(MemberActivity.this).start();
			}
			break;
		case 4:
			// Item 4 dials the member. The toast runnable is posted both when the target is the
			// user and in group mode.
			if (memberFlag
					&& !selectedName.substring(0, 11).equals(
							AppConfig.getUserId())) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:"
						+ selectedName.substring(0, 11)));
				startActivity(intent);
			} else {
				uiHandler.post(new ShowSelfCallToastRunnable(this));
			}
			break;
		case 5:
			// Item 5 opens an SMS to the member; item 6 opens the offline-file screen for any
			// member except the user.
			if (memberFlag) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.SENDTO");
				intent.setData(Uri.parse("smsto:"
						+ selectedName.substring(0, 11)));
				startActivity(intent);
			}
			break;
		case 6:
			if (memberFlag) {
				if (!selectedName.substring(0, 11).equals(
						AppConfig.getUserId())) {
					Intent kt = new Intent(getApplicationContext(),
							offlinefileActivity.class);
					kt.putExtra("team", groupName);
					kt.putExtra("name", selectedName);
					startActivity(kt);
				} else {
					uiHandler.post(new ShowSelfCallToastRunnable(this));
				}
			}
			break;
		}

		return super.onContextItemSelected(item);
	}

	/**
	 * Attached to the back button; it only finishes the activity.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		public void onClick(View v) {
			finish();
		}
	};
	/**
	 * Set false when the intent carries any "clickable" string extra.
	 */
	boolean clickable = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member);
		// The service is bound first, so the connection can supply serviceMessenger; notifyService
		// sends nothing until it is set.
		id = new Intent(this, ReceiveMessage.class);
		bindService(id, conn, Context.BIND_AUTO_CREATE);

		memberList = (ListView) findViewById(R.id.member_list);
		backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		tipView = (TextView) findViewById(R.id.member_tip);
		titleView = (TextView) findViewById(R.id.header_title);
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		underLayout = (RelativeLayout) findViewById(R.id.member_under);
		nameInput = (EditText) findViewById(R.id.guan_ming);
		phoneInput = (EditText) findViewById(R.id.guan_phone);
		uploadButton = (Button) findViewById(R.id.guan_up);
		RelativeLayout linkLayout = (RelativeLayout) findViewById(R.id.main_titleclay);
		Button burnButton = (Button) findViewById(R.id.title_cimg);
		comeView = (TextView) this.findViewById(R.id.title_come);
		burnButton.setOnClickListener(new ActionClickListener(this));
		linkLayout.setOnClickListener(new SecondActionClickListener(this));
		AppConfig.applyVipBackground((ImageView) findViewById(R.id.main_list_logo));
		dataList = new ArrayList();
		// The extras must be present, or this throws. A missing KEY_MemFlag reads as false and
		// selects group mode.
		Bundle bl = this.getIntent().getExtras();
		groupName = bl.getString("KEY_GroupName");
		memberFlag = bl.getBoolean("KEY_MemFlag");
		if (bl.getString("clickable") != null) {
			clickable = false;
		}
		statusText = resolveMember(groupName);
		if (memberFlag) {
			tipView.setText("群成员列表");
		} else {
			tipView.setText("临时组列表");
		}
		titleView.setText(groupName);
		try {
			loadMembers();
		} catch (Exception err) {
			logError("Member2", err);
		}
		// 新建一个消息更新广播的接收器
		updateReceiver = new MemberStatusReceiver(this);
		IntentFilter intentF = new IntentFilter();
		intentF.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(updateReceiver, intentF);
		uploadButton.setOnClickListener(new AddMemberClickListener(this));
		ReceiveMessage.openActivities.put("member", this);
		onAttachedToWindow();
	}

	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("member");
		Log.i("onDestroy", "1");
		try {
			// Both calls share one try, so an exception from unregisterReceiver skips
			// unbindService and is logged as Member7.
			unregisterReceiver(updateReceiver);
			unbindService(this.conn);
		} catch (Exception err) {
			logError("Member7", err);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home exits every tracked activity, then normal key handling continues.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(MemberActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("onPause", "1");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Member mode only refreshes the adapter, and a null listAdapter is caught and logged.
		// Group mode reloads from the server.
		if (memberFlag) {
			try {
				listAdapter.notifyDataSetChanged();
			} catch (Exception err) {
				logError("Member6", err);
			}
		} else {
			loadMembers();
		}
		Log.i("onRestart", "1");
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.i("onResume", "1");
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		active = true;
		try {
			// Reloads the last login row into AppConfig with the same column mapping as
			// resolveMember. Any failure is logged and leaves the connection icon unchanged.
			LoginStore db = new LoginStore(this);
			db.open();
			Cursor loginInfo = db.queryAll();
			startManagingCursor(loginInfo);
			// 读取当前登录信息
			if (loginInfo.moveToLast()) {
				AppConfig.setSysAddress(loginInfo.getString(0));
				AppConfig.setUserRole(CodeCipher.encodeOrNull(loginInfo.getString(1)));
				AppConfig.setUserId(loginInfo.getString(1));
				AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(loginInfo
						.getString(2)));
				AppConfig.setProvince(loginInfo.getString(2));
				AppConfig.setBgPath(loginInfo.getString(3));
				AppConfig.setCity(loginInfo.getString(4));
				AppConfig.setIdenCode(loginInfo.getString(5));
				AppConfig.setIdenArray(loginInfo.getString(6));
				AppConfig.setNickname(loginInfo.getString(8));
				AppConfig.setEmail(loginInfo.getString(9));
				AppConfig.setHeadText(loginInfo.getString(10));
			}
			AppConfig.loadAccount(this);
			stopManagingCursor(loginInfo);
			loginInfo.close();// 关闭数据库
			db.close();

			AppConfig.setAccountName(getString(R.string.getHMemberList));
			// Icon by failure count: 0 → connect_2, 3–9 → connect_1, 10 and up → connect_0, and
			// 1–2 or negative → connect_2.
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
			Log.e("error", "err", e);
		}

		// Posting defers the unread-count update until after onStart returns.
		new Handler().post(new UpdateUnreadCountRunnable(this));

		Log.i("onStart", "1");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("onStop", "1");
		// Cleared so that a later remote-login status finishes the activity instead of showing a
		// dialog.
		active = false;
	}

}
