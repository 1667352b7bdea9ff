package cn.valvara.gartador.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;

import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.db.PublicDbHelper;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.model.AudioMessageRecord;
import cn.valvara.gartador.model.ChatMessage2;
import cn.valvara.gartador.model.FileTarget;
import cn.valvara.gartador.model.GroupMessage;
import cn.valvara.gartador.model.QueueItem;
import cn.valvara.gartador.model.TitlePair;
import cn.valvara.gartador.model.UploadTask;
import cn.valvara.gartador.model.WeatherInfo;
import cn.valvara.gartador.net.FileUploader;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The background service. Screens bind it and send it numbered messages (MessageHandler); it
 * polls the server for new messages every few seconds, stores them in the messages table, keeps
 * the unread ones in messageMap and pendingMessages, posts notification 2 and broadcasts
 * "com.android.flypigeon.hasMsgUpdated" with "err" = OK (new data), connect, timeout, dw (no
 * connection) or ERROR (the account is logged in elsewhere).
 *
 * Poll reply (decoded): "OK|seq|record$$record...", record fields "~~": kind, team, sender
 * phone, sender name, temporary group ("0" for none), message type, content, time; kind is the
 * unread-popup code: 1 team, 2 single, 3 temporary group, 4 customer service, 5 notice, 6
 * business, 7 workflow (then sender phone = flow id, name = title, group = flow type, content =
 * info; 5: name = title, group = link, type = news type). A ninth field, when there, is the
 * image info of the send: an offline file (type 5) names itself there as "file,url,...".
 * "ERROR|002" means logged in elsewhere; another refusal (a poll sent with the password that was
 * just changed) counts as a failed poll.
 */
public class ReceiveMessage extends Service {

	// One-shot guards of MessageHandler: cleared when a worker starts, set back when it ends.
	public static boolean idleFlag = true;
	public static boolean loginFlag = true;
	public static boolean cacheFlag = true;
	public static boolean mediaFlag = true;
	public static boolean reconnectFlag = true;
	public static boolean retryFlag = true;
	public static boolean wifiUploadFlag = true;
	public static boolean dialogFlag = true;
	public static boolean rangeFlag = true;
	public static boolean checkFlag = true;
	public static boolean popupFlag = true;
	public static boolean exitFlag = true;
	public static boolean crashFlag = true;
	public static boolean pushFlag = true;
	public static boolean refreshFlag = true;
	public static boolean backgroundTaskFlag = true;
	public static boolean messengerEnabled = true;
	public static boolean downloadDone = true;
	// Offline file upload may go on (the stop button clears it).
	public static boolean groupFlag = true;

	public static boolean rawMode = false;
	public static boolean isServiceStaff = false;
	public static int chatMode = 1;
	public static int failCount = 0;
	public static int unreadCount = 0;
	// Unread company notices (popup kind "5"); publicActivity resets it.
	public static int pendingCount = 0;
	public static int lastSelection = -1;
	public static String cityName = "";
	public static String unpublishedLabel = "未播放";

	public static MessageStore dbHelper;
	public static UploadTask userInfo;
	public static UploadTask partnerInfo;

	public static Map<String, Activity> openActivities = new HashMap<String, Activity>();
	public static Map<String, ChatMessage2> readStates = new HashMap<String, ChatMessage2>();
	public static Map<String, ChatMessage2> beaconStates = new HashMap<String, ChatMessage2>();
	public static Map<String, AudioMessageRecord> deliveredMessages = new HashMap<String, AudioMessageRecord>();
	public static Map<String, String> talkStates = new HashMap<String, String>();
	// Unread messages by team; a GroupMessage's sender is the conversation key (phone, "1" for
	// the whole team, or the temporary group name).
	public static Map<String, List<GroupMessage>> messageMap = new HashMap<String, List<GroupMessage>>();
	public static Map onlineMembers = new HashMap();
	public static Map mcGroupMembers = new HashMap();
	public static Map groupMembers = new HashMap();

	public static ArrayList messages = new ArrayList();
	public static ArrayList groupMessages = new ArrayList();
	public static ArrayList noticeMessages = new ArrayList();
	public static ArrayList unreadMessages = new ArrayList();
	// Workflow notices not opened yet (popup kind "7").
	public static ArrayList<QueueItem> pendingMessages = new ArrayList<QueueItem>();
	// Head pictures to fetch. Screens add on the main thread while PicUploadThread removes.
	public static List<String> upgradeMessages = java.util.Collections.synchronizedList(new ArrayList<String>());
	public static ArrayList<String> statusMessages = new ArrayList<String>();
	public static ArrayList<String> pilotMessages = new ArrayList<String>();
	public static ArrayList<String> reportMessages = new ArrayList<String>();
	public static ArrayList<String> askMessages = new ArrayList<String>();
	public static ArrayList<TitlePair> errorMessages = new ArrayList<TitlePair>();
	public static ArrayList<TitlePair> pubMessages = new ArrayList<TitlePair>();
	public static ArrayList<TitlePair> rushMessages = new ArrayList<TitlePair>();
	public static ArrayList<TitlePair> jyMessages = new ArrayList<TitlePair>();
	public static ArrayList<TitlePair> mailMessages = new ArrayList<TitlePair>();
	public static ArrayList<TitlePair> newsMessages = new ArrayList<TitlePair>();
	public static ArrayList<TitlePair> timerMessages = new ArrayList<TitlePair>();
	public static ArrayList<TitlePair> scanMessages = new ArrayList<TitlePair>();
	public static ArrayList<TitlePair> meetingMessages = new ArrayList<TitlePair>();
	public static ArrayList<WeatherInfo> overMessages = new ArrayList<WeatherInfo>();
	public static ArrayList<FileTarget> weatherMessages = new ArrayList<FileTarget>();
	public static ArrayList<FileTarget> masterOffMessages = new ArrayList<FileTarget>();
	public static ArrayList<UploadTask> audioMessages = new ArrayList<UploadTask>();

	// Display names of the senders seen in polls, by conversation key.
	private static Map<String, String> senderNames = new HashMap<String, String>();

	final Handler handler = new Handler(Looper.getMainLooper());
	String alertText = "";
	private Messenger messenger;
	private boolean stopped = false;
	private boolean polling = false;
	private static final long POLL_INTERVAL = 5000L;

	private final Runnable pollTask = new Runnable() {
		public void run() {
			if (stopped)
				return;
			try {
				messenger.send(android.os.Message.obtain(null, 40));
			} catch (Exception e) {
				logServiceError("Service3", e);
			}
			handler.postDelayed(this, POLL_INTERVAL);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		messenger = new Messenger(new MessageHandler(this));
		dbHelper = new MessageStore(this);
		dbHelper.open();
		handler.post(pollTask);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		stopped = true;
		handler.removeCallbacks(pollTask);
		super.onDestroy();
	}

	/**
	 * Starts one poll off the main thread unless one is still running; then hands queued text
	 * (readStates) and voice (deliveredMessages) to their senders.
	 */
	final void checkMessages() {
		if (polling || stopped)
			return;
		polling = true;
		new Thread() {
			public void run() {
				try {
					pollMessages();
				} finally {
					polling = false;
				}
			}
		}.start();
		try {
			if (readStates.size() > 0 && exitFlag)
				messenger.send(android.os.Message.obtain(null, 20));
			if (deliveredMessages.size() > 0 && crashFlag)
				messenger.send(android.os.Message.obtain(null, 10));
		} catch (Exception e) {
			logServiceError("Service4", e);
		}
	}

	/**
	 * One poll: asks for messages after the last sequence number, stores them and broadcasts the
	 * outcome. Returns the "err" value broadcast.
	 */
	final String pollMessages() {
		Context context = getApplicationContext();
		SharedPreferences prefs = context.getSharedPreferences("msgseq_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		String seq = prefs.getString("seq", "0");
		String err;
		try {
			String reply = ServerApi.fetchNewMessages("s3", seq, context);
			reply = reply == null ? "timeout" : CodeCipher.decode(reply);
			Log.d("rmlog", "poll:" + reply);
			if (reply.startsWith("OK")) {
				failCount = 0;
				String[] parts = reply.split("\\|");
				int count = 0;
				if (parts.length > 2 && parts[2].length() > 0) {
					for (String record : parts[2].split("\\$\\$")) {
						if (storeMessage(record.split("~~", -1)))
							count++;
					}
				}
				if (parts.length > 1 && parts[1].length() > 0)
					prefs.edit().putString("seq", parts[1]).commit();
				if (count > 0) {
					unreadCount += count;
					postNotification(count);
					err = "OK";
				} else
					err = "connect";
			} else if (reply.startsWith("ERROR|002")) {
				err = "ERROR";
			} else {
				failCount++;
				err = failCount > 9 ? "dw" : failCount > 2 ? "timeout" : "connect";
			}
		} catch (Exception e) {
			logServiceError("Service5", e);
			failCount++;
			err = failCount > 9 ? "dw" : "timeout";
		}
		// the traffic that the requests counted (AppConfig.addTraffic), where the traffic screen reads it
		context.getSharedPreferences("GPRS", Context.MODE_PRIVATE).edit().putFloat("GPRSUSE", AppConfig.getMobileTraffic()).commit();
		context.getSharedPreferences("WIFI", Context.MODE_PRIVATE).edit().putFloat("WIFIUSE", AppConfig.getWifiTraffic()).commit();
		Intent intent = new Intent();
		intent.setAction("com.android.flypigeon.hasMsgUpdated");
		intent.putExtra("err", err);
		sendBroadcast(intent);
		return err;
	}

	/** Stores one poll record and adds it to the unread state; false when it is malformed. */
	private boolean storeMessage(String[] f) {
		if (f.length < 8)
			return false;
		String kind = f[0], team = f[1], phone = f[2], name = f[3], group = f[4];
		String type = f[5], content = f[6], time = f[7], msg = content;
		if (type.equals("5") && f.length > 8) {
			String[] info = f[8].split(",");
			content = info[0];
			msg = info.length > 1 ? info[1] : content;
		}
		String id = UUID.randomUUID().toString();
		if (dbHelper == null) {
			dbHelper = new MessageStore(this);
			dbHelper.open();
		}
		if (kind.equals("5")) {
			PublicDbHelper news = new PublicDbHelper(this);
			news.insertMessage(name, content, time, type, group);
			news.close();
			if (group.length() > 1) {
				// its picture, voice or video: not downloaded yet (publicActivity and publicimgActivity look it up)
				NetImageStore files = new NetImageStore(this);
				files.open();
				files.insertNotDownloaded(group);
				files.close();
			}
			pendingCount++;
			return true;
		}
		if (kind.equals("7")) {
			pendingMessages.add(new QueueItem(phone, name, group, content));
			return true;
		}
		String key;
		if (kind.equals("1")) {
			dbHelper.insertBusinessMessageWithGroupPerson(content, phone + "(" + name + ")", team, name, type, "1",
					msg, 0L, time, "0", id, 0, "");
			key = "1";
		} else if (kind.equals("3")) {
			dbHelper.insertGroupMessageWithMgroup(content, phone + "(" + name + ")", team, name, type, group, "1",
					msg, 0L, time, "0", id, 0, "");
			key = group;
		} else if (kind.equals("4")) {
			team = "JustForSystem";
			dbHelper.insertSystemMessage(content, phone + "(" + name + ")", phone, type, "1", msg, 0L, time, "0",
					id, 0, "");
			key = phone;
		} else if (kind.equals("6")) {
			team = "business";
			dbHelper.insertBusinessMessage(content, phone + "(" + name + ")", phone, type, "1", msg, 0L, time,
					"0", id, 0, "");
			key = phone;
		} else {
			dbHelper.insertGroupMessage(content, phone + "(" + name + ")", team, phone, type, "1", msg, 0L,
					time, "0", id, 0, "");
			key = phone;
		}
		synchronized (messageMap) {
			List<GroupMessage> list = messageMap.get(team);
			if (list == null) {
				list = new ArrayList<GroupMessage>();
				messageMap.put(team, list);
			}
			list.add(new GroupMessage(key, content));
			senderNames.put(team + "/" + key, kind + "/" + name);
		}
		return true;
	}

	private void postNotification(int count) {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent();
		intent.setClassName(this, "cn.valvara.gartador.main.MCActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel("msg", "消息", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, "msg");
		} else
			builder = new Notification.Builder(this);
		builder.setSmallIcon(R.drawable.icon).setContentTitle("新消息")
				.setContentText("来了" + count + "条信息").setContentIntent(pi).setAutoCancel(true);
		nm.notify(2, builder.build());
	}

	/**
	 * The unread-popup entries: one ChatMessage per conversation (nick = team, type = count,
	 * time = kind), then notices and workflow notices. The three strings are not used.
	 */
	public static ArrayList loadMembersList(String a, String b, String c, Context context) {
		ArrayList<ChatMessage> result = new ArrayList<ChatMessage>();
		synchronized (messageMap) {
			for (String team : messageMap.keySet()) {
				Map<String, Integer> counts = new java.util.LinkedHashMap<String, Integer>();
				for (GroupMessage m : messageMap.get(team)) {
					Integer n = counts.get(m.getSender());
					counts.put(m.getSender(), n == null ? 1 : n + 1);
				}
				for (String key : counts.keySet()) {
					String info = senderNames.get(team + "/" + key);
					String kind = info == null ? "2" : info.substring(0, info.indexOf("/"));
					String name = info == null ? key : info.substring(info.indexOf("/") + 1);
					String content = kind.equals("1") || kind.equals("3") ? key : key + "(" + name + ")";
					result.add(new ChatMessage(team, content, counts.get(key), kind));
				}
			}
		}
		if (pendingCount > 0)
			result.add(new ChatMessage("公告", "", pendingCount, "5"));
		for (QueueItem q : new ArrayList<QueueItem>(pendingMessages)) {
			ChatMessage m = new ChatMessage("WF_" + q.getId(), q.getTitle(), 1, "7");
			m.setDetail(q);
			result.add(m);
		}
		return result;
	}

	/** Drops a conversation's unread messages once it is opened: key as storeMessage keeps them. */
	public static void markRead(String team, String key) {
		synchronized (messageMap) {
			List<GroupMessage> list = messageMap.get(team);
			if (list != null)
				list.removeIf(m -> m.getSender().equals(key));
		}
	}

	/** Drops a workflow notice once it is opened. */
	public static void removeFromPending(String id) {
		for (QueueItem q : new ArrayList<QueueItem>(pendingMessages)) {
			if (q.getId().equals(id))
				pendingMessages.remove(q);
		}
	}

	/** Finishes every registered screen except the caller, which goes on to the home screen. */
	public static void exitAllActivities(Activity activity) {
		for (Activity a : new ArrayList<Activity>(openActivities.values())) {
			if (a != activity)
				a.finish();
		}
		openActivities.clear();
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(home);
	}

	/** Called when a map or address screen closes: nothing is held for it here. */
	public static void closeAddressActivity() {
		Log.d("rmlog", "address closed");
	}

	public static byte[] readFileBytes(File file) {
		try {
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return new byte[0];
		}
	}

	/** Null when the bytes are no image. */
	public static Bitmap decodeBitmap(byte[] bytes) {
		try {
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}

	public static String currentTimestamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Broadcasts "OK" so open screens reload their lists. */
	public static void notifyMessagesChanged(ReceiveMessage service) {
		Intent intent = new Intent();
		intent.setAction("com.android.flypigeon.hasMsgUpdated");
		intent.putExtra("err", "OK");
		service.sendBroadcast(intent);
	}

	/** Makes the next 120 message start the background download again. */
	public static void retryFailedDownloads(ReceiveMessage service) {
		try {
			service.messenger.send(android.os.Message.obtain(null, 120));
		} catch (Exception e) {
			service.logServiceError("Service6", e);
		}
	}

	/** The extension of the file to upload, e.g. "amr". */
	public static String prepareUpload(String path) {
		int dot = path.lastIndexOf(".");
		return dot == -1 ? "" : path.substring(dot + 1);
	}

	/**
	 * Uploads a voice or media file of a chat and sends its URL as the message. Returns "OK",
	 * "timeout" or "ERROR".
	 */
	public static String uploadFileAndReport(String account, String subject, String target,
			String path, String ext, Context context, String remark) {
		try {
			UploadTask task = new UploadTask(new File(path), new File(path).getName(), account, ext, null, null);
			String url = FileUploader.uploadImMedia(task, path, null, AppConfig.getLockMessage(),
					subject, ext, AppConfig.getDeviceId());
			if (url == null || url.startsWith("timeout"))
				return "timeout";
			if (!url.startsWith("OK"))
				return "ERROR";
			String res = dispatchRequest(null, new ChatMessage2(account, subject, target,
					url.split("\\|")[1], currentTimestamp(), "s3"), mediaType(ext));
			return res.startsWith("OK") ? "OK" : res.equals("timeout") ? "timeout" : "ERROR";
		} catch (Exception e) {
			Log.e("rmlog", "upload", e);
			return "ERROR";
		}
	}

	/**
	 * Sends one queued text: sender = team, receiver = phone ("1" for the team), group = the
	 * temporary group ("0" for none). Returns the decoded reply, or "timeout".
	 */
	public static String dispatchRequest(ReceiveMessage service, ChatMessage2 m) {
		return dispatchRequest(service, m, "0");
	}

	/** The chat's message type of an uploaded file by its extension: 2 picture, 3 voice, 4 video. */
	static String mediaType(String ext) {
		ext = ext.toLowerCase();
		return ext.equals("amr") ? "3" : ext.equals("mp4") || ext.equals("3gp") ? "4" : "2";
	}

	/** As above with the message type (0 text, else mediaType) in the sends that carry one. */
	static String dispatchRequest(ReceiveMessage service, ChatMessage2 m, String type) {
		String res;
		try {
			String team = m.getSender();
			String to = m.getReceiver();
			String group = m.getGroupId();
			if (team.equals("JustForSystem"))
				res = ServerApi.sendCustomMessage(to, m.getText(), team, type);
			else if (team.equals("business"))
				res = ServerApi.sendBusinessMessage(to, m.getText(), m.getTime());
			else if (to.length() < 2 && group.length() > 1)
				res = ServerApi.sendGroupMessage(team, m.getText(), group, type, m.getChannel());
			else if (to.length() < 2)
				res = ServerApi.sendTeamMessage(team, m.getText(), to, m.getTime(), m.getChannel());
			else
				res = ServerApi.sendSingleMessage(to, m.getText(), team, type, m.getTime(), m.getChannel());
			res = res == null ? "timeout" : CodeCipher.decode(res);
		} catch (Exception e) {
			Log.e("rmlog", "send", e);
			res = "timeout";
		}
		return res;
	}

	/** Writes the weather that WeatherActivity.refreshWeather reads. */
	final void updateWeatherInfo(String city, int img, String today, String now,
			String tomorrow, String afTomorrow, int toImg, int afToImg, String nowhot,
			String nowweather, String wetip, String weday) {
		getApplicationContext().getSharedPreferences("weather", Context.MODE_PRIVATE).edit()
				.putString("city", city).putInt("img", img).putString("today", today)
				.putString("now", now).putString("tomorrow", tomorrow)
				.putString("af_tomorrow", afTomorrow).putInt("to_img", toImg)
				.putInt("afto_img", afToImg).putString("nowhot", nowhot)
				.putString("nowweather", nowweather).putString("wetip", wetip)
				.putString("weday", weday).commit();
	}

	/** Lets message 130 start the background music again. */
	final void restartBackgroundMusic() {
		cacheFlag = true;
		unpublishedLabel = "未播放";
	}

	/** Appends the error to Service.txt in the log folder. */
	final void logServiceError(String where, Exception e) {
		Log.e("error", where, e);
		try {
			RandomAccessFile log = new RandomAccessFile(new File(cn.gartador.chat.StoragePaths
					.getLogDir(), "Service.txt"), "rw");
			log.seek(log.length());
			log.writeChars(currentTimestamp() + " " + where + ":" + e.toString() + "\n");
			log.close();
		} catch (Exception ex) {
		}
	}

	/** Message 180: forgets the cached unread state and lists. */
	final void clearCache() {
		synchronized (messageMap) {
			messageMap.clear();
			senderNames.clear();
		}
		pendingMessages.clear();
		pendingCount = 0;
		unreadCount = 0;
		upgradeMessages.clear();
		overMessages.clear();
	}

	/** After message 190 has shown the lost-item alert once. */
	final void resetAlert() {
		alertText = "";
	}
}
