/*
 * Lets the user browse files under a storage root chosen by the launch mode, open them with system
 * viewer apps, and pick team members from a grouped presence list. onCreate turns the KEY_TYPE
 * extra into mode, and getBaseDirectory turns mode into a root folder whose listing fills
 * currentFiles. Each folder change goes through refreshFileList, which hands loading to
 * FileListThread. The member side runs fetchMemberList, then parseTeamResult (fills the four
 * status arrays), then buildMemberList (groups them by department using memberMap from
 * loadMembers), then showMemberDialog. The static helpers take the activity as a parameter, so
 * helper classes work on its shared fields, posting UI work through handler.
 */
package cn.valvara.gartador.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Handles list taps itself through onItemClick, and binds the ReceiveMessage service for as long
 * as it lives.
 */
public class fileManeger extends Activity implements OnItemClickListener {

	private Button filterButton;
	private Button searchButton;
	private Button searchOkButton;
	private Button searchCancelButton;
	EditText searchEdit;
	RelativeLayout backgroundLayout;
	private ListView fileList;
	RelativeLayout headLayout;
	BaseAdapter fileAdapter;
	ProgressDialog progressDialog;
	AlertDialog teamDialog;
	/**
	 * Filled by parseTeamResult from the fifth and sixth sections of the status reply, split on
	 * commas; extraIds becomes {"0"} when the reply has only five sections.
	 */
	String[] teamIds;
	String[] extraIds;
	ArrayList<String> teamItems;
	TeamListAdapter2 teamAdapter;
	String groupName;
	/**
	 * Each status array holds entries split on "],", so the closing bracket is removed.
	 * buildMemberList uses the first 11 characters of an entry as its memberMap key.
	 */
	String[] invisibleMembers;
	String[] onlineMembers;
	String[] busyMembers;
	String[] offlineMembers;
	/**
	 * Maps the text before the first "~~" of each user record to the whole record; null whenever
	 * loadMembers did not get an "OK|" reply.
	 */
	HashMap memberMap;
	String phone;

	String logName;
	/**
	 * Rebuilt by buildMemberList: department headers tagged {部门}, each followed by matching
	 * members tagged with their status.
	 */
	ArrayList<String> displayList;

	// 暂存当前浏览的文件夹，按下返回键可以返回上一层文件夹，直至返回根目录为止
	File currentDir;

	// mode=5为离线上传;mode=6为离线下载
	int mode = 0;

	// 用于存放当前目录下的文件信息
	File[] currentFiles;

	// 用于存放根目录下的文件信息
	File[] rootFiles;

	File selectedFile;

	// 根据文件名后缀返回文件类型，不支持的类型返回null
	static String getFileType(String name) {
		// Compares fixed-length endings in the order listed, and the first match wins, e.g.
		// "report.DOCX" fails the 3-letter test ("OCX") but passes the 4-letter one and yields
		// "doc". Only all-lower or all-upper endings match, so "a.Doc" gives null. No dot is
		// needed, because only the trailing characters are read.
		if (name.substring(name.length() - 3).equals("doc")
				|| name.substring(name.length() - 4).equals("docx")
				|| name.substring(name.length() - 3).equals("DOC")
				|| name.substring(name.length() - 4).equals("DOCX"))
			return "doc";
		if (name.substring(name.length() - 3).equals("ppt")
				|| name.substring(name.length() - 4).equals("pptx")
				|| name.substring(name.length() - 3).equals("PPT")
				|| name.substring(name.length() - 4).equals("PPTX"))
			return "ppt";
		if (name.substring(name.length() - 3).equals("xls")
				|| name.substring(name.length() - 4).equals("xlsx")
				|| name.substring(name.length() - 3).equals("XLS")
				|| name.substring(name.length() - 4).equals("XLSX"))
			return "xls";
		if (name.substring(name.length() - 3).equals("zip")
				|| name.substring(name.length() - 3).equals("ZIP"))
			return "zip";
		if (name.substring(name.length() - 3).equals("rar")
				|| name.substring(name.length() - 3).equals("RAR"))
			return "rar";
		if (name.substring(name.length() - 3).equals("txt")
				|| name.substring(name.length() - 3).equals("TXT"))
			return "txt";
		if (name.substring(name.length() - 3).equals("mp3")
				|| name.substring(name.length() - 3).equals("MP3"))
			return "mp3";
		if (name.substring(name.length() - 3).equals("jpg")
				|| name.substring(name.length() - 3).equals("JPG"))
			return "jpg";
		if (name.substring(name.length() - 3).equals("png")
				|| name.substring(name.length() - 3).equals("PNG"))
			return "png";
		if (name.substring(name.length() - 3).equals("mp4")
				|| name.substring(name.length() - 3).equals("MP4"))
			return "mp4";
		// The 7z types use a 2-character ending, so they are checked with their own slice.
		if (name.substring(name.length() - 2).equals("7z")
				|| name.substring(name.length() - 2).equals("7Z"))
			return "7z";
		// jpeg, gif and bmp also land here even though isSupportedFile accepts them.
		return null;
	}

	/* 这个方法用来读取SD卡的内容，并且刷新ListView中的信息 */
	ProgressDialog openingDialog;

	/**
	 * One dialog is created lazily and reused on every refresh; callers in this class set
	 * currentDir and currentFiles before calling, then listing continues on a new FileListThread
	 * given this activity.
	 */
	final void refreshFileList() {
		if (openingDialog == null) {
			openingDialog = new ProgressDialog(this);
			openingDialog.setMessage("打开中,请稍等...");
		}
		openingDialog.show();
		new FileListThread(fileManeger.this).start();
	}

	// 解析团队成员状态数据，成功返回true
	static boolean parseTeamResult(fileManeger maneger, String result) {
		// Replies starting with "ERROR" and the exact string "timeout" only raise a toast and
		// return false; any other reply is parsed as "head|body", with the body split into
		// sections.
		String[] parts = result.split("\\|");
		Log.d("TAG", result);
		if (result.startsWith("ERROR")) {
			Toast.makeText(maneger, "获取团队出错", Toast.LENGTH_SHORT).show();
		} else if (result.equals("timeout")) {
			Toast.makeText(maneger, "连接超时", Toast.LENGTH_SHORT).show();
		} else {
			ArrayList list = new ArrayList();
			// Turning "$" into "#" lets "$$" separators split exactly like "##", e.g.
			// "a],b]$$c##d##e##f" gives sections a],b], c, d, e, f.
			for (String item : parts[1].replace("$", "#").split("##"))
				list.add(item);
			// Pads only once, so a five-section body still fills all six fields, with extraIds =
			// {"0"}.
			if (list.size() < 6)
				list.add("0");
			maneger.onlineMembers = ((String) list.get(0)).split("],");
			maneger.invisibleMembers = ((String) list.get(1)).split("],");
			maneger.busyMembers = ((String) list.get(2)).split("],");
			maneger.offlineMembers = ((String) list.get(3)).split("],");
			maneger.teamIds = ((String) list.get(4)).split(",");
			maneger.extraIds = ((String) list.get(5)).split(",");
			return true;
		}
		// Reached only after one of the two error toasts.
		return false;
	}

	// 判断文件后缀是否为支持的类型
	static boolean isSupportedFile(File file) {
		// With no dot, lastIndexOf gives -1 and the whole name is compared, so a file named just
		// "txt" counts as supported; matching is case-exact like getFileType.
		int dot = file.getName().lastIndexOf(".");
		String ext = file.getName().substring(dot + 1);
		return ext.equals("doc") || ext.equals("docx") || ext.equals("xls")
				|| ext.equals("xlsx") || ext.equals("ppt")
				|| ext.equals("pptx") || ext.equals("DOC")
				|| ext.equals("DOCX") || ext.equals("XLS")
				|| ext.equals("XLSX") || ext.equals("PPT")
				|| ext.equals("PPTX") || ext.equals("txt")
				|| ext.equals("TXT") || ext.equals("rar")
				|| ext.equals("RAR") || ext.equals("bmp")
				|| ext.equals("BMP") || ext.equals("png")
				|| ext.equals("PNG") || ext.equals("gif")
				|| ext.equals("GIF") || ext.equals("jpg")
				|| ext.equals("JPG") || ext.equals("jpeg")
				|| ext.equals("JPEG") || ext.equals("mp3")
				|| ext.equals("MP3") || ext.equals("mp4")
				|| ext.equals("MP4") || ext.equals("7z") || ext.equals("7Z");
	}

	// 按最后修改时间从新到旧排序
	static File[] sortByLastModified(File[] files) {
		// Sorts the given array in place and returns it: for each i, every earlier slot holding an
		// older file swaps with slot i, so the prefix up to i stays newest-first, e.g. times
		// [1,2,3] become [2,1,3], then [3,1,2], then [3,2,1]. Equal times are not swapped.
		for (int i = 0; i < files.length; i++) {
			for (int j = 0; j < i; j++) {
				if (files[j].lastModified() < files[i].lastModified()) {
					File tmp = files[i];
					files[i] = files[j];
					files[j] = tmp;
				}
			}
		}
		return files;
	}

	// 获取根目录
	private File getBaseDirectory() {

		File baseFile;

		// Odd modes are the upload modes (their titles carry the 10M limit) and browse all of
		// external storage; even modes view app folders.
		if (mode == 1 || mode == 3 || mode == 5 || mode == 7 || mode == 9
				|| mode == 11) {
			baseFile = Environment.getExternalStorageDirectory();
		}
		else if (mode == 2 || mode == 10 || mode == 4 || mode == 12)
			baseFile = StoragePaths.getGxDir();
		else if (mode == 6)
			baseFile = StoragePaths.getOfflineDir();
		else if (mode == 8)
			baseFile = StoragePaths.getWfDir();
		else
			baseFile = new File(StoragePaths.getSelfDownloadDir().getPath()
					+ "/");
		// The final else branch is reached only for mode 0, which every branch of onCreate's type
		// chain replaces with 1 to 12.
		return baseFile;

	}

	private Intent serviceIntent;

	/**
	 * Holds this activity; bound in onCreate and unbound in onDestroy.
	 */
	private ServiceConnection serviceConnection = new MessengerConnection2(this);

	/**
	 * The channel that openImageChannel sends its service message through.
	 */
	Messenger serviceMessenger;

	/**
	 * Logs the error, appends a timestamped line to FileManeger.txt in the log folder, then sends
	 * the same text to the server and logs the decoded reply; any exception in the file or network
	 * steps is swallowed, so callers never see one.
	 */
	static void logError(String message, Exception e) {
		Log.d("error", message + ":" + e.toString());
		// 写入文件
		File dir = new File(StoragePaths.getLogDir() + "/FileManeger" + ".txt");
		try {
			RandomAccessFile raf = new RandomAccessFile(dir, "rw");
			// Seeking to the current length makes each call append instead of overwriting the
			// start of the log.
			raf.seek(raf.length());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// writeChars writes every character as two bytes, so the log holds UTF-16 text.
			raf.writeChars("\n" + sdf.format(new Date()) + ":" + message + ":"
					+ e.toString());
			// 报告上层服务器异常错误
			String result = CodeCipher.decode(ServerApi.reportError(message + ":"
					+ e.toString()));
			Log.d("error", result);
		} catch (Exception e1) {

		}
	}

	boolean isBusy = false;
	/**
	 * Built during construction on the main thread, so runnables posted here run on the UI thread
	 * even when posted from worker threads.
	 */
	Handler handler = new Handler();

	/**
	 * Reads the member records cached under "memberex" and fetches them from the server only when
	 * the "无" default shows there is no entry; a null reply becomes "timeout". The return value is
	 * the user's department names, not the members.
	 */
	final String[] loadMembers() {
		SharedPreferences prefs = getApplicationContext()
				.getSharedPreferences(
						"pubteam_" + AppConfig.getPublicTeam(getApplicationContext()),
						MODE_PRIVATE);
		String ex = prefs.getString("memberex", "无");
		if (ex.equals("无")) {
			ex = ServerApi.fetchMembers(
					AppConfig.getPublicTeam(getApplicationContext()), getApplicationContext());
			if (ex != null) {
				ex = CodeCipher.decode(ex);
			} else
				ex = "timeout";
		}
		// Only an "OK|" reply is written back, from cache or network alike, and it fills
		// memberMap; any other reply leaves memberMap null.
		if (ex.startsWith("OK|")) {
			Editor editor = prefs.edit();
			editor.putString("memberex", ex);
			editor.commit();
			// Records follow the "|" and are separated by "$$"; buildMemberList reads each
			// record's second "~~" field as its department text.
			String[] users = ex.split("\\|")[1].split("\\$\\$");
			memberMap = new HashMap();
			for (String user : users) {
				Log.d("LT", user);
				String phone = user.split("~~")[0];
				memberMap.put(phone, user);
			}
			Log.d("LT", "-----------------------------------------");
		} else {
			memberMap = null;
		}
		SharedPreferences infoPrefs = getApplicationContext()
				.getSharedPreferences("infos_" + AppConfig.getUserId(),
						MODE_PRIVATE);
		String value = infoPrefs.getString("achi", "");
		Log.d("LT", "bm:" + value);
		// Departments are the fourth "%%" field of "achi", split on commas, e.g.
		// "a%%b%%c%%Sales,Ops" gives {"Sales","Ops"}; with the empty default the indexing throws,
		// and buildMemberList's outer catch reports the load failure.
		return value.split("%%")[3].split(",");
	}

	// 返回网络状态：0为无网络，2为移动网络已连接，1为其他网络
	static int getNetworkType(fileManeger maneger) {
		ConnectivityManager manager = (ConnectivityManager) maneger
				.getSystemService(CONNECTIVITY_SERVICE);
		// Returns 0 with no active network and 2 whenever the mobile network is connected, even if
		// another network is also up; any other case gives 1.
		if (manager.getActiveNetworkInfo() == null)
			return 0;
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
			return 2;
		return 1;
	}

	// 群中是同事列表
	final String fetchMemberList() {
		String value;
		try {
			// 判断是否选择使用缓存数据
			SharedPreferences prefs = getApplicationContext()
					.getSharedPreferences("pubteam_" + groupName, MODE_PRIVATE);
			// The member list is cached per group in preferences named after groupName, under the
			// key "member".
			value = prefs.getString("member", "无");
			// "无" marks no cached list. A reply other than "OK|" is returned but not stored. When the
			// server returns null, the in-memory cache is used, else "ERROR|003", which
			// parseTeamResult reports as a team error.
			if (value.equals("无")) {

				value = ServerApi.getUser(groupName);
				// Each network fetch adds a fixed amount to the traffic counter before the reply
				// is checked.
				AppConfig.addTraffic(getApplicationContext(),
						(float) 0.416);
				if (value != null) {
					value = CodeCipher.decode(value);
					// Every decoded reply reaches setChannelName, including error replies.
					AppConfig.setChannelName(value);
					if (value.startsWith("OK|")) {
						// A successful reply is kept both in the in-memory cache and in
						// preferences, so a later call skips the network and an offline call can
						// fall back.
						AppConfig.putCacheItem(groupName, value);// 缓存起来
						prefs = getApplicationContext().getSharedPreferences(
								"pubteam_" + groupName, MODE_PRIVATE);
						Editor editor = prefs.edit();
						editor.putString("member", value);
						editor.commit();
					}
				} else {
					// 当网络不畅通时
					if (AppConfig.getCacheItem(groupName) != null)// 若有缓存，启用之
						value = AppConfig.getCacheItem(groupName);
					else {
						value = "ERROR|003";
					}

				}
			} else
				Log.d("TAG", "不用网络获取成员列表");
		} catch (Exception e) {
			// Any exception becomes "timeout", which parseTeamResult reports as a connection
			// timeout.
			value = "timeout";
		}
		return value;
	}

	// 通知后台服务打开图片通道
	static void openImageChannel(fileManeger maneger) {
		// Does nothing unless the service's idleFlag is set; a failed send, including one made
		// before serviceMessenger is set, is logged and not rethrown.
		if (ReceiveMessage.idleFlag) {
			try {
				Message msg = Message.obtain(null, 55, 0, 0);
				maneger.serviceMessenger.send(msg);
			} catch (Exception e) {
				Log.e("rmlog", "打开图片通道", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
				e.printStackTrace();
			}
		}
	}

	static void postViewUpdate(fileManeger maneger) {
		// Lets worker threads hand view updates to the UI thread.
		maneger.handler.post(new ShowViewRunnable(maneger));
	}

	// 在界面线程做好准备后，开启线程加载成员
	static void startMemberLoading(fileManeger maneger) {
		// The post only queues the dialog, so SearchThread can start before the dialog appears.
		maneger.handler.post(new ShowDialogRunnable(maneger));
		new SearchThread(maneger).start();
	}

	// 按部门整理成员列表，每个部门后依次列出在线、忙碌、隐身、离线的成员
	static void buildMemberList(fileManeger maneger) {
		// For each department, adds a header and then the online, busy, invisible and offline
		// members whose record's second "~~" field contains the department name as a substring. A
		// member matching several departments is listed under each one.
		try {
			maneger.displayList = new ArrayList();
			for (String dept : maneger.loadMembers()) {
				maneger.displayList.add(dept + "{部门}");
				for (String member : maneger.onlineMembers) {
					// Entries of length 4 or less, such as the "0" pad or empty fragments, are
					// skipped; only the online list also drops the current user by comparing the
					// first 11 characters with the user id.
					if (member.length() > 4
							&& !member.substring(0, 11).equals(
									AppConfig.getUserId())) {
						try {
							// A missing map entry, a null memberMap, an entry under 11 characters
							// or a record without a "~~" field all throw here; the member is
							// logged and skipped, and the loop goes on.
							if (((String) maneger.memberMap.get(member
									.substring(0, 11))).split("~~")[1]
									.indexOf(dept) != -1)
								maneger.displayList.add(member + "{在线}");
						} catch (Exception e) {
							Log.e("LT", "错误数据:" + member);
							Log.e("error", "error", e);
						}
					}
				}
				for (String member : maneger.busyMembers) {
					if (member.length() > 4) {
						try {
							if (((String) maneger.memberMap.get(member
									.substring(0, 11))).split("~~")[1]
									.indexOf(dept) != -1)
								maneger.displayList.add(member + "{忙碌}");
						} catch (Exception e) {
							Log.e("LT", "错误数据:" + member);
							Log.e("error", "error", e);
						}
					}
				}
				for (String member : maneger.invisibleMembers) {
					if (member.length() > 4) {
						try {
							if (((String) maneger.memberMap.get(member
									.substring(0, 11))).split("~~")[1]
									.indexOf(dept) != -1)
								maneger.displayList.add(member + "{隐身}");
						} catch (Exception e) {
							Log.e("LT", "错误数据:" + member);
							Log.e("error", "error", e);
						}
					}
				}
				for (String member : maneger.offlineMembers) {
					if (member.length() > 4) {
						try {
							if (((String) maneger.memberMap.get(member
									.substring(0, 11))).split("~~")[1]
									.indexOf(dept) != -1)
								maneger.displayList.add(member + "{离线}");
						} catch (Exception e) {
							Log.e("LT", "错误数据:" + member);
							Log.e("error", "error", e);
						}
					}
				}
			}
			Log.d("LT", "----------------------最终数据----------------------");
			Iterator iterator = maneger.displayList.iterator();
			while (iterator.hasNext())
				Log.d("LT", "最终数据:" + (String) iterator.next());
			Log.d("LT", "-----------------------------------------------------");
		} catch (Exception e) {
			Log.e("error", "err", e);
			// Failures outside the per-member blocks, such as loadMembers throwing or a null
			// status array, end the whole build and post the load-failure runnable to the UI
			// thread.
			maneger.handler.post(new ShowLoadFailRunnable(maneger));
		}
	}

	// 弹出选择成员的对话框
	static void showMemberDialog(fileManeger maneger) {
		// A null displayList does nothing; an empty one shows a "no members" toast instead of the
		// dialog.
		if (maneger.displayList != null) {
			if (maneger.displayList.size() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(maneger);
				builder.setTitle("选择成员");
				maneger.teamView = LayoutInflater.from(
						maneger.getApplicationContext()).inflate(
						R.layout.teamlist_back, null);
				ListView teamList = (ListView) maneger.teamView
						.findViewById(R.id.team_list);
				int width = maneger.getWindowManager().getDefaultDisplay()
						.getWidth();
				int height = maneger.getWindowManager().getDefaultDisplay()
						.getHeight();
				maneger.teamView.measure((int) (width * 0.7),
						(int) (height * 0.7));
				// Reset on every open, so choices from an earlier dialog are not carried over;
				// teamDialog is likewise replaced each time.
				maneger.teamItems = new ArrayList();
				maneger.teamAdapter = new TeamListAdapter2(maneger);
				teamList.setAdapter(maneger.teamAdapter);
				teamList.setOnItemClickListener(new MemberItemClickListener(
						maneger));
				builder.setView(maneger.teamView);
				builder.setPositiveButton("确定",
						new PermissionConfirmListener(maneger));
				builder.setNegativeButton("取消",
						new PermissionCancelListener(maneger));
				maneger.teamDialog = builder.create();
				if (!maneger.teamDialog.isShowing())
					maneger.teamDialog.show();
			} else {
				Toast.makeText(maneger.getApplicationContext(), "无成员",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		// The keyguard window type is applied only below API 14.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	/* Activity首次被装入时，UI中列出根目录下的文件及文件夹列表 */
	private Button memButton;
	private Button noMemButton;
	private Button memCancelButton;
	ProgressDialog loadingDialog;
	View teamView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.gc();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileman);

		// 启动并绑定后台服务
		serviceIntent = new Intent(this, ReceiveMessage.class);
		// BIND_AUTO_CREATE starts the service if needed; onDestroy unbinds it.
		bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
		
		loadingDialog = DialogUtil.createProgressDialog(this, "读取中", "读取中...");
		
		// 获得ListView对象，并设置单击事件的监听器为当前Activity

		fileList = (ListView) findViewById(R.id.file_list);
		filterButton = (Button) findViewById(R.id.filter);
		filterButton.setText("返回");
		// The header's filter button is reused as the back button.
		filterButton.setOnClickListener(new BackClickListener2(this));
		filterButton.setVisibility(View.VISIBLE);

		searchButton = (Button) findViewById(R.id.header_btn);
		searchButton.setText("搜索");
		searchButton.setVisibility(View.VISIBLE);

		backgroundLayout = (RelativeLayout) findViewById(R.id.file_bglay);
		searchEdit = (EditText) findViewById(R.id.file_sch_edit);
		searchOkButton = (Button) findViewById(R.id.file_sch_ok);
		searchCancelButton = (Button) findViewById(R.id.file_sch_cancel);

		TextView headerTitle = (TextView) findViewById(R.id.header_title);

		headLayout = (RelativeLayout) findViewById(R.id.file_head_lay);
		memButton = (Button) findViewById(R.id.file_mem);
		noMemButton = (Button) findViewById(R.id.file_nomem);
		memCancelButton = (Button) findViewById(R.id.file_memcancel);

		Intent intent = this.getIntent();
		groupName = intent.getStringExtra("KEY_GroupName");
		phone = intent.getStringExtra("KEY_Phone");
		logName = intent.getStringExtra("KEY_logname");

		// KEY_TYPE must be present; the equals calls below dereference it before any mode is set.
		String type = intent.getStringExtra("KEY_TYPE");

		// Maps the type string to mode, with upload types getting odd numbers and viewing types
		// even ones; getBaseDirectory depends on that split.
		if (type.equals("upload")) {
			mode = 1;
			headerTitle.setText("上传文件（10M以内）");
		} else if (type.equals("all")) {
			mode = 2;
			headerTitle.setText("查看下载");
		} else if (type.equals("self_upload")) {
			mode = 3;
			headerTitle.setText("上传文件（10M以内）");
		} else if (type.equals("self_all")) {
			mode = 4;
			headerTitle.setText("查看文件");
		} else if (type.equals("read_lx")) {
			mode = 6;
			headerTitle.setText("查看离线文件");
		} else if (type.equals("offline")) {
			mode = 5;
			headerTitle.setText("离线文件（10M以内）");
		} else if (type.equals("read_WF")) {
			mode = 8;
			headerTitle.setText("查看附件");
		} else if (type.equals("wf")) {
			mode = 7;
			headerTitle.setText("附件上传(10M以内)");
		} else if(type.equals("cs")){
			mode = 9;
			headerTitle.setText("上传文件（10M以内）");
		} else if(type.equals("read_cs")){
			mode = 10;
			headerTitle.setText("查看下载");
		} else if(type.equals("grb")){
			mode = 11;
			headerTitle.setText("上传文件（10M以内）");
		} else {
			// Any unlisted type string, not just the last viewing type, ends up in mode 12.
			mode = 12;
			headerTitle.setText("查看下载");
		}

		headLayout.setOnClickListener(new HideTipClickListener(this));
		memButton.setOnClickListener(new HideBarClickListener(this));
		noMemButton.setOnClickListener(new SaveSettingsClickListener(this));
		memCancelButton.setOnClickListener(new HideViewClickListener2(
				this));

		// 使用getBaseDirectory()获取根目录，并列出其下所有文件
		try {
			// Must run after mode is set, because getBaseDirectory reads it.
			File home = getBaseDirectory();
			// The mounted check applies to every mode, including app folders; when storage is not
			// mounted, fileAdapter stays null and no refresh runs.
			if (Environment.getExternalStorageState().equals("mounted")) {

				// listFiles can return null, which onKeyDown treats like an empty folder.
				rootFiles = home.listFiles();
				currentFiles = rootFiles;
				currentDir = home;
				fileAdapter = new FileListAdapter3(this,
						this);
				fileList.setAdapter(fileAdapter);
				refreshFileList();
			} else {
				Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any failure while setting up the list is recorded through logError under this tag
			// rather than ending the activity.
			logError("FileManeger1", e);
		}

		// 绑定按钮点击事件
		searchButton.setOnClickListener(new ShowPanelClickListener(this));
		searchOkButton.setOnClickListener(new SearchClickListener(this));
		backgroundLayout.setOnClickListener(new ShowLoadingRunnable(this));
		searchCancelButton.setOnClickListener(new HideLoadingRunnable(this));

		// 为ListView绑定项单击事件监听器
		try {
			fileList.setOnItemClickListener(this);
			fileList.setOnItemLongClickListener(new RenameItemLongClickListener(
					this));
		} catch (Exception e) {
			logError("FileManeger2", e);
		}
		
		// The static map keeps a reference to this instance until onDestroy removes it.
		ReceiveMessage.openActivities.put("fileman", this);
		// Called directly so the window type is set during creation.
		this.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		unbindService(serviceConnection);
		ReceiveMessage.openActivities.remove("fileman");
		// Clearing these after unbinding drops the list and file references held by the activity.
		fileAdapter = null;
		fileList = null;
		currentFiles = null;
		super.onDestroy();
	}

	/* 在ListView中选择项时应当响应的方法 */

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 判断是否为文件夹，若是调用refreshFileList()刷新；否则打开文件（可选）
		if (currentFiles[position].isDirectory()) {
			// currentDir moves into the folder even when it is empty; a null or empty listing
			// becomes a zero-length array, so later positions and the back logic stay consistent.
			File[] tmp = currentFiles[position].listFiles();
			currentDir = currentFiles[position];
			if (tmp == null || tmp.length == 0) {

				currentFiles = new File[0];
				Toast.makeText(fileManeger.this, "空文件夹", Toast.LENGTH_SHORT).show();
			} else
				currentFiles = tmp;

			refreshFileList();

			return;
		}

		// 判断是否是txt文本文件，若是用系统程序打开
		String PathStr; // 用于存储打开文件的路径
		// Each type test below uses indexOf on the full path, not the ending, so "notes.txt.bak"
		// or a folder named "x.doc" on the path also matches. The tests run in order text, Office,
		// image, audio, video; the first match wins and returns, and a file matching none is
		// ignored.
		boolean TextFileIsNeeded = false; // 用来标记文件是否属于当前判断的类型
		PathStr = currentFiles[position].getPath(); // 获取文件路径
		if (PathStr.indexOf(".txt") != -1 || PathStr.indexOf(".TXT") != -1)
			TextFileIsNeeded = true;
		else
			TextFileIsNeeded = false;
		if (TextFileIsNeeded == true) {
			Intent intent = new Intent();
			// Only the text and Office intents add NEW_TASK; the image, audio and video intents do
			// not.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(currentFiles[position]);
			intent.setDataAndType(uri, "text/*");
			try {
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "打开文件失败", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// 判断是否是Office文件，若是用系统程序打开
		PathStr = currentFiles[position].getPath(); // 获取文件路径
		// ".doc" already matches ".docx" paths, and the same holds for xls and ppt, so the
		// four-letter tests never change the result.
		if (PathStr.indexOf(".doc") != -1 || PathStr.indexOf(".docx") != -1
				|| PathStr.indexOf(".DOC") != -1
				|| PathStr.indexOf(".DOCX") != -1
				|| PathStr.indexOf(".xls") != -1
				|| PathStr.indexOf(".xlsx") != -1
				|| PathStr.indexOf(".XLS") != -1
				|| PathStr.indexOf(".XLSX") != -1
				|| PathStr.indexOf(".ppt") != -1
				|| PathStr.indexOf(".pptx") != -1
				|| PathStr.indexOf(".PPT") != -1
				|| PathStr.indexOf(".PPTX") != -1)
			TextFileIsNeeded = true;
		else
			TextFileIsNeeded = false;
		if (TextFileIsNeeded == true) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(currentFiles[position]);

			// The wildcard type lets the system offer any app that declares an application type.
			intent.setDataAndType(uri, "application/*");

			try {
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "打开文件失败", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// 判断文件是否是图片
		PathStr = currentFiles[position].getPath();
		// Only lowercase endings match here, and ".jpeg" contains no ".jpg", so such files fall
		// through to the later checks.
		if ((PathStr.indexOf(".jpg") != -1) || (PathStr.indexOf(".gif") != -1)
				|| (PathStr.indexOf(".png") != -1)
				|| (PathStr.indexOf(".bmp") != -1))
			TextFileIsNeeded = true;
		else
			TextFileIsNeeded = false;
		if (TextFileIsNeeded == true) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(currentFiles[position]),
						"image/*");
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "打开图片失败", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// 判断是否是音頻文件，若是调用系统播放器播放音频
		PathStr = currentFiles[position].getPath();
		// Because ".3gp" is tested here first, 3gp files always open as audio and never reach the
		// video check.
		if ((PathStr.indexOf(".mp3") != -1) || (PathStr.indexOf(".3gp") != -1)
				|| (PathStr.indexOf(".amr") != -1)
				|| (PathStr.indexOf(".ogg") != -1)
				|| (PathStr.indexOf(".pcm") != -1))
			TextFileIsNeeded = true;
		else
			TextFileIsNeeded = false;
		if (TextFileIsNeeded == true) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(currentFiles[position]),
						"audio/*");
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "打开音频失败", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// 判断是否是视频文件
		PathStr = currentFiles[position].getPath();
		if ((PathStr.indexOf(".rm") != -1) || (PathStr.indexOf(".rmvb") != -1)
				|| (PathStr.indexOf(".avi") != -1)
				|| (PathStr.indexOf(".mpeg") != -1)
				|| (PathStr.indexOf(".wmv") != -1)
				|| (PathStr.indexOf(".3gp") != -1)
				|| (PathStr.indexOf(".mp4") != -1)
				|| (PathStr.indexOf(".dat") != -1)
				|| (PathStr.indexOf(".vob") != -1)
				|| (PathStr.indexOf(".flv") != -1))
			TextFileIsNeeded = true;
		else
			TextFileIsNeeded = false;
		if (TextFileIsNeeded == true) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(currentFiles[position]),
						"video/*");
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "打开视频失败", Toast.LENGTH_SHORT).show();
			}
			return;
		}
	}

	// 覆盖默认的后退按钮功能，用户点击后退按钮时，若当前位于根目录之下，则不结束当前程序，而是跳转到上一层文件夹
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back at the root, compared by path string, finishes the activity; anywhere else it moves
		// currentDir and currentFiles up one level, refreshes, and returns true to consume the
		// key.
		File home = getBaseDirectory();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (home.toString().equals(currentDir.getPath())) {
				finish();
				return false;
			} else {
				File baseDir = getBaseDirectory();
				if (currentFiles == null || currentFiles.length == 0) {
					// The parent listing may be null, which the next back press treats like an
					// empty folder.
					currentFiles = currentDir.getParentFile().listFiles();
					currentDir = currentDir.getParentFile();

				} else {
					if (!currentDir.getPath().equals(baseDir.toString())) {
						currentFiles = currentDir.getParentFile().listFiles();

						currentDir = currentDir.getParentFile();
					}
				}
			}
			// Runs for every non-root back press, so the list always reflects the new directory.
			refreshFileList();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// Home launches the home screen and closes all activities registered with the service,
			// then still falls through to the default handling.
			Intent intenthome = new Intent(Intent.ACTION_MAIN);
			intenthome.addCategory(Intent.CATEGORY_HOME);
			this.startActivity(intenthome);
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);

	}

}
