/*
 * Runs a team reminder screen with three tabs that onClick switches through tabMode: a send form,
 * a member picker and a received-reminder list. onCreate loads the last saved login row into
 * AppConfig, wires the views, registers a broadcast receiver and adds itself to
 * ReceiveMessage.openActivities; onDestroy undoes the last two. Member data comes from
 * SharedPreferences first and the server second, is decoded with CodeCipher, and is split by
 * checkTeamInfo into status arrays and by loadTeamMembers() into memberMap. The static
 * loadTeamMembers then merges both into listItems grouped by department. Background threads do the
 * slow work and hand results back through uiHandler.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.util.CodeCipher;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds all screen state in package-visible fields so the separate listener, thread and adapter
 * classes it creates with this can read and change it.
 */
public class ctgActivity extends Activity implements View.OnClickListener { 
	TextView titleView;
	ImageView connectIcon;
	AlertDialog hintDialog;
	String teamId;
	/**
	 * teamNamesRaw is the '#'-separated list from AppConfig.getCity(); teamNameParts is
	 * AppConfig.getIdenCode(3) split on '#'.
	 */
	private String teamNamesRaw,teamNameParts[];
	/**
	 * Filled in initData with only the names from teamNamesRaw that contain no '('.
	 */
	private ArrayList teamNames;
	@SuppressWarnings("rawtypes")
	ArrayList pendingList,pendingNames;
	/**
	 * Maps each tg_ drawable id to its reminder label; filled in onCreate.
	 */
	HashMap  iconLabels=new HashMap();
	/**
	 * Twenty-five drawables, mm000 through mm024.
	 */
	private int memberIcons[]={R.drawable.mm000,R.drawable.mm001,
			R.drawable.mm002,R.drawable.mm003,R.drawable.mm004,
			R.drawable.mm005,R.drawable.mm006,R.drawable.mm007,
			R.drawable.mm008,R.drawable.mm009,R.drawable.mm010,
			R.drawable.mm011,R.drawable.mm012,R.drawable.mm013,
			R.drawable.mm014,R.drawable.mm015,R.drawable.mm016,
			R.drawable.mm017,R.drawable.mm018,R.drawable.mm019,
			R.drawable.mm020,R.drawable.mm021,R.drawable.mm022,
			R.drawable.mm023,R.drawable.mm024
		};	
	
	/**
	 * Twenty drawables in the same order as the keys put into iconLabels in onCreate.
	 */
	Integer[] tabIcons={R.drawable.tg_1,R.drawable.tg_2,R.drawable.tg_3,R.drawable.tg_4,R.drawable.tg_5,
			R.drawable.tg_6,R.drawable.tg_7,R.drawable.tg_8,R.drawable.tg_9,R.drawable.tg_10,
			R.drawable.tg_11,R.drawable.tg_12,R.drawable.tg_13,R.drawable.tg_14,R.drawable.tg_15,
			R.drawable.tg_16,R.drawable.tg_17,R.drawable.tg_18,R.drawable.tg_19,R.drawable.tg_20
		};
	
	/**
	 * 1 is the send tab (tg_lay2_b1), 2 the member tab (tg_lay2_b3), 3 the received tab
	 * (tg_lay2_b2); it starts at 1, so a first press of the send tab button changes nothing.
	 */
	int tabMode=1;
	private RelativeLayout layoutTab1,layoutTab2;
	RelativeLayout sendLayout,inboxLayout,memberLayout;
	/**
	 * True in tabs 1 and 2 and false in tab 3, as set by onClick; resetTeamState puts it back to
	 * true.
	 */
	boolean isTeamTab=true;
	Button tabButtonTeam,tabButtonGet,tabButtonSelf;
	
	/**
	 * When true, the next handleTabClick opens the popup; when false, it dismisses it.
	 */
	boolean firstPopupLoad=true;	
	boolean isServiceSide=false;
	private Button sendButton;
	private ImageView facesIcon;
	private GridView emojiGrid;
	EditText dateEdit,timeEdit,contentEdit;

	//按状态分组的成员
	String[] onlineMembers,invisibleMembers,busyMembers,offlineMembers,extraValues,trailingValues;
	/**
	 * The raw groups from checkTeamInfo, before each is split into its member array.
	 */
	String[] statusGroups;
	String teamInfoB,teamInfoA;
	ArrayList teamEntries,teamValues;
	ArrayList listItems;
	StringBuffer logBuffer;
	TimeGalleryAdapter2 reminderAdapter;

	/**
	 * Formats the current year as four digits each time it is called; onClick parses it as the
	 * date picker's default year.
	 */
	@SuppressWarnings("static-access")
	private static String currentYear(){     
		 return new SimpleDateFormat("yyyy").format(new Date());   
	}
	 
	/**
	 * Two-digit current month, "01" to "12"; onClick subtracts one before handing it to the date
	 * picker.
	 */
	@SuppressWarnings("static-access")
	private static String currentMonth(){     
		return new SimpleDateFormat("MM").format(new Date());   
	}
	
	/**
	 * Two-digit day of the month, used as the date picker's default day.
	 */
	@SuppressWarnings("static-access")
	private static String currentDay(){     
		return new SimpleDateFormat("dd").format(new Date());   
	}	
	
	ListView membersList;
	/**
	 * Needs setContentView and the AppConfig values loaded in onCreate to have run first, since it
	 * finds views and splits AppConfig.getCity(); a null city string would throw here.
	 */
	private void initData(){		
		teamNames=new ArrayList();pendingNames=new ArrayList();
		pendingList=new ArrayList();
		
		//初始化
		deleteDialog=DialogUtil.createProgressDialog(this, "删除中", "删除中...");
		loadDialog=DialogUtil.createProgressDialog(this, "加载中", "加载中...");
		
		teamNamesRaw=AppConfig.getCity();
		teamNameParts=AppConfig.getIdenCode(3).split("#");
		Log.e("error", "出错前list:"+teamNamesRaw);
		// Entries holding a '(' are skipped, so "A#B(x)#C" gives teamNames [A, C].
		for (String element:teamNamesRaw.split("#")){
			if (element.indexOf("(")==-1){
				teamNames.add(element);
			}
		}
		
		RelativeLayout tbclay=(RelativeLayout)this.findViewById(R.id.main_titleclay);
		Button imgeGoto=(android.widget.Button)this.findViewById(R.id.title_cimg);
		this.titleView=(TextView)this.findViewById(R.id.title_come);

		// Both the title button and the whole title area get listeners here, and each is handed
		// the activity.
		imgeGoto.setOnClickListener(new ActionClickListener5(this));		
		
		tbclay.setOnClickListener(new AltActionClickListener2(this));			
	}

	//准备团队列表视图
	static void prepareTeamListView(ctgActivity activity){
		// Inflates the team list layout and measures it at 70% of the screen in each direction; on
		// a 720x1280 screen that is 504 by 896.
		activity.popupView=LayoutInflater.from(activity).inflate(R.layout.teamlist_back, null);
		ListView teamList=(ListView)activity.popupView.findViewById(R.id.team_list);
		int width=activity.getWindowManager().getDefaultDisplay().getWidth();
		int height=activity.getWindowManager().getDefaultDisplay().getHeight();
		activity.popupView.measure((int)(width*0.7), (int)(height*0.7));
		// Reuses the lists when they exist and empties them, so the new adapter never starts with
		// entries left from an earlier call.
		if (activity.teamEntries==null){
			activity.teamEntries=new ArrayList();
		}else{
			activity.teamEntries.clear();
		}
		if (activity.teamValues==null){
			activity.teamValues=new ArrayList();
		}else{
			activity.teamValues.clear();
		}
		teamList.setAdapter(new ReminderMemberAdapter(activity));
		teamList.setOnItemClickListener(new ReminderMemberCheckListener(activity));
	}

	//弹出表情选择框
	static void showEmotionDialog(ctgActivity activity){
		// Inflates the grid through the application context but gives the adapter the activity as
		// well; the dialog is built on the activity because a dialog needs an activity window.
		Context applicationContext=activity.getApplicationContext();
		GridView grid=(GridView)((LayoutInflater)applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.grid_view, null);
		grid.setAdapter(new EmotionGridAdapter(activity, activity.getApplicationContext()));
		grid.setBackgroundColor(Color.rgb(214, 211, 214));
		AlertDialog dialog=new AlertDialog.Builder(activity).create();
		dialog.setView(grid, 0, 0, 0, 0);
		dialog.setTitle("选择表情");
		dialog.show();
		// The listener is attached after show() and gets the dialog itself, so a pick can reach
		// the dialog that is showing.
		grid.setOnItemClickListener(new EmotionItemClickListener(activity, dialog));
	}

	//按部门整理成员及其在线状态
	static void loadTeamMembers(ctgActivity activity){
		// Needs checkTeamInfo to have filled the four status arrays. For each department from the
		// instance loadTeamMembers(), it adds a header row tagged {部门}, then the online, busy,
		// invisible and offline members, in that order, whose memberMap entry has that department
		// in its second "~~" field. The key is the first 11 characters of the member string, and
		// strings of 4 or fewer characters are skipped. A bad element, a missing key or a null
		// memberMap throws inside the inner try, which logs it and goes on. Any other failure
		// posts LoadMembersFailTask.
		try{
			activity.listItems=new ArrayList();
			for (String department:activity.loadTeamMembers()){
				activity.listItems.add(department+"{部门}");
				for (String element:activity.onlineMembers){
					if (element.length()>4){
						try{
							// The match is a substring test: for department "Sale", the entry
							// "x~~Sales,Ops" gives an index of 0, not -1, so the member is added.
							if (((String)activity.memberMap.get(element.substring(0, 11))).split("~~")[1].indexOf(department)!=-1){
								activity.listItems.add(element+"{在线}");
							}
						}catch(Exception e){
							Log.e("LT", "错误数据:"+element);
							Log.e("error", "error", e);
						}
					}
				}
				for (String element:activity.busyMembers){
					if (element.length()>4){
						try{
							if (((String)activity.memberMap.get(element.substring(0, 11))).split("~~")[1].indexOf(department)!=-1){
								activity.listItems.add(element+"{忙碌}");
							}
						}catch(Exception e){
							Log.e("LT", "错误数据:"+element);
							Log.e("error", "error", e);
						}
					}
				}
				for (String element:activity.invisibleMembers){
					if (element.length()>4){
						try{
							if (((String)activity.memberMap.get(element.substring(0, 11))).split("~~")[1].indexOf(department)!=-1){
								activity.listItems.add(element+"{隐身}");
							}
						}catch(Exception e){
							Log.e("LT", "错误数据:"+element);
							Log.e("error", "error", e);
						}
					}
				}
				for (String element:activity.offlineMembers){
					if (element.length()>4){
						try{
							if (((String)activity.memberMap.get(element.substring(0, 11))).split("~~")[1].indexOf(department)!=-1){
								activity.listItems.add(element+"{离线}");
							}
						}catch(Exception e){
							Log.e("LT", "错误数据:"+element);
							Log.e("error", "error", e);
						}
					}
				}
			}
			// Writes the finished list to the debug log one row at a time.
			Log.d("LT", "----------------------最终数据----------------------");
			Iterator iterator=activity.listItems.iterator();
			while (iterator.hasNext()){
				Log.d("LT", "最终数据:"+(String)iterator.next());
			}
			Log.d("LT", "-----------------------------------------------------");
		}catch(Exception e){
			Log.e("error", "err", e);
			activity.uiHandler.post(new LoadMembersFailTask(activity));
		}
	}

	static void resetTeamState(ctgActivity activity){
		activity.isTeamTab=true;
	}

	static void resetTabs(ctgActivity activity){
		activity.tabMode=1;
	}

	static void refreshPopupState(ctgActivity activity){
		activity.firstPopupLoad=true;
	}

	/**
	 * Setting firstStart back to true lets the next showRemoteLoginDialog start a fresh watch
	 * thread.
	 */
	static void resetFirstStart(ctgActivity activity){
		activity.firstStart=true;
	}

	//按城市名称查找对应编码，找不到时返回默认值
	static String resolveTeamService(String city){
		// The city list and AppConfig.getIdenArray(2) are parallel '#' lists: with cities "A#B"
		// and codes "s1#s2", "B" returns "s2". An unknown city returns "s3". A code list shorter
		// than the city list throws ArrayIndexOutOfBoundsException.
		String[] cities=AppConfig.getCity().split("#");
		String code;
		for (int index=0;index<cities.length;index++){
			if (cities[index].equals(city)){
				code=AppConfig.getIdenArray(2).split("#")[index];
				return code;
			}
		}
		code="s3";
		return code;
	}

	//通过反射把对话框标记为显示中，使按钮点击后对话框可以关闭
	static void restoreDialogShowing(DialogInterface dialog){
		// Sets the private mShowing field, declared on the dialog's superclass, back to true. This
		// undoes what showRemoteLoginDialog sets, so the next dismiss really closes the dialog. If
		// the field is not found, the exception is only printed.
		try{
			Field showingField=dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	//显示或关闭弹出列表
	static void handleTabClick(ctgActivity activity, View anchor){
		// The first branch reloads receivedMessages, posts a refresh and shows the popup; the
		// second dismisses it. The list, the cancel button and the adapter are taken from the new
		// layout only while popupWindow is null, and firstPopupLoad becomes false only in that
		// case.
		if (activity.firstPopupLoad){
			Log.d("TAG", "1");
			try{
				// A failure loading the messages is logged, and the popup still opens.
				activity.receivedMessages=ReceiveMessage.loadMembersList("0","0","0",activity);
				activity.uiHandler.post(new PopupDataRefresher(activity));
			}catch(Exception e){
				Log.d("error", "读取缓存出错");
			}
			View popView=((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.pop, null);
			if (activity.popupWindow==null){
				activity.firstPopupLoad=false;
				activity.popList=(ListView)popView.findViewById(R.id.pop_list);
				activity.popCancelButton=(Button)popView.findViewById(R.id.pop_cancel);
				activity.popCancelButton.setOnClickListener(new ReminderPopupCancelListener(activity));
				activity.popList.setVisibility(android.view.View.VISIBLE);
				activity.popAdapter=new MessageListAdapter8(activity, activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width=activity.getWindowManager().getDefaultDisplay().getWidth();
			int height=activity.getWindowManager().getDefaultDisplay().getHeight();
			// A new window is built on each open, at full screen width and 70% of the height; for
			// example 1280 * 0.7 gives 896.
			activity.popupWindow=new PopupWindow(popView, width, (int)(height*0.7));
			activity.popupWindow.setFocusable(true);
			// Being focusable and touchable outside makes a touch outside the popup dismiss it,
			// which runs ReminderPopupDismissListener.
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setOnDismissListener(new ReminderPopupDismissListener(activity));
			activity.popupWindow.update();
			activity.popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		}else{
			Log.d("TAG", "2");
			// Clearing the field after dismiss makes the next open take the branch that wires the
			// list again.
			if (activity.popupWindow!=null){
				activity.popupWindow.dismiss();
				activity.popupWindow=null;
			}
		}
	}

	//解析团队状态数据，成功返回true
	static boolean checkTeamInfo(ctgActivity activity, String status){
		// Replies that start with "ERROR" or equal "timeout" show a toast and return false. Any
		// other reply must contain '|'; its second field is split into six groups: online,
		// invisible, busy, offline and two comma lists.
		boolean parsed=false;
		String[] parts=status.split("\\|");
		Log.d("TAG", status);
		if (status.startsWith("ERROR")){
			Toast.makeText(activity, "获取团队出错", Toast.LENGTH_SHORT).show();
		}else{
			if (!status.equals("timeout")){
				ArrayList list=new ArrayList();
				// "a],b]$$c]$$$$d]$$1,2" becomes "a],b]##c]####d]##1,2" and then
				// ["a],b]","c]","","d]","1,2"], which is five groups, so a "0" is added as the
				// sixth. Online then becomes ["a","b]"].
				activity.statusGroups=parts[1].replace("$", "#").split("##");
				for (String element:activity.statusGroups){
					list.add(element);
				}
				// Only one missing group is padded, so a reply with fewer than five groups throws
				// IndexOutOfBoundsException from list.get, and nothing here catches it. Trailing
				// empty groups are dropped by split before this count.
				if (list.size()<6){
					list.add("0");
				}
				activity.onlineMembers=((String)list.get(0)).split("],");
				activity.invisibleMembers=((String)list.get(1)).split("],");
				activity.busyMembers=((String)list.get(2)).split("],");
				activity.offlineMembers=((String)list.get(3)).split("],");
				activity.extraValues=((String)list.get(4)).split(",");
				activity.trailingValues=((String)list.get(5)).split(",");
				return true;
			}
			Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
		}
		return parsed;
	}
	
	//加载成员信息，并返回当前用户的部门列表
	HashMap memberMap;
	/**
	 * The "memberex" key in the "pubteam_" preferences is read first, and the default "无" means
	 * nothing is cached. Only in that case is the server asked; a null reply becomes "timeout".
	 * The return value does not depend on the member data: it is the fourth "%%" field of the
	 * user's "achi" preference split on commas, so "a%%b%%c%%Sales,Ops" gives [Sales, Ops]. An
	 * "achi" value with fewer than four fields throws ArrayIndexOutOfBoundsException to the
	 * caller.
	 */
	final String[] loadTeamMembers(){
		SharedPreferences memSettings = this.getApplicationContext().getSharedPreferences("pubteam_"+AppConfig.getPublicTeam(this.getApplicationContext()), MODE_PRIVATE);		
		String memex=memSettings.getString("memberex", "无");
		if (memex.equals("无")){
			//本地尚未缓存，直接从网络获取
			 String serverfeed=ServerApi.fetchMembers(AppConfig.getPublicTeam(this.getApplicationContext()),this.getApplicationContext());
			 if (serverfeed!=null){
				 memex=CodeCipher.decode(serverfeed);
			 }else{
				 memex="timeout";
			 }
		}
		
		// A cached value that was just read is written back too, since any "OK|" reply is saved
		// with a synchronous commit.
		if (memex.startsWith("OK|")){
			SharedPreferences.Editor memSettingsEditor = memSettings.edit();
			memSettingsEditor.putString("memberex", memex);
			memSettingsEditor.commit();			
			String[] possibleList=memex.split("\\|")[1].split("\\$\\$");
			memberMap=new HashMap();
			for (String element:possibleList){
				Log.d("LT", element);
				// An entry with no "~~" is stored under its whole text; when keys repeat, the
				// later entry replaces the earlier one.
				String[] pair=element.split("~~");
				memberMap.put(pair[0], element);					
			}
			Log.d("LT", "-----------------------------------------");			
		}else{
			memberMap=null;
		}
		SharedPreferences infoSettings = getApplicationContext().getSharedPreferences(
				"infos_"+AppConfig.getUserId(), Context.MODE_PRIVATE);	
		
		String bm=infoSettings.getString("achi", "");
		Log.d("LT", "bm:"+bm);
		return bm.split("%%")[3].split(",");
	}

	/**
	 * Lookup order is local prefs, then network, then AppConfig's cached value, then "ERROR|003".
	 * Any exception yields "timeout". Only an "OK|" reply is cached and stored in prefs.
	 */
	final String loadMemberList(){
		String memberList;
		try{
			SharedPreferences teamMembers=this.getApplicationContext().getSharedPreferences("pubteam_"+this.teamId, MODE_PRIVATE);	
			memberList=teamMembers.getString("member","无");
			if (memberList.equals("无")){
				String httpReturn=ServerApi.getUser(teamId);
				// Traffic of 0.416 is added for every network call here, whether or not a reply
				// came back.
				AppConfig.addTraffic(this.getApplicationContext(), 0.416f);
				if (httpReturn!=null){
					 memberList=CodeCipher.decode(httpReturn);
					 // The decoded reply goes to setChannelName even when it is not an "OK|"
					 // reply.
					 AppConfig.setChannelName(memberList);
					 if (memberList.startsWith("OK|")){
						 AppConfig.putCacheItem(teamId, memberList);
						//缓存成员列表
							SharedPreferences.Editor editor = teamMembers.edit();
							editor.putString("member", memberList);
							editor.commit();
					 }
				}else{
					 // The in-memory cache from AppConfig is checked only when the server call
					 // returned null, not when it returned an error reply.
					 if (AppConfig.getCacheItem(this.teamId)!=null){
						 memberList=AppConfig.getCacheItem(this.teamId);
					 }else{
						 memberList="ERROR|003";
					 }
				}
			}else{
				//本地已缓存
				Log.d("TAG","不用网络获取成员列表");
			}
		}catch(Exception e){
			// Any exception, from the preferences, the network or decoding, turns the result into
			// "timeout".
			memberList="timeout";
		}
		return memberList;
	}

	//提示异地登陆，前台不可见时直接结束界面
	static void showRemoteLoginDialog(ctgActivity activity){
		// When the activity is not in the foreground, it is finished instead of showing a dialog.
		// The watch thread is created on each call but started only on the first, while firstStart
		// is true. The confirm listener gets the same thread object.
		if (activity.isForeground){
			Thread thread=new ReminderLoginWatchThread(activity);
			activity.alertBuilder=new AlertDialog.Builder(activity);
			activity.alertBuilder.setIcon(R.drawable.icon);
			activity.alertBuilder.setTitle("异地登陆");
			activity.alertBuilder.setMessage("异地登陆请即时修改密码!");
			activity.alertBuilder.setPositiveButton("确定", new ReminderLoginConfirmListener(activity, thread));
			AlertDialog dialog=activity.alertBuilder.create();
			if (activity.firstStart){
				activity.firstStart=false;
				thread.start();
			}
			dialog.show();
			//通过反射阻止对话框在点击按钮后关闭
			try{
				// This must come after show(), because show() sets mShowing to true. Setting it to
				// false makes the button's automatic dismiss do nothing, so the dialog stays up
				// until restoreDialogShowing sets it back.
				Field showingField=dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				showingField.setAccessible(true);
				showingField.set(dialog, false);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			activity.finish();
		}
	}

	static void clearPopupAdapter(ctgActivity activity){
		activity.popAdapter=null;
	}

	static void clearPopupWindow(ctgActivity activity){
		activity.popupWindow=null;
	}
	
	/**
	 * Set to true in onStart and false in onStop; showRemoteLoginDialog reads it.
	 */
	boolean isForeground=true;
	boolean firstStart=true;

	/**
	 * Before Ice Cream Sandwich, giving the window the keyguard type lets onKeyDown receive
	 * KEYCODE_HOME; later versions skip this. onCreate also calls it directly.
	 */
	@Override public void onAttachedToWindow() {  
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		    this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);  
	    }
	}    

	/**
	 * Built during construction on the main thread, so work posted to it from the background
	 * threads runs on the UI thread.
	 */
	Handler uiHandler=new Handler();
	/**
	 * The order matters: the saved login row must be in AppConfig before initData splits
	 * AppConfig.getCity(), and setContentView must come before any findViewById.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.comtimegallery);
		AppConfig.recordFeatureUse("事务提醒", this.getApplicationContext());
		//放置所有标签
		iconLabels.put(R.drawable.tg_1, "起床");
		iconLabels.put(R.drawable.tg_2, "送孩子");
		iconLabels.put(R.drawable.tg_3, "吃药");
		iconLabels.put(R.drawable.tg_4, "接人");
		iconLabels.put(R.drawable.tg_5, "洽谈");
		iconLabels.put(R.drawable.tg_6, "约会");
		iconLabels.put(R.drawable.tg_7, "赴宴");
		iconLabels.put(R.drawable.tg_8, "赶火车");
		iconLabels.put(R.drawable.tg_9, "赶飞机");
		iconLabels.put(R.drawable.tg_10, "开会");
		iconLabels.put(R.drawable.tg_11, "去医院");
		iconLabels.put(R.drawable.tg_12, "去银行");
		iconLabels.put(R.drawable.tg_13, "打教练电话");
		iconLabels.put(R.drawable.tg_14, "接孩子");
		iconLabels.put(R.drawable.tg_15, "看电视");
		iconLabels.put(R.drawable.tg_16, "集合");
		iconLabels.put(R.drawable.tg_17, "聚餐");
		iconLabels.put(R.drawable.tg_18, "退房");
		iconLabels.put(R.drawable.tg_19, "出发");
		iconLabels.put(R.drawable.tg_20, "交计划");		
		//先从数据库查询用户配置
		try{
			// Only the last row of the login store is used. Column 7 is not read, and column 1
			// goes both to setUserRole, after encodeOrNull, and to setUserId as it is. Any
			// exception is ignored, which leaves AppConfig as it was.
			LoginStore store=new LoginStore(this);
			store.open();
			Cursor cursor=store.queryAll();
			this.startManagingCursor(cursor);
			if (cursor.moveToLast()){
		    	AppConfig.setSysAddress(cursor.getString(0));
		    	AppConfig.setUserRole(CodeCipher.encodeOrNull(cursor.getString(1)));//保存用户角色
		    	AppConfig.setUserId(cursor.getString(1)); 
		    	AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(cursor.getString(2)));
		    	AppConfig.setProvince(cursor.getString(2));
		    	AppConfig.setBgPath(cursor.getString(3));
		    	AppConfig.setCity(cursor.getString(4));
		    	AppConfig.setIdenCode(cursor.getString(5));
		    	AppConfig.setIdenArray(cursor.getString(6));
		    	AppConfig.setNickname(cursor.getString(8));
		    	AppConfig.setEmail(cursor.getString(9));
		    	AppConfig.setHeadText(cursor.getString(10));		    	
			}	
			AppConfig.loadAccount(this);
			this.stopManagingCursor(cursor);
			cursor.close();
			store.close();
		}catch (Exception e){
			
		}		
		
		//初始化操作
		listItems=new ArrayList();
		// readDialog is created here, ahead of initData, which creates deleteDialog and
		// loadDialog.
		readDialog=DialogUtil.createProgressDialog(this, "读取中", "读取中...");
		this.initData();
		layoutTab1=(RelativeLayout)this.findViewById(R.id.tg_lay1);
		layoutTab2=(RelativeLayout)this.findViewById(R.id.tg_lay2);
		sendLayout=(RelativeLayout)this.findViewById(R.id.tg_lay4);
		inboxLayout=(RelativeLayout)this.findViewById(R.id.tg_lay5);
		memberLayout=(RelativeLayout)this.findViewById(R.id.tg_memlay);
		tabButtonTeam=(Button)this.findViewById(R.id.tg_lay2_b1);
		tabButtonGet=(Button)this.findViewById(R.id.tg_lay2_b2);
		tabButtonSelf=(Button)this.findViewById(R.id.tg_lay2_b3);
		facesIcon=(ImageView)this.findViewById(R.id.tg_faces);
		dateEdit=(EditText)this.findViewById(R.id.tg_lay4_edit1);
		timeEdit=(EditText)this.findViewById(R.id.tg_lay4_edit2);
		contentEdit=(EditText)this.findViewById(R.id.tg_lay4_edit3);
		sendButton=(Button)this.findViewById(R.id.tg_lay4_send);
		spinnerText=(TextView)this.findViewById(R.id.tg_lay4_sp);
		membersList=(ListView)this.findViewById(R.id.tg_lay5_list);
		emojiGrid=(GridView)this.findViewById(R.id.tg_gridview);	
		connectIcon=(ImageView)this.findViewById(R.id.title_connect);	
		
		//初始化标题栏
		TextView companyName=(TextView)this.findViewById(R.id.header_title);		
		Button horseButton=(Button)this.findViewById(R.id.filter);
		horseButton.setText("返回");
		horseButton.setVisibility(android.view.View.VISIBLE);
		horseButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}	
		});			
		
		// teamId comes from the "team" extra; when it is null or empty, the member tab, the
		// received-tab loading and sending are all refused in onClick.
		Intent intent=this.getIntent();
		String teamName=intent.getStringExtra("ordername");
		this.teamId=intent.getStringExtra("team");
		// The fallback title is used only if setText throws.
		try{
			companyName.setText(teamName);
		}catch(Exception e){
			companyName.setText("企业闹钟");
		}
		
		ImageGridAdapter imgAdapter=new ImageGridAdapter(this);
		emojiGrid.setAdapter(imgAdapter);
		
		//创建团队列表适配器
		ArrayAdapter<String> pendingListHader= new ArrayAdapter<String>(this,R.layout.self_old_item,R.id.textView1,teamNames);
		// The date and time fields, the three tab buttons and the send button all go through this
		// activity's onClick.
		dateEdit.setOnClickListener(this);
		timeEdit.setOnClickListener(this);
		tabButtonTeam.setOnClickListener(this);
		tabButtonGet.setOnClickListener(this);
		tabButtonSelf.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		this.emojiGrid.setOnItemClickListener(new EmojiInsertListener(this));
		spinnerText.setOnClickListener(new ShowMemberDialogListener(this));
		facesIcon.setOnClickListener(new DelegateClickListener(this));

		//注册消息更新广播
		updateReceiver = new ConnectionStatusReceiver2(this);
		// Listens for the "hasMsgUpdated" broadcast action until onDestroy unregisters it.
		IntentFilter updaterFilter = new IntentFilter(); 
		updaterFilter.addAction("com.android.flypigeon.hasMsgUpdated"); 
		registerReceiver(updateReceiver, updaterFilter); 	
		// Registers this activity under the key "ctg" so ReceiveMessage can reach it; onDestroy
		// removes the entry.
		ReceiveMessage.openActivities.put("ctg", this);
		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so the call is wrapped and the error only printed.
		super.onDestroy();
		ReceiveMessage.openActivities.remove("ctg");
		try{
			this.unregisterReceiver(updateReceiver);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home closes every activity through ReceiveMessage, and the key is still passed on to
		// super.
		if (keyCode == KeyEvent.KEYCODE_HOME){
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// System.gc() only asks the runtime to collect; it may do nothing.
		System.gc();
		isForeground=true;
		// failCount picks the connection icon: 0 to 2 or a negative value shows connect_2, 3 to 9
		// shows connect_1, and 10 or more shows connect_0; for example 5 gives connect_1.
		if (ReceiveMessage.failCount != 0){
			if (ReceiveMessage.failCount > 2 && ReceiveMessage.failCount < 10){
				connectIcon.setImageResource(R.drawable.connect_1); 
			}else if (ReceiveMessage.failCount > 9){
				connectIcon.setImageResource(R.drawable.connect_0); 
			}else{
				connectIcon.setImageResource(R.drawable.connect_2); 
			}				
		}else{
			connectIcon.setImageResource(R.drawable.connect_2); 
		}	
		
		// Reloads the received messages on every start and posts the unread-badge refresh to the
		// UI thread.
		receivedMessages = ReceiveMessage.loadMembersList("0","0","0",this);
		uiHandler.post(new UnreadBadgeRefresher2(this));
	}

	@Override
	protected void onStop(){
		super.onStop();
		isForeground=false;
	}	

	/**
	 * While this is null, the received tab loads with LoadDataThread3; once it exists,
	 * LoadTeamThread is used instead.
	 */
	TimeGalleryAdapter2 teamAdapterA;
	RowHolder galleryHolder;
	
	AlertDialog.Builder alertBuilder;
	
	/**
	 * Both listeners are built while fields are initialised and capture this, so they exist before
	 * onCreate runs.
	 */
	DatePickerDialog.OnDateSetListener dateListener=new DateSetListener2(this);
	TimePickerDialog.OnTimeSetListener timeListener=new TimePickListener2(this);

	@Override
	public void onClick(View v) {
	   
		// Each tab case acts only when the tab actually changes, so pressing the current tab does
		// nothing.
		switch (v.getId()) {
			case R.id.tg_lay2_b1:
				if (tabMode != 1){
					isTeamTab=true;
					tabMode=1;
					tabButtonTeam.setBackgroundResource(R.drawable.tg_teambtn2);
					tabButtonGet.setBackgroundResource(R.drawable.tg_getbtn1);
					tabButtonSelf.setBackgroundResource(R.drawable.tg_selfbtn1);
					this.contentEdit.setText("");
					memberLayout.setVisibility(android.view.View.GONE);
					sendLayout.setVisibility(android.view.View.VISIBLE);
					inboxLayout.setVisibility(android.view.View.GONE);
				}
			break;
			case R.id.tg_lay2_b3:
				// The member tab needs a team id. It shows readDialog before starting
				// LoadMembersThread, which is expected to close it.
				if (tabMode != 2){

						if (teamId != null && teamId.length() > 0 ){
							tabMode=2;
							tabButtonTeam.setBackgroundResource(R.drawable.tg_teambtn1);
							tabButtonGet.setBackgroundResource(R.drawable.tg_getbtn1);
							tabButtonSelf.setBackgroundResource(R.drawable.tg_selfbtn2);
							this.contentEdit.setText("");
							memberLayout.setVisibility(android.view.View.VISIBLE);
							sendLayout.setVisibility(android.view.View.VISIBLE);
							inboxLayout.setVisibility(android.view.View.GONE);
							isTeamTab=true;
							readDialog.show();
							new LoadMembersThread(this).start();

						}else{
							Toast.makeText(getApplicationContext(), "无法获取团队成员", Toast.LENGTH_SHORT).show();
						}
				}
			break;				
			case R.id.tg_lay2_b2:
				// The received tab switches its views even without a team; in that case it clears
				// pendingList and posts a list refresh when an adapter already exists.
				if (tabMode != 3){
					isTeamTab=false;
					tabMode=3;
					tabButtonTeam.setBackgroundResource(R.drawable.tg_teambtn1);
					tabButtonGet.setBackgroundResource(R.drawable.tg_getbtn2);
					tabButtonSelf.setBackgroundResource(R.drawable.tg_selfbtn1);
					memberLayout.setVisibility(android.view.View.GONE);
					inboxLayout.setVisibility(android.view.View.VISIBLE);
					sendLayout.setVisibility(android.view.View.GONE);
					
					if (teamId != null && teamId.length() > 0 ){
						if (this.teamAdapterA==null){
							loadDialog.show();
							new LoadDataThread3(this).start();
						}else{
							loadDialog.show();
							new LoadTeamThread(this).start();
						}
					}else{
						Toast.makeText(this,"您不是企业中的成员", Toast.LENGTH_SHORT).show();
						pendingList.clear();
						if (this.teamAdapterA !=null){				
							uiHandler.post(refreshTask());
						}
					}
				}
			break;				
			case R.id.tg_lay4_edit1:
				Log.d("test","year:"+currentYear());
				Log.d("test","month:"+currentMonth());
				Log.d("test","day:"+currentDay());
				// If parsing fails, the picker defaults to 2012, January 1. The month is reduced
				// by one because DatePickerDialog counts months from 0, so "03" becomes 2.
				int syear=2012;
				try{
					syear=Integer.parseInt(currentYear());
				}catch(Exception e){}
				int smonth=0;
				try{
					smonth=Integer.parseInt(currentMonth())-1;
				}catch(Exception e){}
				int sday=1;
				try{
					sday=Integer.parseInt(currentDay());
				}catch(Exception e){}
				
				DatePickerDialog tdatePickDialog=new DatePickerDialog(this, dateListener, syear, smonth,sday);
				tdatePickDialog.setIcon(R.drawable.icon);
				tdatePickDialog.setTitle("选择日期");		
				tdatePickDialog.show();
				break ;
			case R.id.tg_lay4_edit2:
				// Opens a 24-hour picker at the current time, or 12:00 if parsing fails.
				int shour=12;
				try{
					shour=Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
				}catch(Exception e){}
				int sminute=0;
				try{
					sminute=Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
				}catch(Exception e){}
			
				TimePickerDialog ttimePickDialog =new TimePickerDialog(this, timeListener, shour, sminute, true);
				ttimePickDialog.setIcon(R.drawable.icon);
				ttimePickDialog.setTitle("选择时间");		
				ttimePickDialog.show();
			break ;
			case R.id.tg_lay4_send:
				// Sending needs a team id and non-empty date, time and content. Each send creates
				// a new uploadDialog, which SendRequestThread runs alongside.
				if (teamId==null || teamId.length() ==0){
					Toast.makeText(this,"您不是企业中的成员", Toast.LENGTH_SHORT).show();
					return;
				}
				if (dateEdit.getText().toString().length() > 0
						&& timeEdit.getText().toString().length() > 0
							&& contentEdit.getText().length() > 0){
					this.uploadDialog=DialogUtil.createProgressDialog(this, "上传中", "上传中...");
					uploadDialog.show();
					
					//启动额外线程上传
					new SendRequestThread(this).start();

					
				}else{
					Toast.makeText(this,"信息不完整,请确认无误再发送", Toast.LENGTH_SHORT).show();
				}
			break;			
		}
	}
	
	ArrayList receivedMessages;
	
	PopupWindow popupWindow;
	
	ListView popList;
	Button popCancelButton;
	BaseAdapter popAdapter;
	View popupView;
		
	/**
	 * Returns a new ListRefreshTask2 each time it is called, ready to post to uiHandler.
	 */
	final Runnable refreshTask(){
		return new ListRefreshTask2(this);
	}	
	
	TextView spinnerText;

	/**
	 * uploadDialog is replaced on each send; the other three are made once, in onCreate and
	 * initData.
	 */
	ProgressDialog uploadDialog,readDialog,deleteDialog,loadDialog;

	ConnectionStatusReceiver2 updateReceiver;
	
	boolean canEnterChat=true;
}
