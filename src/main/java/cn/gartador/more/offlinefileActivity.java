/*
 * Screen for sending an offline file to a team member. It shows upload progress kept in the
 * "offline_up" preferences, lets the user choose a team and a member, and binds to the
 * ReceiveMessage service. onCreate wires views and listeners, registers a broadcast receiver,
 * binds the service and, when the intent carries both a team and a name, starts a background
 * fetch. parseTeamStatus splits a team status string into four member arrays. buildFinalList
 * merges those arrays with department data from loadMemberNames into finalList, which getMemberId
 * reads. Static helpers take the activity as a parameter so separate listener and runnable classes
 * can reach its fields.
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
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.dialog.DialogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 团队离线文件传送界面.
 */
public class offlinefileActivity extends Activity {
	
	/** 取文件按钮. **/
	private Button getFileButton;
	/** 发送按钮. **/
	Button uploadButton;
	private ProgressBar progressBar;
	private TextView fileNameLabel;
	/** 进度显示. **/
	private TextView progressLabel;
	private TextView memberLabel;
	
	private RelativeLayout uploadLayout;
	
	/**
	 * Total size and sent size read from the "maxsize" and "minsize" preferences;
	 * refreshSendStatus derives the progress percent from their ratio.
	 */
	private long maxSize;
	private long minSize;
	/**
	 * Value of "sendflag": "0" sending, "1" done, "2" failed, "3" interrupted, "未发送" not yet sent;
	 * any other value, including the default "无文件", hides the upload area.
	 */
	private String sendStatus;
	
	TextView teamView;
	TextView tgLayLabel;
	AlertDialog listDialog;
	AlertDialog gridDialog;
	/**
	 * Filled by parseTeamStatus from the fifth status group, split on commas.
	 */
	String[] numberList;
	String fileName;
	
	/*** 菜单所需声明 ***/
	ArrayList allTeams;
	private ArrayList filteredNames;
	private ArrayList checkedNames;
	private String teamIdList;
	String[] teamNameArray;
	View teamGridView;
	View teamBackView;
	PopupWindow popupWindow;
	TextView titleComeView;
	ListView popupList;
	Button popupCancelButton;
	BaseAdapter popupAdapter;
	/**
	 * When true, togglePopup builds and shows the member popup; it becomes false only when a new
	 * window is wired, so the next call dismisses it. setPopupNeedsInit sets it back to true.
	 */
	boolean popupNeedsInit = true;
	
	ImageView connectIcon;
	int retryCount;
	
	int[] iconIds = new int[] { R.drawable.mm000,
		R.drawable.mm001, R.drawable.mm002, R.drawable.mm003, R.drawable.mm004,
		R.drawable.mm005, R.drawable.mm006, R.drawable.mm007, R.drawable.mm008,
		R.drawable.mm009, R.drawable.mm010, R.drawable.mm011, R.drawable.mm012,
		R.drawable.mm013, R.drawable.mm014, R.drawable.mm015, R.drawable.mm016,
		R.drawable.mm017, R.drawable.mm018, R.drawable.mm019, R.drawable.mm020,
		R.drawable.mm021, R.drawable.mm022, R.drawable.mm023, R.drawable.mm024 };

	/*** 界面更新所用Handler ***/
	Handler uiHandler = new Handler();
	
	/**
	 * Commands to ReceiveMessage go through this. openImageChannel sends on it only once
	 * ReceiveMessage.loginFlag is set.
	 */
	Messenger serviceMessenger = null;
	private ReceiveMessage messageService = null;
	private Intent serviceIntent = null;

	/**
	 * Bound in onCreate and unbound in onDestroy; it is set to null if unbinding throws.
	 */
	private ServiceConnection serviceConnection = new OfflineServiceConnection(this);
	
	boolean flagQ = true;
	
	/** 成员名单 ***/
	String[] onlineMembers;
	String[] busyMembers;
	String[] hiddenMembers;
	String[] offlineMembers;
	String[] extraList;
	
	/** 成员信息 ***/
	HashMap memberInfoMap;
	
	boolean flagR = false;
	/**
	 * True between onStart and onStop; while it is false, showRemoteLoginDialog finishes the
	 * activity instead of showing a dialog.
	 */
	boolean activeInForeground = true;
	StatusReceiver3 statusReceiver;
	
	/** 会员列表生成所需 */
	ArrayList finalList;
	
	/**
	 * Result of ReceiveMessage.loadMembersList("0","0","0", this), reloaded in onStart and each
	 * time the popup opens.
	 */
	ArrayList cachedFiles;
	
	/** 交互等待框. **/
	ProgressDialog loadingDialog;
	
	/** 对话框构造器. **/
	AlertDialog.Builder dialogBuilder;
	
	/** 标志位. **/
	private boolean flagS=true;
	/** 标志位. **/
	private boolean isTeamIdsGot=true;
	/** 标志位. **/
	boolean dialogPending=true;

	/**
	 * 按部门生成带状态的会员列表.
	 */
	static void buildFinalList(offlinefileActivity activity) {
		// Any failure outside the per-member catches, for example inside loadMemberNames, abandons
		// the build and posts ToastFailRunnable to the UI thread.
		try {
			activity.finalList = new ArrayList();
			// Members are added under each department in the order online, busy, hidden, offline.
			// Example: department "Sales" and online entry "12345678901[x" whose record is
			// "12345678901~~Sales,HR~~..." add "12345678901[x{在线}".
			for (String dept : activity.loadMemberNames()) {
				activity.finalList.add(dept + "{部门}");
				for (String member : activity.onlineMembers) {
					// Entries of five characters or fewer are skipped. Only the online list also
					// excludes the current user, by comparing the first 11 characters with
					// AppConfig.getUserId().
					if (member.length() > 4 && !member.substring(0, 11).equals(AppConfig.getUserId())) {
						try {
							// Membership is a substring test on the record's second "~~" field. An
							// unknown id or a record without that field throws, and the entry is
							// logged and skipped.
							if (((String) activity.memberInfoMap.get(member.substring(0, 11))).split("~~")[1].indexOf(dept) != -1) {
								activity.finalList.add(member + "{在线}");
							}
						} catch (Exception e) {
							Log.e("LT", "错误数据:" + member);
							Log.e("error", "error", e);
						}
					}
				}
				for (String member : activity.busyMembers) {
					if (member.length() > 4) {
						try {
							if (((String) activity.memberInfoMap.get(member.substring(0, 11))).split("~~")[1].indexOf(dept) != -1) {
								activity.finalList.add(member + "{忙碌}");
							}
						} catch (Exception e) {
							Log.e("LT", "错误数据:" + member);
							Log.e("error", "error", e);
						}
					}
				}
				for (String member : activity.hiddenMembers) {
					if (member.length() > 4) {
						try {
							if (((String) activity.memberInfoMap.get(member.substring(0, 11))).split("~~")[1].indexOf(dept) != -1) {
								activity.finalList.add(member + "{隐身}");
							}
						} catch (Exception e) {
							Log.e("LT", "错误数据:" + member);
							Log.e("error", "error", e);
						}
					}
				}
				for (String member : activity.offlineMembers) {
					if (member.length() > 4) {
						try {
							if (((String) activity.memberInfoMap.get(member.substring(0, 11))).split("~~")[1].indexOf(dept) != -1) {
								activity.finalList.add(member + "{离线}");
							}
						} catch (Exception e) {
							Log.e("LT", "错误数据:" + member);
							Log.e("error", "error", e);
						}
					}
				}
			}
			Log.d("LT", "----------------------最终数据----------------------");
			Iterator iterator = activity.finalList.iterator();
			while (iterator.hasNext()) {
				Log.d("LT", "最终数据:" + (String) iterator.next());
			}
			Log.d("LT", "-----------------------------------------------------");
		} catch (Exception e) {
			Log.e("error", "err", e);
			activity.uiHandler.post(new ToastFailRunnable(activity));
		}
	}

	static void setPopupNeedsInit(offlinefileActivity activity) {
		activity.popupNeedsInit = true;
	}

	static void resetDialogPending(offlinefileActivity activity) {
		activity.dialogPending = true;
	}

	/**
	 * 取列表中指定位置会员的编号(前11位).
	 */
	static String getMemberId(offlinefileActivity activity, int position) {
		// Returns the first 11 characters of the entry at position, or the string "null" when the
		// list is null or empty; position must be within range.
		return activity.finalList != null ? activity.finalList.size() > 0 ? ((String) activity.finalList.get(position)).substring(0, 11) : "null"
				: "null";
	}

	/**
	 * 按团队名查找对应的编码，找不到时返回"s3".
	 */
	static String getTeamCode(String name) {
		// Team names from getCity() and codes from getIdenArray(2) are parallel '#'-separated
		// lists matched by index. Example: names "A#B" and codes "x#y" give "y" for "B"; a name
		// that is not found gives "s3".
		String[] teams = AppConfig.getCity().split("#");
		String code;
		for (int i = 0; i < teams.length; i++) {
			if (teams[i].equals(name)) {
				code = AppConfig.getIdenArray(2).split("#")[i];
				return code;
			}
		}
		code = "s3";
		return code;
	}
	
	/**
	 * 刷新发送状态.
	 */
	final void refreshSendStatus() {
		SharedPreferences offlineFileStatus = getSharedPreferences("offline_up",
				Context.MODE_PRIVATE);
		fileNameLabel.setText(offlineFileStatus.getString("name", ""));
		// "logname" holds the recipient; the default "0" means there is none, and the label is
		// cleared.
		String target=offlineFileStatus.getString("logname", "0");
		maxSize = Long.parseLong(offlineFileStatus.getString("maxsize", "0"));
		minSize = Long.parseLong(offlineFileStatus.getString("minsize", "0"));
		sendStatus=offlineFileStatus.getString("sendflag", "无文件");

		if(!target.equals("0")){
			memberLabel.setText("给"+target+"的离线文件");
		}else{
			memberLabel.setText("");
		}
		uploadButton.setText(sendStatus.equals("0") ? "停止" : "发送");
		if (sendStatus.equals("0")) {
			
			// The stop button is visible during sending only while ReceiveMessage.groupFlag is
			// true.
			if(ReceiveMessage.groupFlag==true)uploadButton.setVisibility(View.VISIBLE);
			else uploadButton.setVisibility(View.GONE);
			uploadButton.setBackgroundResource(R.drawable.offline_stop);
			uploadLayout.setVisibility(View.VISIBLE);
			// Float division truncated to int. Example: minSize 250 and maxSize 1000 give 25. When
			// both sizes are 0, 0/0 is NaN, which casts to 0 and so shows as 1%.
			int value = (int) ((float) minSize / maxSize * 100);
			Log.d("offline", "进度:"+value+"%");
			// A value of 0 is shown as 1% so the bar visibly starts. A value of 100 while still
			// sending is capped at 99% with the button hidden, so 100% appears only once the flag
			// turns "1".
			if (value == 0) {
				progressBar.setProgress(1);
				progressLabel.setText("1%");
			} else if (value == 100&&sendStatus.equals("0")) {
				uploadButton.setVisibility(View.GONE);
				progressBar.setProgress(99);
				progressLabel.setText("99%");
			} else {
				progressBar.setProgress(value);
				progressLabel.setText(value + "%");
			}
		} else if(sendStatus.equals("1")){
			fileNameLabel.setText("");
			uploadButton.setVisibility(View.VISIBLE);
			uploadButton.setBackgroundResource(R.drawable.offline_send);
			uploadLayout.setVisibility(View.VISIBLE);
			progressBar.setProgress(100);
			progressLabel.setText("发送完成");
		} else if(sendStatus.equals("2")){
			uploadButton.setVisibility(View.VISIBLE);
			uploadButton.setBackgroundResource(R.drawable.offline_send);
			uploadLayout.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
			progressLabel.setText("发送失败");
		}else if(sendStatus.equals("3")){
			uploadButton.setVisibility(View.VISIBLE);
			uploadButton.setBackgroundResource(R.drawable.offline_send);
			uploadLayout.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
			progressLabel.setText("发送中断");
		}else if(sendStatus.equals("未发送")){
			uploadButton.setVisibility(View.VISIBLE);
			uploadButton.setBackgroundResource(R.drawable.offline_send);
			uploadLayout.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
			progressLabel.setText("0%");
		}else{
			fileNameLabel.setText("");
			uploadButton.setBackgroundResource(R.drawable.offline_send);
			uploadLayout.setVisibility(View.GONE);
			memberLabel.setText("");
			progressBar.setProgress(0);
			progressLabel.setText("");
		}
	}

	/**
	 * 通过反射恢复 mShowing，使对话框可以正常关闭.
	 */
	static void allowDialogClose(DialogInterface dialog) {
		// Puts the dialog superclass's mShowing back to true so that a later dismiss actually
		// closes the dialog; this undoes the clearing done in showRemoteLoginDialog. Reflection
		// errors are only printed.
		try {
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示或关闭成员选择弹出窗口.
	 */
	static void togglePopup(offlinefileActivity activity, View anchor) {
		if (activity.popupNeedsInit) {
			try {
				// Reloads the cached list and posts a badge refresh. A failure here is only
				// logged, and the popup is still built.
				activity.cachedFiles = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.uiHandler.post(new RefreshBadgeRunnable(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.pop, null);
			// List, cancel button and multi-choice adapter are wired only when no window exists;
			// this branch also clears popupNeedsInit so the next call dismisses.
			if (activity.popupWindow == null) {
				activity.popupNeedsInit = false;
				activity.popupList = (ListView) popupView.findViewById(R.id.pop_list);
				activity.popupCancelButton = (Button) popupView.findViewById(R.id.pop_cancel);
				activity.popupCancelButton.setOnClickListener(new PopupConfirmClickListener3(activity));
				activity.popupList.setVisibility(View.VISIBLE);
				activity.popupAdapter = new MessageAdapter4(activity, activity);
				activity.popupList.setAdapter(activity.popupAdapter);
				activity.popupList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			// The window is the full screen width and 70% of its height. It is focusable and
			// outside-touchable, so a tap outside the popup dismisses it.
			activity.popupWindow = new PopupWindow(popupView, width, (int) (height * 0.7));
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setOnDismissListener(new PopupDismissListener15(activity));
			activity.popupWindow.update();
			activity.popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
		}
	}

	/**
	 * 解析团队状态数据，成功时填充各成员名单.
	 */
	static boolean parseTeamStatus(offlinefileActivity activity, String status) {
		boolean result = false;
		// The status looks like "OK|groups". "ERROR…" and "timeout" each show a toast and return
		// false.
		String[] parts = status.split("\\|");
		Log.d("TAG", status);
		if (status.startsWith("ERROR")) {
			Toast.makeText(activity, "获取团队出错", Toast.LENGTH_SHORT).show();
		} else {
			if (!status.equals("timeout")) {
				ArrayList list = new ArrayList();
				// The text after the first '|' has every '$' turned into '#' and is then split on
				// "##", giving groups in the order online, hidden, busy, offline, numbers, extra.
				// This differs from the order buildFinalList uses.
				String[] groups = parts[1].replace("$", "#").split("##");
				for (String group : groups) {
					list.add(group);
				}
				// Only one "0" is padded, so a reply with exactly five groups gets extraList
				// ["0"]; at least five groups are required.
				if (list.size() < 6) {
					list.add("0");
				}
				activity.onlineMembers = ((String) list.get(0)).split("],");
				activity.hiddenMembers = ((String) list.get(1)).split("],");
				activity.busyMembers = ((String) list.get(2)).split("],");
				activity.offlineMembers = ((String) list.get(3)).split("],");
				activity.numberList = ((String) list.get(4)).split(",");
				activity.extraList = ((String) list.get(5)).split(",");
				return true;
			}
			Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	
	/**
	 * 启动交互等待框.
	 */
	final void startLoading(){
		// The dialog must already exist (it is created in onCreate); FetchResultThread then does
		// its work off the UI thread.
		loadingDialog.show();
		Thread getResultThread=new FetchResultThread(this);
		getResultThread.start();
	}

	/**
	 * 读取团队成员信息，返回部门列表.
	 */
	final String[] loadMemberNames() {
		
		// Member data is cached per public team under "memberex" in "pubteam_<team>". The server
		// is asked only when no cached value exists, and a null reply becomes "timeout".
		SharedPreferences workflowSettings=getApplicationContext().getSharedPreferences("pubteam_"+AppConfig.getPublicTeam(getApplicationContext()), Context.MODE_PRIVATE);
		String memstr_new=workflowSettings.getString("memberex", "无");
		if(memstr_new.equals("无")){
			String memText=ServerApi.fetchMembers(AppConfig.getPublicTeam(getApplicationContext()), getApplicationContext());
			if(memText!=null)memstr_new=CodeCipher.decode(memText);
			else memstr_new="timeout";
		}
		// Only "OK|" replies are cached and parsed. Otherwise memberInfoMap is null, which makes
		// every per-member lookup in buildFinalList throw and be skipped.
		if (memstr_new.startsWith("OK|")) {
			SharedPreferences.Editor e = workflowSettings.edit();
			e.putString("memberex", memstr_new);
			e.commit();
			// Records are separated by "$$", and each is keyed by the text before its first "~~".
			String[] list = memstr_new.split("\\|")[1].split("\\$\\$");
			memberInfoMap = new HashMap();
			for (String s : list) {
				Log.d("LT", s);
				String id = s.split("~~")[0];
				memberInfoMap.put(id, s);
			}
			Log.d("LT", "-----------------------------------------");
		
		}
		else memberInfoMap=null;
		
		SharedPreferences memberSettings = getApplicationContext()
				.getSharedPreferences("infos_" + AppConfig.getUserId(),
						Context.MODE_PRIVATE);
		// Departments are the comma-separated fourth "%%" field of "achi" in "infos_<userId>".
		// Example: "a%%b%%c%%Sales,HR" gives ["Sales","HR"]. The value needs at least four fields.
		String bm = memberSettings.getString("achi", "");
		Log.d("LT", "bm:" + bm);
		return bm.split("%%")[3].split(",");
	}
	
	/**
	 * 查询团队状态，失败时取缓存.
	 */
	final String queryTeamStatus(){
		
		String wfstatus;
		try {
			// The team name shown in teamView is the query key; the traffic counter is increased
			// after every call, whatever the result.
			String statusText = ServerApi.getUser(teamView.getText().toString());
			AppConfig.addTraffic(getApplicationContext(), 0.416f);
			if (statusText != null) {
				// The decoded reply is also stored as the channel name, and any reply other than
				// "timeout" is cached under the team name.
				wfstatus=CodeCipher.decode(statusText);
				AppConfig.setChannelName(wfstatus);
				if(!wfstatus.equals("timeout")){
					AppConfig.putCacheItem(teamView.getText().toString(), wfstatus);
				}
			} 
			else {
				// With no reply, the cached status is used; without one, "ERROR|003" makes
				// parseTeamStatus report an error. Any exception yields "timeout".
				if(AppConfig.getCacheItem(teamView.getText().toString())!=null){
					wfstatus=AppConfig.getCacheItem(teamView.getText().toString());
				}
				else {
					wfstatus="ERROR|003";
				}
			}
		} catch (Exception e) {
			wfstatus="timeout";
		}
		return wfstatus;
		
	}

	/**
	 * 弹出异地登陆提示框，前台不可见时直接结束.
	 */
	static void showRemoteLoginDialog(offlinefileActivity activity) {
		if (activity.activeInForeground) {
			// A new watch thread is made on each call and handed to the button listener, but it is
			// started only while dialogPending is true. That flag then flips so that repeated
			// calls start no further threads.
			Thread remoteLoginThread = new TimeoutWatchThread2(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new CancelDialogClickListener(activity, remoteLoginThread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.dialogPending) {
				activity.dialogPending = false;
				remoteLoginThread.start();
			}
			// The dialog is shown first and its flag cleared after, so button clicks leave it open
			// until allowDialogClose restores the flag.
			dialog.show();
			// 置 mShowing 为 false，使对话框不会被关闭
			try {
				Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				showingField.setAccessible(true);
				showingField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	static void clearPopupAdapter(offlinefileActivity activity) {
		activity.popupAdapter = null;
	}

	static void clearPopupWindow(offlinefileActivity activity) {
		activity.popupWindow = null;
	}

	/**
	 * 通知服务打开图片通道.
	 */
	static void openImageChannel(offlinefileActivity activity) {
		// A command is sent only when logged in. Any send failure, including a messenger that has
		// not been set, is only logged, and then no toast is posted.
		if (ReceiveMessage.loginFlag) {
			try {
				Message message = Message.obtain(null, 56, 0, 0);
				activity.serviceMessenger.send(message);
				activity.uiHandler.post(new UploadingToastRunnable(activity));
			} catch (Exception e) {
				Log.e("rmlog", "打开图片通道", e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * 生成团队网格视图.
	 */
	static void createTeamGridView(offlinefileActivity activity) {
		// The grid view is measured to 70% of the screen in each dimension before its adapter and
		// click listener are attached; createTeamBackView does the same for a list.
		activity.teamGridView = LayoutInflater.from(activity.getApplicationContext())
				.inflate(R.layout.teamlist, null);
		GridView teamGrid = (GridView) activity.teamGridView.findViewById(R.id.team_list);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		activity.teamGridView.measure((int) (width * 0.7), (int) (height * 0.7));
		teamGrid.setAdapter(new TeamListAdapter6(activity));
		teamGrid.setOnItemClickListener(new FileItemClickListener(activity));
	}

	/**
	 * 生成团队列表视图.
	 */
	static void createTeamBackView(offlinefileActivity activity) {
		activity.teamBackView = LayoutInflater.from(activity.getApplicationContext())
				.inflate(R.layout.teamlist_back, null);
		ListView teamList = (ListView) activity.teamBackView.findViewById(R.id.team_list);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		activity.teamBackView.measure((int) (width * 0.7), (int) (height * 0.7));
		teamList.setAdapter(new MemberListAdapter5(activity));
		teamList.setOnItemClickListener(new GroupItemClickListener(activity));
	}
	
	@Override
	public void onAttachedToWindow(){
		// Below API 14 the window type is set to TYPE_KEYGUARD, which on those versions lets
		// onKeyDown receive KEYCODE_HOME. super is not called.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offlinefile);
		AppConfig.recordFeatureUse("文件传送", getApplicationContext());
		// The loading dialog must exist before startLoading, which may run a few lines below.
		loadingDialog=DialogUtil.createProgressDialog(this, "读取中", "读取中...");
		uploadLayout=(RelativeLayout)this.findViewById(R.id.offline_uploadlay);
		teamView = (TextView) findViewById(R.id.offline_sp);
		tgLayLabel = (TextView) findViewById(R.id.tg_lay4_sp);
		memberLabel=(TextView)this.findViewById(R.id.offline_uploadmem);
		fileNameLabel=(TextView)this.findViewById(R.id.offline_filetext);
		progressLabel=(TextView)this.findViewById(R.id.offline_uploadlength);
		getFileButton=(Button)this.findViewById(R.id.offline_getfile);
		uploadButton=(Button)this.findViewById(R.id.offline_upload);
		progressBar=(ProgressBar) this.findViewById(R.id.offline_pro);
		
		 final Button rightButton=(Button) this.findViewById(R.id.filter);
		    rightButton.setText("返回");
		    rightButton.setVisibility(View.VISIBLE);
		    rightButton.setOnClickListener(new FinishClickListener11(this));
		    
		    final TextView memberText=(TextView)this.findViewById(R.id.header_title);
		    memberText.setText("团队传送");
		
		
		Intent startIntent=getIntent();
		String team=startIntent.getStringExtra("team");
		fileName=startIntent.getStringExtra("name");
		if(team!=null&&fileName!=null){
			// The name is cut at its first ")[". Example: "report.doc)[12" gives "report.doc".
			// Loading starts only when both extras are present.
			fileName=fileName.split("\\)\\[")[0];
			teamView.setText(team);
			startLoading();
		}
		else{
			teamView.setText("");
			tgLayLabel.setText("");
		}
		
		refreshSendStatus();
		
		/*** 菜单所需设置 ***/
		allTeams = new ArrayList();
		filteredNames = new ArrayList();
		checkedNames = new ArrayList();
		teamIdList = AppConfig.getCity();
		teamNameArray=AppConfig.getIdenCode(3).split("#");
		Log.e("error", "出错前list:" + teamIdList);
		// Team ids containing '(' are left out of allTeams.
		String[] teamIds = teamIdList.split("#");
		int len = teamIds.length;
		for (int i = 0; i < len; i++) {
			if (teamIds[i].indexOf("(") == -1)
				allTeams.add(teamIds[i]);
		}

		uploadButton.setOnClickListener(new SendFileClickListener2(this));
		getFileButton.setOnClickListener(new OpenFileManagerClickListener(this));
		teamView.setOnClickListener(new TeamDialogClickListener2(this));
		tgLayLabel.setOnClickListener(new MemberDialogClickListener2(this));
		
		connectIcon = (ImageView) findViewById(R.id.title_connect);

		/*** registerReceiver动态注册广播 ***/
		statusReceiver = new StatusReceiver3(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.android.flypigeon.hasMsgUpdated");
		// The receiver listens for "com.android.flypigeon.hasMsgUpdated" and is unregistered in
		// onDestroy.
		this.registerReceiver(statusReceiver, intentFilter);
		
		/*** 标题栏点击启动动作 ***/
		RelativeLayout titleClayout = (RelativeLayout) findViewById(R.id.main_titleclay);
		Button titleCimg = (Button) findViewById(R.id.title_cimg);
		titleComeView = (TextView) findViewById(R.id.title_come);
		titleCimg.setOnClickListener(new ActionClickListener7(this));
		titleClayout.setOnClickListener(new RefreshClickListener2(this));
		
		serviceIntent = new Intent(offlinefileActivity.this,
				ReceiveMessage.class);
		this.bindService(serviceIntent, serviceConnection,
				Context.BIND_AUTO_CREATE);
		
		// Registers this screen with the service under "offlinefile"; onDestroy removes the entry.
		ReceiveMessage.openActivities.put("offlinefile", this);
		// Called again explicitly so the window type is applied right away on old platforms.
		onAttachedToWindow();
 	}

	/**
	 * 销毁的时，自动调用的方法.
	 */
	@Override
	protected void onDestroy() {
		try {
			// If unbinding throws, the connection is dropped instead; unregistering the receiver
			// failing is only logged.
			this.unbindService(serviceConnection);
		} catch (Exception e) {
			serviceConnection = null;
		}
		ReceiveMessage.openActivities.remove("offlinefile");
		try {
			unregisterReceiver(statusReceiver);
		} catch (Exception e) {
			Log.e("quest", "err", e);
		}
		super.onDestroy();
	}

	/**
	 * 按 Home 键时通知服务处理.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Activity轮回时刷新发送状态.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// The upload may have advanced while the screen was hidden, so the status is read again.
		refreshSendStatus();
	}

	@Override
	protected void onStart() {
		System.gc();
		activeInForeground = true;
		// The icon follows failCount: 0 to 2 gives connect_2, 3 to 9 gives connect_1, and 10 or
		// more gives connect_0.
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

		// The cached list is reloaded on every start, and the count update is posted to the UI
		// thread.
		cachedFiles = ReceiveMessage.loadMembersList("0", "0", "0", this);
		uiHandler.post(new UpdateCountRunnable3(this));
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Cleared so that showRemoteLoginDialog finishes the activity rather than showing a dialog
		// while it is hidden.
		activeInForeground = false;
		super.onStop();
	}

}
