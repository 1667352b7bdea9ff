package cn.gartador.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.model.ChatEvent;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.DemoHandGuide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * The conversation screen. Started with the bundle KEY_GroupName (team, "JustForSystem" for customer
 * service, "business" for business talk), KEY_Name (title), KEY_Phone (peer phone, or a short value
 * for a group), KEY_Member_group ("0", or the temporary/meeting group) and KEY_team_service.
 * Its helpers in this package do the work; this class holds their shared state.
 */
public class ChatActivity extends Activity {

	static final int CAMERA_REQUEST = 3025;
	static final int GALLERY_REQUEST = 3026;
	static final int VIDEO_REQUEST = 3024;
	static final int COLLECT_REQUEST = 3027;
	static final int SHOW_IMAGE_REQUEST = 3028;
	static final int LOCATION_REQUEST = 3035;
	static final int VIDEO_PICK_REQUEST = 3036;

	String chatId;
	String groupId;
	String groupId2;
	String userName;
	String service;
	String ownerId;
	String adminId;
	String[] adminArray;
	String selectedItem;
	String inputText;
	String captureFileName;
	int tuyaRequestCode = 3029;

	Handler uiHandler;
	Handler mainHandler;
	Runnable updateRunnable;
	Messenger serviceMessenger;
	ChatServiceConnection serviceConnection;
	ChatMessageReceiver messageReceiver;

	MessageStore chatDatabase;
	CollectDbHelper collectDb;
	ChatMenu chatAdapter;
	MessageAdapter messageAdapter;
	MemberAdapter chatNotifier;
	MemberListAdapter memberAdapter;
	DemoHandGuide overlayHelper;
	RelativeLayout demoView;

	List fileItems = new ArrayList();
	List messages = new ArrayList();
	List pendingMessages = new ArrayList();
	List pendingMessages2;
	List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
	List<String> attendeeList;
	List<String> memberDisplayList = new ArrayList<String>();
	int pageSize = 10;
	int messageCount;

	MediaRecorder recorder;
	File audioFile;
	MediaPlayer player;
	MediaPlayer mediaPlayer;
	int mediaDuration;
	Timer refreshTimer;
	TimerTask refreshTask;
	int pressCount;
	long pressDuration;
	long startTime;
	long lastRefreshTime;

	boolean canSend = true;
	boolean filePending = true;
	boolean autoScroll2 = true;
	boolean recordReady = true;
	boolean canPlayAudio = true;
	boolean dialogShowing;
	boolean enabled = true;
	boolean featureEnabled = true;
	boolean imageFeatureOn = true;
	boolean scrollEnabled = true;
	boolean transferIdle = true;
	boolean isSwiping;
	boolean videoPlaying = true;
	boolean isHoldMode = true;
	boolean notFinished = true;
	boolean voiceEnabled = true;
	boolean isReceiving;
	boolean autoRefresh = true;
	boolean uploadFinished = true;
	boolean shouldStartThread = true;

	PopupWindow menuPopup;
	PopupWindow recordPopup;
	PopupWindow popupWindow;
	PopupWindow copyPopup;
	AlertDialog audioDialog;
	AlertDialog musicDialog;
	ProgressDialog downloadDialog;
	AlertDialog popupDialog;

	ListView historyListView;
	ListView chatListView;
	ListView groupListView;
	ListView memberListView;
	EditText inputEditText;
	EditText inputEdit;
	EditText managerPhoneEdit;
	Button sendButton;
	Button backButton;
	Button moreButton;
	Button cancelButton2;
	ImageView avatarView;
	View connectIcon;
	View recordLayout;
	View funcLayout;
	View bottomLayout;
	View footerLayout;
	View albumLayout;
	View headLayout;
	View memberLayout;
	View moodBgLayout;
	View memberLoadingLayout;
	View groupLoadingLayout;
	View memberUnderLayout;
	TextView titleText;
	TextView hintText;
	TextView statusText;
	TextView countText;
	TextView moreText;
	TextView sourceTitle;
	ViewFlipper pageFlipper;
	Button infoButton;
	PowerManager.WakeLock wakeLock;

	int pageIndex;
	// The menu pages (ChatMenuListener reads the name at each button): the media page, then
	// the peer's page, the team's page or the temporary group's page.
	static final String[] MEDIA_PAGE = { "插入表情", "插入图片", "开始照相", "录制视频", "随手涂鸦", "共享位置" };
	static final String[] PEER_PAGE = { "查看日志", "对方信息", "直接通话", "打开收藏", "传送文件", "背景设置" };
	static final String[] TEAM_PAGE = { "打开收藏", "传送文件", "团队设置", "团队共享", "团队风采", "背景设置" };
	static final String[] GROUP_PAGE = { "打开收藏", "组别成员", "修改成员", "组别管理", "退出本组", "背景设置" };
	String[][] currentNames = { MEDIA_PAGE, TEAM_PAGE };

	int[] faceIcons = { R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8,
			R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12, R.drawable.a13, R.drawable.a14, R.drawable.a15, R.drawable.a16,
			R.drawable.a17, R.drawable.a18, R.drawable.a19, R.drawable.a20, R.drawable.a21, R.drawable.a22, R.drawable.a23, R.drawable.a24,
			R.drawable.a25, R.drawable.a26, R.drawable.a27, R.drawable.a28, R.drawable.a29, R.drawable.a30, R.drawable.a31, R.drawable.a32 };
	int[] emojiKeys = faceIcons;
	HashMap<Integer, String> emojiMap = new HashMap<Integer, String>();
	int[] avatarIcons = { R.drawable.m000, R.drawable.m001, R.drawable.m002, R.drawable.m003, R.drawable.m004, R.drawable.m005, R.drawable.m006,
			R.drawable.m007, R.drawable.m008, R.drawable.m009, R.drawable.m010, R.drawable.m011, R.drawable.m012, R.drawable.m013, R.drawable.m014,
			R.drawable.m015, R.drawable.m016, R.drawable.m017, R.drawable.m018, R.drawable.m019, R.drawable.m020, R.drawable.m021, R.drawable.m022,
			R.drawable.m023, R.drawable.m024, R.drawable.m025, R.drawable.m026, R.drawable.m027, R.drawable.m028, R.drawable.m029, R.drawable.m030,
			R.drawable.m031, R.drawable.m032, R.drawable.m033, R.drawable.m034, R.drawable.m035, R.drawable.m036, R.drawable.m037, R.drawable.m038,
			R.drawable.m039, R.drawable.m040, R.drawable.m041, R.drawable.m042, R.drawable.m043, R.drawable.m044, R.drawable.m045, R.drawable.m046,
			R.drawable.m047, R.drawable.m048, R.drawable.m049 };
	String[] musicItems = { "生日快乐", "恭喜发财", "友谊地久天长" };
	String[] musicNames = { "birthday.mp3", "gongxi.mp3", "auld.mp3" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatting);
		Bundle bundle = getIntent().getExtras();
		if (bundle == null)
			bundle = new Bundle();
		chatId = bundle.getString("KEY_GroupName", "");
		userName = bundle.getString("KEY_Name", "");
		groupId = bundle.getString("KEY_Phone", "");
		groupId2 = bundle.getString("KEY_Member_group", "0");
		service = bundle.getString("KEY_team_service", "s3");
		if (groupId2 == null)
			groupId2 = "0";
		if (userName.indexOf("会议组") != -1) {
			// a meeting group is named "<title>会议组<host id>" (member/CreateGroupThread)
			ownerId = userName.substring(userName.indexOf("会议组") + 3);
			adminId = getSharedPreferences(groupId2 + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString("cm", "");
		}
		if (groupId.length() > 2)
			currentNames = new String[][] { MEDIA_PAGE, PEER_PAGE };
		else if (groupId2.length() > 1)
			currentNames = new String[][] { MEDIA_PAGE, GROUP_PAGE };
		String[] emojiNames = { "{汗}", "{哈哈}", "{惊}", "{吐}", "{色}", "{发火}", "{怒}", "{哭}", "{挖鼻孔}", "{喜欢}", "{囧}", "{委屈}", "{雷人}", "{冷}",
				"{可怜}", "{晕}", "{疑问}", "{无语}", "{挨揍}", "{笑脸}", "{龅牙}", "{想要}", "{沉默}", "{睡觉}", "{尴尬}", "{生病}", "{切}", "{流鼻血}",
				"{很乖}", "{酷毙了}", "{见鬼}", "{骷髅}" };
		for (int i = 0; i < faceIcons.length; i++)
			emojiMap.put(Integer.valueOf(faceIcons[i]), emojiNames[i]);

		uiHandler = new RecordHandler(this);
		mainHandler = new Handler();
		updateRunnable = new QueuedMessageRunnable(this);

		titleText = (TextView) findViewById(R.id.chat_title);
		titleText.setText(userName);
		historyListView = (ListView) findViewById(R.id.chat_list);
		inputEditText = (EditText) findViewById(R.id.chat_edit);
		sendButton = (Button) findViewById(R.id.chat_send);
		backButton = (Button) findViewById(R.id.chat_back);
		moreButton = (Button) findViewById(R.id.chat_more);
		moreText = (TextView) findViewById(R.id.chat_moretext);
		cancelButton2 = (Button) findViewById(R.id.chat_unread);
		sourceTitle = (TextView) findViewById(R.id.chat_unreadcount);
		avatarView = (ImageView) findViewById(R.id.chat_head);
		connectIcon = findViewById(R.id.title_connect);
		recordLayout = findViewById(R.id.chat_unreadlay);
		funcLayout = findViewById(R.id.chat_func);
		bottomLayout = findViewById(R.id.chat_bottom);
		footerLayout = findViewById(R.id.chat_album);
		albumLayout = findViewById(R.id.chat_calllay);
		headLayout = findViewById(R.id.chat_headlay);
		memberLayout = findViewById(R.id.chat_memberlay);
		moodBgLayout = findViewById(R.id.chat_moodbg);
		memberLoadingLayout = findViewById(R.id.chat_memberloading);
		groupLoadingLayout = findViewById(R.id.chat_grouploading);
		memberUnderLayout = findViewById(R.id.member_under);
		memberListView = (ListView) findViewById(R.id.member_list);
		groupListView = (ListView) findViewById(R.id.group_list);
		countText = (TextView) findViewById(R.id.chat_count);
		countText.setOnLongClickListener(new SyncStatusLongClickListener(this));
		hintText = (TextView) findViewById(R.id.chat_voice);
		pageFlipper = (ViewFlipper) findViewById(R.id.flipper);
		inputEdit = (EditText) findViewById(R.id.guan_ming);
		managerPhoneEdit = (EditText) findViewById(R.id.guan_phone);
		infoButton = (Button) findViewById(R.id.chat_info);

		ChatClickListener clickListener = new ChatClickListener(this);
		sendButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		avatarView.setOnClickListener(clickListener);
		recordLayout.setOnClickListener(clickListener);
		cancelButton2.setOnClickListener(clickListener);
		hintText.setOnTouchListener(new VoiceRecordTouchListener(this));
		ChatToolbarClickListener toolbarListener = new ChatToolbarClickListener(this);
		findViewById(R.id.photograph).setOnClickListener(toolbarListener);
		findViewById(R.id.picture1).setOnClickListener(toolbarListener);
		findViewById(R.id.video0).setOnClickListener(toolbarListener);
		findViewById(R.id.tuya1).setOnClickListener(toolbarListener);
		findViewById(R.id.collect).setOnClickListener(toolbarListener);
		findViewById(R.id.moremsg).setOnClickListener(toolbarListener);
		findViewById(R.id.pic).setOnClickListener(toolbarListener);
		findViewById(R.id.chat_face).setOnClickListener(new ShowSoftInputClickListener(this));
		findViewById(R.id.chat_call).setOnClickListener(new CallClickListener(this));
		findViewById(R.id.chat_callphone).setOnClickListener(new CallPhoneClickListener(this));
		findViewById(R.id.chat_callclose).setOnClickListener(new HideClPanelClickListener(this));
		albumLayout.setOnClickListener(new HideClPanelAltClickListener(this));
		findViewById(R.id.chat_menu).setOnClickListener(new ChatPageClickListener(this));
		bottomLayout.setOnTouchListener(new SwipePageTouchListener(this));
		findViewById(R.id.guan_up).setOnClickListener(new AddMemberClickListener(this));
		findViewById(R.id.chat_albumclose).setOnClickListener(new HideViewsClickListener(this));
		infoButton.setOnClickListener(new FetchInfoClickListener(this));
		ChatMenuListener menuListener = new ChatMenuListener(this);
		int[] menuIds = { R.id.chat_mr1, R.id.chat_mr2, R.id.chat_mr3, R.id.chat_mr4, R.id.chat_mr5, R.id.chat_mr6 };
		for (int i = 0; i < menuIds.length; i++)
			findViewById(menuIds[i]).setOnClickListener(menuListener);
		if (ownerId != null) {
			// the meeting controls under the attendee panel
			((android.widget.CompoundButton) findViewById(R.id.meeting_on)).setOnCheckedChangeListener(new LeaveToggleOnListener(this));
			((android.widget.CompoundButton) findViewById(R.id.meeting_off)).setOnCheckedChangeListener(new LeaveToggleOffListener(this));
			findViewById(R.id.meeting_ask).setOnClickListener(new RequestSpeakClickListener(this));
			findViewById(R.id.meeting_free).setOnClickListener(new SwitchToFreeModeListener(this));
			findViewById(R.id.meeting_order).setOnClickListener(new SwitchToOrderModeListener(this));
			findViewById(R.id.meeting_over).setOnClickListener(new MeetingOverClickListener(this));
			findViewById(R.id.meeting_demo).setOnClickListener(new MeetingDemoClickListener(this));
			demoView = (RelativeLayout) findViewById(R.id.demoview);
			memberLayout.setVisibility(View.VISIBLE);
			memberUnderLayout.setVisibility(View.VISIBLE);
			// the attendee panel and the team's list (setupMemberList) both show: each list at half height leaves the messages room
			memberListView.getLayoutParams().height = groupListView.getLayoutParams().height /= 2;
		}
		groupListView.setOnItemClickListener(new PrivateChatItemClickListener(this));
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
		historyListView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
		switchMoodSceneryIcon(pageIndex);

		chatDatabase = new MessageStore(getApplicationContext());
		chatDatabase.open();
		chatAdapter = new ChatMenu(this, fileItems, chatId, groupId, groupId2);
		historyListView.setAdapter(chatAdapter);
		loadChatItems();
		chatAdapter.updateMessages(messages);
		messages.clear();
		historyListView.setSelection(fileItems.size() - 1);
		ReceiveMessage.markRead(chatId, groupId2.length() > 1 ? groupId2 : groupId);
		messageCount = ReceiveMessage.loadMembersList("0", "0", "0", getApplicationContext()).size();

		messageReceiver = new ChatMessageReceiver(this);
		registerReceiver(messageReceiver, new IntentFilter("com.android.flypigeon.hasMsgUpdated"));
		serviceConnection = new ChatServiceConnection(this);
		bindService(new Intent(this, ReceiveMessage.class), serviceConnection, Context.BIND_AUTO_CREATE);
		ReceiveMessage.openActivities.put("chat", this);
		if (groupId.length() < 2)
			new LoadChatThread(this).start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// the rows are drawn again, over a background chosen meanwhile in 背景设置 (ChatMenu reads it)
		chatAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		ReceiveMessage.openActivities.remove("chat");
		notFinished = false;
		try {
			unregisterReceiver(messageReceiver);
			unbindService(serviceConnection);
		} catch (Exception e) {
			Log.d("TAG", "unbind", e);
		}
		if (player != null) {
			player.release();
			player = null;
		}
		if (chatDatabase != null)
			chatDatabase.close();
		AppConfig.setLastAction((String) null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && funcLayout != null && funcLayout.isShown()) {
			funcLayout.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the picker has come back: the media buttons may start another send
		filePending = true;
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == CAMERA_REQUEST) {
			new PhotoCaptureThread(this).start();
		} else if (requestCode == GALLERY_REQUEST && data != null) {
			new ImageSendThread(this, data).start();
		} else if ((requestCode == VIDEO_REQUEST || requestCode == VIDEO_PICK_REQUEST) && data != null) {
			if (requestCode == VIDEO_PICK_REQUEST && data.getData() != null)
				data.putExtra("video", copyToChatDir(data.getData(), currentTimestamp().replaceAll("[^0-9]", "") + ".mp4"));
			new VideoRecordThread(this, data).start();
		} else if (requestCode == tuyaRequestCode && data != null) {
			new SendMessageThread(this, data).start();
		} else if (requestCode == COLLECT_REQUEST && data != null) {
			String text = data.getStringExtra("text");
			String type = data.getStringExtra("type");
			if (text == null || type == null)
				return;
			if (type.equals("1"))
				sendAsync(escapeMessageText(text));
			else if (type.equals("3"))
				sendVoiceMessage(new File(text), -1L);
			else if (type.equals("2"))
				sendMediaFile(text, 10, "2");
			else
				sendRemoteFile(text);
		} else if (requestCode == LOCATION_REQUEST && data != null) {
			String address = data.getStringExtra("address");
			String text = (new StringBuilder(String.valueOf(data.getStringExtra("type")))).append(":")
					.append(escapeMessageText(address)).append("【http://www.mapsite.example/ditu.asp?q=").append(data.getDoubleExtra("lat", 0))
					.append(",").append(data.getDoubleExtra("long", 0)).append("】").toString();
			sendAsync(text);
		} else if (requestCode == SHOW_IMAGE_REQUEST && data != null) {
			String url = data.getStringExtra("url");
			String path = data.getStringExtra("path");
			if (url != null && path != null) {
				for (Object o : fileItems) {
					WorkflowNotice item = (WorkflowNotice) o;
					if (url.equals(item.getRemark()))
						item.setTimestamp(path);
				}
				chatAdapter.notifyDataSetChanged();
			}
		}
	}

	// ---- list loading ----

	/** Reads this conversation's rows into messages (as many as pageSize). */
	final void loadChatItems() {
		if (chatDatabase == null) {
			chatDatabase = new MessageStore(getApplicationContext());
			chatDatabase.open();
		}
		Cursor cursor;
		if (chatId.equals("JustForSystem"))
			cursor = chatDatabase.querySystemMessages(groupId, pageSize);
		else if (chatId.equals("business"))
			cursor = chatDatabase.queryBusinessMessages(groupId, pageSize);
		else if (groupId.length() < 2 && groupId2.equals("0"))
			cursor = chatDatabase.queryGroupMessagesRecent(chatId, pageSize);
		else if (groupId.length() < 2 && groupId2.length() > 0)
			cursor = chatDatabase.queryGroupMessagesByMgroup(chatId, groupId2, pageSize);
		else
			cursor = chatDatabase.queryGroupMessages(chatId, groupId, pageSize);
		messages.clear();
		while (cursor.moveToNext())
			addChatItem(this, cursor, cursor.getCount());
		cursor.close();
	}

	/**
	 * Turns one row (content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,
	 * position,backup1,backup2) into a list item. come is empty or "1" for own messages, otherwise
	 * the sender as "phone(name)". types: 1/"" text, 2 picture, 3 voice, 4 video, 5 file (content its name, msg its URL).
	 * backup1 is the duration, backup2 the sender's avatar file name.
	 */
	static void addChatItem(ChatActivity activity, Cursor cursor, int count) {
		String content = cursor.getString(0);
		String come = cursor.getString(1);
		String time = cursor.getString(2);
		String types = cursor.getString(5);
		String images = cursor.getString(6);
		String uptag = cursor.getString(8);
		String msg = cursor.getString(9);
		String position = cursor.getString(11);
		String duration = cursor.getString(12);
		int kind = (come == null || come.length() <= 1) ? 1 : 0;
		int index = 20;
		if (types != null) {
			if (types.equals("2") || types.equals("10"))
				index = 10;
			else if (types.equals("3") || types.equals("30"))
				index = 30;
			else if (types.equals("4") || types.equals("40"))
				index = 40;
			else if (types.equals("5") || types.equals("50"))
				index = 50;
		}
		if (msg == null)
			msg = content;
		byte[] data = null;
		if (index == 20 || index == 50) {
			data = content.getBytes();
		} else if (index == 10) {
			File file = new File(content);
			if (file.exists())
				data = readFile(file);
		}
		String author = uptag == null || uptag.length() == 0 ? "1" : uptag;
		int length = 0;
		try {
			length = Integer.parseInt(cursor.getString(10));
		} catch (Exception e) {
			length = 0;
		}
		String head = cursor.getString(13);
		WorkflowNotice item = new WorkflowNotice(kind, data, index, kind == 0 ? come : "", author, msg,
				index == 20 || index == 50 ? msg : content, length, activity.chatId);
		item.setTitle(time);
		item.setId(position);
		item.setType(head == null ? "" : head);
		try {
			item.setStatus(Integer.parseInt(duration));
		} catch (Exception e) {
			item.setStatus(0);
		}
		activity.messages.add(item);
	}

	/** Loading of older messages has ended (with or without success). */
	static void scrollToLatestMessage(ChatActivity activity) {
		activity.uiHandler.post(new ScrollToLatestMessageTask(activity, 0));
	}

	final void clearMessages() {
		messages.clear();
	}

	/** Reloads the conversation and the unread list after the service stored new messages. */
	final void loadMessages() {
		pageSize = Math.max(fileItems.size(), 10);
		loadChatItems();
		final ArrayList items = new ArrayList(messages);
		messages.clear();
		uiHandler.post(new Runnable() {
			public void run() {
				fileItems.clear();
				fileItems.addAll(items);
				chatAdapter.updateMessages(items);
				mainHandler.post(newMessageListUpdater(ChatActivity.this, "update"));
			}
		});
		ReceiveMessage.markRead(chatId, groupId2.length() > 1 ? groupId2 : groupId);
		chatMessages = ReceiveMessage.loadMembersList("0", "0", "0", getApplicationContext());
	}

	final void refreshChat() {
		loadMessages();
	}

	static Runnable newMessageListUpdater(ChatActivity activity, String tag) {
		return new MessageListUpdater2(activity, tag);
	}

	final Runnable updateChatTask(String tag) {
		return new MessageListUpdater2(this, tag);
	}

	final Runnable createStatusRunnable(String tag) {
		return new MessageListUpdater2(this, tag);
	}

	final void playAnimation() {
		if (historyListView != null && chatAdapter != null)
			historyListView.setSelection(chatAdapter.getCount() - 1);
	}

	/** Avatar in the title: shows or hides the head panel. */
	static void toggleHeadPanel(ChatActivity activity) {
		if (activity.headLayout.isShown())
			activity.headLayout.setVisibility(View.GONE);
		else
			activity.headLayout.setVisibility(View.VISIBLE);
	}

	/** "more": loads ten older messages. */
	static void loadOlderMessages(ChatActivity activity) {
		activity.moreButton.setVisibility(View.GONE);
		activity.moreText.setVisibility(View.VISIBLE);
		new MoreMessagesLoader(activity).start();
	}

	// ---- sending ----

	final boolean canSendMessage() {
		if (userName.indexOf("会议组") == -1)
			return true;
		SharedPreferences prefs = getApplicationContext().getSharedPreferences(groupId2 + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		if (prefs.getString("type", "order").equals("free"))
			return !prefs.getString(AppConfig.getUserId(), "离席").equals("离席") || AppConfig.getUserId().equals(ownerId);
		return prefs.getString(AppConfig.getUserId(), "离席").equals("正在发言") || AppConfig.getUserId().equals(ownerId);
	}

	final void sendAsync(String text) {
		new TextSendThread(this, text).start();
	}

	final void sendVoiceMessage(File file, long limit) {
		new VoiceSendThread(this, file, limit).start();
	}

	/** Asks the service to send the texts queued in ReceiveMessage.readStates. */
	final void sendVoiceStop() {
		sendToService(20);
	}

	/** Asks the service to upload the files queued in ReceiveMessage.deliveredMessages. */
	final void sendVoiceStart() {
		sendToService(10);
	}

	private void sendToService(int what) {
		if (serviceMessenger == null)
			return;
		try {
			serviceMessenger.send(Message.obtain(null, what, 0, 0));
		} catch (RemoteException e) {
			logError("Chat30", e);
		}
	}

	/** Adds a picture, video or file message to the list, stores it and queues it for upload. */
	final void sendMediaFile(String path, int index, String types) {
		File file = new File(path);
		String uuid = UUID.randomUUID().toString();
		String timestamp = currentTimestamp();
		WorkflowNotice item = new WorkflowNotice(1, index == 10 ? readFile(file) : null, index, "", "0", path, path, (int) file.length(), chatId);
		item.setTitle(timestamp);
		item.setId(uuid);
		item.setType(AppConfig.getHeadText());
		pendingMessages.add(new ChatEvent("add", item, 0, 0, 0));
		mainHandler.post(newMessageListUpdater(this, "send"));
		if (chatDatabase == null) {
			chatDatabase = new MessageStore(getApplicationContext());
			chatDatabase.open();
		}
		if (chatId.equals("JustForSystem"))
			chatDatabase.insertSystemMessage(path, "1", groupId, types, "0", path, file.length(), timestamp, "", uuid, 0, AppConfig.getHeadText());
		else if (chatId.equals("business"))
			chatDatabase.insertBusinessMessage(path, "1", groupId, types, "0", path, file.length(), timestamp, "", uuid, 0, AppConfig.getHeadText());
		else if (groupId.length() < 2 && groupId2.length() > 1)
			chatDatabase.insertGroupMessageWithMgroup(path, "1", chatId, "", types, groupId2, "0", path, file.length(), timestamp, "", uuid, 0, AppConfig.getHeadText());
		else if (groupId.length() < 2)
			chatDatabase.insertBusinessMessageWithGroupPerson(path, "1", chatId, "", types, "0", path, file.length(), timestamp, "", uuid, 0, AppConfig.getHeadText());
		else
			chatDatabase.insertGroupMessage(path, "1", chatId, groupId, types, "0", path, file.length(), timestamp, "", uuid, 0, AppConfig.getHeadText());
		cn.valvara.gartador.model.AudioMessageRecord record = new cn.valvara.gartador.model.AudioMessageRecord(chatId, groupId, groupId2, path, service);
		record.setMid(uuid);
		ReceiveMessage.deliveredMessages.put(path, record);
		sendVoiceStart();
	}

	final void sendPicture(String path) throws IOException {
		if (!new File(path).exists())
			throw new IOException("no picture " + path);
		sendMediaFile(path, 10, "2");
	}

	static void sendImage(ChatActivity activity, Intent intent, String path) throws IOException {
		Uri uri = intent.getData();
		if (uri == null)
			throw new IOException("no image");
		path = activity.copyToChatDir(uri, createPhotoFileName());
		if (path == null)
			throw new java.io.FileNotFoundException(uri.toString());
		activity.sendPicture(path);
	}

	final void sendDoodle(Intent intent, String name) throws IOException {
		sendPicture(name);
	}

	final void sendRemoteFile(String path) {
		sendMediaFile(path, 40, "4");
	}

	private String copyToChatDir(Uri uri, String name) {
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			File out = new File(StoragePaths.getImageDirForKey(chatId), name);
			OutputStream os = new FileOutputStream(out);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				os.write(buf, 0, n);
			os.close();
			in.close();
			return out.getPath();
		} catch (Exception e) {
			logError("Chat12", e);
			return null;
		}
	}

	final void takePhoto() {
		captureFileName = createPhotoFileName();
		File dir = StoragePaths.getImageDirForKey(chatId);
		dir.mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, captureFileName)));
		startActivityForResult(intent, CAMERA_REQUEST);
	}

	final void pickImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, GALLERY_REQUEST);
	}

	final void pickVideo() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");
		startActivityForResult(intent, VIDEO_PICK_REQUEST);
	}

	static void recordMovie(ChatActivity activity) {
		Intent intent = new Intent(activity, ChatShowVideo.class);
		intent.putExtra("groupname", activity.chatId);
		intent.putExtra("flag", "chat");
		activity.startActivityForResult(intent, VIDEO_REQUEST);
	}

	// ---- receiving and playing ----

	/** Plays a voice item (index 30) or opens a video (index 40); downloads it first if needed. */
	final void playAudioMessage(WorkflowNotice item, int position) {
		String path = item.getTimestamp();
		if (path.startsWith("http"))
			path = StoragePaths.getImageDirForKey(chatId) + "/" + path.substring(path.lastIndexOf('/') + 1);
		File file = new File(path);
		if (item.getIndex() == 40) {
			if (file.exists() && file.length() > 0) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "video/*");
				try {
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "打开视频失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				showDownloadDialog();
				new VideoPlayThread(this, position, item.getRemark(), file).start();
			}
			return;
		}
		if (file.exists() && file.length() > 0) {
			try {
				if (player != null) {
					player.stop();
					player.release();
				}
				player = new MediaPlayer();
				player.setDataSource(file.getPath());
				player.setOnCompletionListener(new MusicCompletionListener(this));
				player.prepare();
				player.start();
				// the music dialog shows while it plays (MusicCompletionListener closes it)
				View view = android.view.LayoutInflater.from(getApplicationContext()).inflate(R.layout.musicitem, null);
				musicDialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setView(view)
						.setPositiveButton("暂停与播放", new MusicPauseClickListener(this, view))
						.setNegativeButton("停止", new StopMusicClickListener(this)).create();
				dialogShowing = true;
				musicDialog.show();
				holdDialog(musicDialog);
			} catch (Exception e) {
				logError("Chat25", e);
			}
		} else {
			showDownloadDialog();
			new VoiceDownloadThread(this, file.getPath(), item, position).start();
		}
	}

	private void showDownloadDialog() {
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setMessage("下载中...");
		downloadDialog.setOnCancelListener(null);
		downloadDialog.show();
	}

	final void startFileDownload() {
		sendToService(140);
	}

	final void openImageChannel() {
		sendToService(30);
	}

	final void onServerError() {
		Thread thread = new LoginTimeoutThread(this);
		new AlertDialog.Builder(this).setTitle("异地登陆").setMessage("您的账号在其他地方登录").setPositiveButton("确定", new StopThreadOnClickListener(this, thread)).show();
		thread.start();
	}

	final void resetOwnerState() {
		new MemberSyncThread(this).start();
	}

	final void updateInfoButton() {
		if (infoButton != null && chatAdapter.chatTargetInfo != null)
			infoButton.setText(chatAdapter.chatTargetInfo);
		hideBottomBar();
		headLayout.setVisibility(View.VISIBLE);
	}

	final int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return 0;
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	// ---- meeting groups ----

	/**
	 * The team's member lists as the group screen cached them (SubmitIMGetuser, decoded):
	 * "OK|online$$hidden$$busy$$offline$$managers$$tempGroups", members "phone(name-fav)[icon-sign-head]"
	 * comma-separated. The panel rows get "{在线}"... or "{组}" appended; the meeting attendees are
	 * "phone~~name（fav）~~icon".
	 */
	final boolean loadGroupMembers() {
		String value = AppConfig.getCacheItem(chatId);
		if (value == null || value.equals("timeout") || !value.startsWith("OK"))
			return false;
		String[] sections = value.substring(value.indexOf("|") + 1).split("\\$\\$", -1);
		String[] types = { "在线", "隐身", "忙碌", "离线" };
		attendeeList = new ArrayList<String>();
		memberDisplayList.clear();
		for (int i = 0; i < types.length && i < sections.length; i++) {
			for (String member : sections[i].split(",")) {
				if (member.indexOf("(") < 1 || member.indexOf(")[") == -1)
					continue;
				memberDisplayList.add(member + "{" + types[i] + "}");
				String phone = member.substring(0, member.indexOf("("));
				String name = member.substring(member.indexOf("(") + 1, member.indexOf(")["));
				String icon = member.substring(member.indexOf(")[") + 2).split("-")[0];
				attendeeList.add(phone + "~~" + name.replaceFirst("-", "（") + (name.indexOf("-") != -1 ? "）" : "") + "~~" + icon);
			}
		}
		if (sections.length > 4)
			adminArray = sections[4].split(",");
		if (sections.length > 5) {
			for (String g : sections[5].split(","))
				if (g.length() > 0)
					memberDisplayList.add(g + "{组}");
		}
		return true;
	}

	/** The attendee panel is a meeting group's (its host is ownerId). */
	final void refreshMemberView() {
		if (ownerId != null)
			new MemberListRefresher(this).run();
	}

	/** 演示: the meeting's guide (GuideStepOneTask...) on an overlay, as the other screens' 演示 plays theirs. */
	final void showDemo() {
		if (overlayHelper == null) {
			overlayHelper = new DemoHandGuide();
			overlayHelper.show(demoView, this);
		} else {
			overlayHelper.startDemo();
		}
		demoView.setVisibility(View.VISIBLE);
		uiHandler.postDelayed(new GuideStepOneTask(this), 2000L);
	}

	final void setupMemberList() {
		if (footerLayout != null)
			footerLayout.setVisibility(View.VISIBLE);
	}

	final void refreshGroupView() {
		if (chatNotifier != null)
			chatNotifier.notifyDataSetChanged();
		if (memberAdapter != null)
			memberAdapter.notifyDataSetChanged();
	}

	/** Stores the meeting state under "<groupId2>_<uid>": the mode, or one member's seat. */
	final void updateMemberPreferences(String userId, String action) {
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(groupId2 + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
		if (action.equals("free") || action.equals("order"))
			editor.putString("type", action);
		else if (action.equals("masteroff") || action.equals("masteron"))
			editor.putString("master", action);
		else if (action.equals("on"))
			editor.putString(userId, "在线");
		else if (action.equals("off"))
			editor.putString(userId, "离席");
		else if (action.equals("ask"))
			editor.putString(userId, "请求发言");
		else if (action.equals("over"))
			editor.putString("type", "over");
		editor.commit();
		refreshGroupView();
	}

	final void recordAction(String userId, String action) {
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(groupId2 + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
		if (action.equals("talk"))
			editor.putString(userId, "正在发言");
		else if (action.equals("askother"))
			editor.putString(userId, "被邀发言");
		else if (action.equals("upgrade"))
			editor.putString("cm", userId);
		else if (action.equals("downgrade"))
			editor.putString("cm", "");
		editor.commit();
		if (action.equals("upgrade"))
			adminId = userId;
		else if (action.equals("downgrade"))
			adminId = "";
		refreshGroupView();
	}

	/**
	 * The meeting state from newgetapp.asp (StatusRefreshThread): mode (free/order/over), the
	 * delegate host ("cm"), then one "phone,seat" per member. Stored like the meeting commands.
	 */
	static void buildMessage(ChatActivity activity, String[] fields) {
		SharedPreferences.Editor editor = activity.getApplicationContext()
				.getSharedPreferences(activity.groupId2 + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
		if (fields[0].length() > 0)
			editor.putString("type", fields[0]);
		if (fields.length > 1) {
			editor.putString("cm", fields[1]);
			activity.adminId = fields[1];
		}
		for (int i = 2; i < fields.length; i++) {
			String[] seat = fields[i].split(",");
			if (seat.length > 1)
				editor.putString(seat[0], seat[1]);
		}
		editor.commit();
		new MemberCountUpdater(activity).run();
	}

	final String buildCommand(String s) {
		return prepareMessage(s);
	}

	// ---- the peer's microblog space (quickget) ----

	final void parseblog(String[] blog) {
		AppConfig.setCategory(blog.length > 1 ? blog[1] : "");
	}

	final void getWeiba(String[] weiba) {
		AppConfig.setUnitName(weiba.length > 1 ? weiba[1] : "");
	}

	final void getObjonlineinfo(String[] info) {
		AppConfig.setDomain(info.length > 1 ? info[1] : "");
	}

	final void getPhoneInfo(String[] info) {
		AppConfig.setUnitName(info.length > 1 ? info[1] : "");
	}

	// ---- panels ----

	/** The picker of "插入表情": a page of faces and a page of songs to request. */
	final void showFacePop() {
		android.widget.LinearLayout root = new android.widget.LinearLayout(this);
		root.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.widget.LinearLayout tabs = new android.widget.LinearLayout(this);
		Button bttface = new Button(this);
		bttface.setText("表情");
		Button bttmusic = new Button(this);
		bttmusic.setText("点歌");
		tabs.addView(bttface);
		tabs.addView(bttmusic);
		root.addView(tabs);
		android.widget.GridView faceGrid = new android.widget.GridView(this);
		faceGrid.setNumColumns(6);
		android.widget.GridView musicGrid = new android.widget.GridView(this);
		musicGrid.setNumColumns(3);
		pageFlipper = new ViewFlipper(this);
		pageFlipper.addView(faceGrid);
		pageFlipper.addView(musicGrid);
		root.addView(pageFlipper);
		pageIndex = 0;
		AlertDialog dialog = new AlertDialog.Builder(this).setView(root).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				filePending = true;
			}
		});
		faceGrid.setAdapter(new FaceGridAdapter(this, getApplicationContext()));
		faceGrid.setOnItemClickListener(new FaceItemClickListener(this, dialog));
		musicGrid.setAdapter(new GridAdapter(this));
		musicGrid.setOnItemClickListener(new MusicItemClickListener(this, dialog));
		bttface.setOnClickListener(new PreviousPageClickListener(this, bttface, bttmusic));
		bttmusic.setOnClickListener(new NextPageClickListener(this, bttface, bttmusic));
		dialog.show();
	}

	final void switchMoodIcon(int page) {
		// the menu (its actions hide it) shows again at the page
		bottomLayout.setVisibility(View.VISIBLE);
		switchMoodSceneryIcon(page);
	}

	final void switchMoodSceneryIcon(int page) {
		int[] ids = { R.id.chat_mr1, R.id.chat_mr2, R.id.chat_mr3, R.id.chat_mr4, R.id.chat_mr5, R.id.chat_mr6 };
		String[] names = currentNames[page];
		for (int i = 0; i < ids.length; i++)
			((TextView) findViewById(ids[i])).setText(i < names.length ? names[i] : "");
	}

	final void enableMoodSmilys() {
		if (funcLayout != null)
			funcLayout.setVisibility(View.GONE);
	}

	final void restoreWakeLock() {
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
	}

	final void closeEditMode() {
		copyPopup = null;
	}

	final void resetRecyclerView() {
		historyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
	}

	final void hideInputFooter() {
		if (footerLayout != null)
			footerLayout.setVisibility(View.GONE);
	}

	final void hideBottomBar() {
		if (bottomLayout != null)
			bottomLayout.setVisibility(View.GONE);
	}

	static void hideBottomBar(ChatActivity activity) {
		activity.hideBottomBar();
	}

	static void hideMenuBackground(ChatActivity activity) {
		activity.findViewById(R.id.chat_menu).setBackgroundResource(R.drawable.ct_2);
	}

	static void resetMenuBackground(ChatActivity activity) {
		activity.funcLayout.setVisibility(View.GONE);
	}

	static void cancelNotification(ChatActivity activity) {
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null)
			nm.cancelAll();
	}

	static void stopWaiting(ChatActivity activity) {
		activity.shouldStartThread = false;
	}

	/** Long-press on a message: copy, add to favourites, or (a file) send it to the team share. */
	final void showCopyPopup(View anchor, WorkflowNotice item) {
		View view = getLayoutInflater().inflate(R.layout.dialog, null, false);
		copyPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		copyPopup.setOutsideTouchable(true);
		view.findViewById(R.id.pop_copy_b1).setOnClickListener(new MessageClickListener(this, item));
		view.findViewById(R.id.pop_copy_b2).setOnClickListener(new FavoriteClickListener(this, item, item.getTimestamp()));
		view.findViewById(R.id.pop_copy_b3).setOnClickListener(new HidePopupClickListener(this));
		copyPopup.showAsDropDown(anchor);
	}

	/** A tap on a message: picture full size, voice plays, video opens, file downloads, a place's link opens. */
	final void openItem(int position) {
		WorkflowNotice item = (WorkflowNotice) fileItems.get(position);
		switch (item.getIndex()) {
		case 10:
			// ChatShowImg shows the local copy, or fetches the "_mid" picture of the address into it
			String path = item.getTimestamp();
			if (path.startsWith("http"))
				path = StoragePaths.getImageDirForKey(chatId) + "/" + path.substring(path.lastIndexOf('/') + 1);
			Intent intent = new Intent(this, ChatShowImg.class);
			intent.putExtra("imtype", path);
			intent.putExtra("bitmap", item.getRemark());
			intent.putExtra("ulength", item.getPriority());
			startActivityForResult(intent, SHOW_IMAGE_REQUEST);
			break;
		case 30:
		case 40:
			playAudioMessage(item, position);
			break;
		case 50:
			new MessageClickListener(this, item).onClick(historyListView);
			break;
		default:
			// a shared place: its map link (ChatMenu shows the map icon for it) opens in AddressActivity
			String text = item.getTimestamp();
			if (text != null && text.indexOf("【http") != -1 && text.endsWith("】"))
				startActivity(new Intent(this, AddressActivity.class).putExtra("address",
						text.substring(text.indexOf("【") + 1, text.length() - 1)));
			break;
		}
	}

	// ---- statics used by the helpers ----

	static void logError(String tag, Exception e) {
		Log.d("error", tag, e);
		AppConfig.writeErrorLog(tag, e.getStackTrace(), e.toString());
	}

	static String currentTimestamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * A chat picture's name, made as the workflow's (WFSendActivity): its author, "_", the time and "_mid.jpg"; 团队风采
	 * counts those and labels each with the author (hex, as FileItemAdapter reads it).
	 */
	static String createPhotoFileName() {
		return CodeCipher.encodeHexOrNull(AppConfig.getBgPath()) + new SimpleDateFormat("_yyyyMMdd_HHmmssSSS").format(new Date()) + "_mid.jpg";
	}

	/** Escapes the characters the server protocol uses as separators ("#" becomes "{井号}"...). */
	static String escapeMessageText(String s) {
		s = s.replace("#", "{井号}");
		s = s.replace("$", "{美元}");
		s = s.replace("|", "{竖线}");
		s = s.replace("-", "{中杠}");
		s = s.replace("~", "{波浪}");
		s = s.replace("\"", "{双引}");
		s = s.replace("'", "{单引}");
		s = s.replace("_", "{底杠}");
		s = s.replace("^", "{上标}");
		return s;
	}

	/** Escapes each "##"-separated part of a meeting command, keeping the separators. */
	static String prepareMessage(String s) {
		String[] parts = s.split("##", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0)
				sb.append("##");
			sb.append(escapeMessageText(parts[i]));
		}
		return sb.toString();
	}

	/** The reverse of escapeMessageText: the text as the user typed it. */
	static String getMessageText(String s) {
		s = s.replace("{井号}", "#");
		s = s.replace("{美元}", "$");
		s = s.replace("{竖线}", "|");
		s = s.replace("{中杠}", "-");
		s = s.replace("{波浪}", "~");
		s = s.replace("{双引}", "\"");
		s = s.replace("{单引}", "'");
		s = s.replace("{底杠}", "_");
		s = s.replace("{上标}", "^");
		return s;
	}

	static String lookupTeamService(String team) {
		String[] names = AppConfig.getCity().split("#");
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(team))
				return AppConfig.getIdenArray(2).split("#")[i];
		return "s3";
	}

	static File writeBytesToFile(byte[] data, String path) throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		return file;
	}

	static byte[] readFile(File file) {
		try {
			FileInputStream in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0)
				off += n;
			in.close();
			return data;
		} catch (IOException e) {
			return null;
		}
	}

	static Bitmap loadBitmap(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/** Lets the dialog close again (see holdDialog). */
	static void hideDialog(DialogInterface dialog) {
		setShowing(dialog, true);
	}

	static void beforeDismiss(DialogInterface dialog) {
		setShowing(dialog, true);
	}

	/** Keeps the dialog open when one of its buttons is pressed. */
	static void holdDialog(DialogInterface dialog) {
		setShowing(dialog, false);
	}

	private static void setShowing(DialogInterface dialog, boolean showing) {
		try {
			Field field = android.app.Dialog.class.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, Boolean.valueOf(showing));
		} catch (Exception e) {
			Log.d("TAG", "mShowing", e);
		}
	}
}
