/*
 * Shows the members of a temporary group whose comma-separated member ids, group name and topic
 * come in as intent extras. onCreate turns the id string into memberArry, maps the group name to
 * an id and sets a title from the topic. Under a progress dialog it starts GroupDataFetchThread,
 * and it registers MessageUpdateReceiver for message-update broadcasts. The static helpers take
 * the activity as a parameter so that listener, thread and runnable classes can drive its fields:
 * togglePopup opens and closes a member popup, and showRemoteLoginDialog warns of a login
 * elsewhere. isactive, kept by onStart and onStop, decides whether that warning is shown or the
 * screen simply finishes.
 */
package cn.valvara.gartador.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;
import cn.valvara.gartador.net.ServerApi;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 *临时群组成员界面
 * 
 */
public class LinShiActivity extends Activity implements View.OnClickListener{
	//群组名称
	String groupName;
	
	/** 标题 */
	private TextView headerTitle;
	//标题栏连接图标
	ImageView connectIcon;
	//成员列表
	ListView groupList;
	//侦听广播接收器
	private MessageUpdateReceiver msgUpdateReceiver;
	
	//返回按钮
	private Button filter;
	/**
	 * Starts as an empty list in onCreate; nothing shown here fills it.
	 */
	List<String> memberList;
	//临时组成员id列表
	ArrayList memberArry;
	private ArrayList onLineArry;
	//成员id列表
	private String memberListStr;
	//群组id
	String group_name; 
	//加载成员列表的adapter
	LinShiMemberAdapter linShiAdapter;
	String headUrl;
	/** 读取进度对话框 **/
	ProgressDialog progressDialogS = null;
	/**
	 * Created when the activity is constructed, so it posts to the main thread; togglePopup uses
	 * it to queue UnreadCountUpdater.
	 */
	Handler handlerS = new Handler();
	List memberNameList;
	//异地登陆提示对话框
	AlertDialog.Builder mBuilder;
	
	//缓存中读取的用户列表
	ArrayList cloneMemberList;

	//弹出框
	PopupWindow mPopupWindow;
	
	ListView popListView;

	Button saveBtn;

	BaseAdapter popListAdapter;
	List items = new ArrayList();
	//成员列表(在线,忙碌,隐身,离线),items为其中本组的成员
	List<String> pendingList;
	String[] unusedNames;
	//当前比对的成员号码
	String titleText;
	//头像资源
	int[] headResource = new int[]{
			R.drawable.m000,R.drawable.m001,R.drawable.m002,R.drawable.m003,R.drawable.m004,R.drawable.m005,R.drawable.m006,R.drawable.m007,R.drawable.m008,R.drawable.m009,
			R.drawable.m010,R.drawable.m011,R.drawable.m012,R.drawable.m013,R.drawable.m014,R.drawable.m015,R.drawable.m016,R.drawable.m017,R.drawable.m018,R.drawable.m019,
			R.drawable.m020,R.drawable.m021,R.drawable.m022,R.drawable.m023,R.drawable.m024,R.drawable.m025,R.drawable.m026,R.drawable.m027,R.drawable.m028,R.drawable.m029,
			R.drawable.m030,R.drawable.m031,R.drawable.m032,R.drawable.m033,R.drawable.m034,R.drawable.m035,R.drawable.m036,R.drawable.m037,R.drawable.m038,R.drawable.m039,
			R.drawable.m040,R.drawable.m041,R.drawable.m042,R.drawable.m043,R.drawable.m044,R.drawable.m045,R.drawable.m046,R.drawable.m047,R.drawable.m048,R.drawable.m049
			};
	
	/**
	 * onCreate seeds this set with the current user's own id before any member data arrives.
	 */
	private HashSet headSet = new HashSet();
	String[] ids;
	private StringBuffer headBuffer = new StringBuffer();
	//标题栏文字
	TextView titleCome;
	//用来标识弹出框是否可以显示
	boolean poProgress = true;
	private String topic;
	boolean fisrtLogin = true;
	//当前页面是否在展示
	boolean isactive = true;
	boolean paused = false;
	private String[] partMemberList;
	//控制异地登陆线程只启动一次
	boolean dialogFlag = true;
	
	/**
	 * Starts true and is cleared in onCreate whenever the caller supplied a "type" extra, whatever
	 * its value.
	 */
	boolean panFlag = true;
	// 设置窗口类型为TYPE_KEYGUARD
	@Override
	public void onAttachedToWindow() {
		// Below API 14 the window type is switched to TYPE_KEYGUARD; on newer versions nothing
		// changes. onCreate also calls this method directly at its end.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	/**
	 * Appends a timestamped entry to Linshi.txt in the log directory, then sends the same text to
	 * the server through ServerApi.reportError and logs the decoded reply. The network request
	 * runs on whatever thread calls this method. Every failure is printed and swallowed, and the
	 * file is closed in finally even when a step fails.
	 */
	static void logError(String errorSerInfor,Exception e){
		Log.d("error", errorSerInfor+":"+e.toString());
		File file = new File(StoragePaths.getLogDir()+"/Linshi.txt");
		RandomAccessFile rfile = null;
		try {
			rfile = new RandomAccessFile(file, "rw");
			// Seeking to the current length makes each entry append to the log instead of
			// overwriting it from the start.
			rfile.seek(rfile.length());
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date = df.format(new Date());
			// writeChars stores every character as two bytes (high byte first), so the log holds
			// UTF-16 data rather than one byte per character.
			rfile.writeChars("\n"+date+":"+errorSerInfor+":"+e.toString()+"");
			String userInfor = errorSerInfor+":"+e.toString()+"";
			String result = ServerApi.reportError(userInfor);
			Log.d("error", CodeCipher.decode(result));
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			if (rfile != null) {
				try {
					rfile.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		
	}
	
	/**
	 * Reads the whole file into memory with ReceiveMessage.readFileBytes, then hands the bytes to
	 * ReceiveMessage.decodeBitmap.
	 */
	public static Bitmap loadBitmapFile(File file) {
		//读取文件为Bytes再解码为Bitmap
		byte[] bytes = ReceiveMessage.readFileBytes(file);
		Log.d("member", "bytes的长为="+bytes.length);
		Bitmap bitmap = ReceiveMessage.decodeBitmap(bytes);
		Log.d("member", "bitmap="+bitmap);
		return bitmap;
	}

	//把Bitmap转换成灰色的Drawable
	static Drawable toGrayDrawable(Bitmap bitmap) {
		Drawable drawable = new BitmapDrawable(bitmap);
		// mutate() gives this drawable its own state, so the color filter does not carry over to
		// other drawables that share the same bitmap state.
		drawable.mutate();
		ColorMatrix cm = new ColorMatrix();
		// A saturation of 0 removes all color, so the drawable is drawn in gray.
		cm.setSaturation(0.0F);
		drawable.setColorFilter(new ColorMatrixColorFilter(cm));
		return drawable;
	}

	//通过反射把mShowing设为true,使对话框可以被关闭
	static void markDialogShowing(DialogInterface dialog) {
		try {
			// The field is looked up on the dialog's superclass, Dialog for a plain AlertDialog.
			// Setting it back to true undoes showRemoteLoginDialog, so the next dismiss really
			// closes the window.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//显示或关闭成员弹出框
	static void togglePopup(LinShiActivity activity, View view) {
		// poProgress true means the popup may be opened. It turns false only when a new list and
		// adapter are built, and resetPopFlag sets it back to true.
		if (activity.poProgress) {
			Log.d("TAG", "1");
			try {
				//读取缓存中的成员列表
				activity.cloneMemberList = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handlerS.post(new UnreadCountUpdater(activity));
			} catch (Exception e) {
				logError("Chat4", e);
				Log.d("error", "读取缓存出错");
			}
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh popup view is inflated on every open. Its list, cancel button and
			// PopMemberAdapter are wired only while mPopupWindow is still null.
			View popView = inflater.inflate(R.layout.pop, null);
			if (activity.mPopupWindow == null) {
				activity.poProgress = false;
				activity.popListView = (ListView) popView.findViewById(R.id.pop_list);
				activity.saveBtn = (Button) popView.findViewById(R.id.pop_cancel);
				activity.saveBtn.setOnClickListener(new PopupClickListener2(activity));
				activity.popListView.setVisibility(View.VISIBLE);
				activity.popListAdapter = new PopMemberAdapter(activity, activity);
				activity.popListView.setAdapter(activity.popListAdapter);
				activity.popListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			//弹出框高度为屏幕的七成
			activity.mPopupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
			// Being focusable and outside-touchable lets the popup take key input and close when
			// the user touches outside it. PopupDismissListener then handles the dismissal.
			activity.mPopupWindow.setFocusable(true);
			activity.mPopupWindow.setOutsideTouchable(true);
			activity.mPopupWindow.setOnDismissListener(new PopupDismissListener(activity));
			activity.mPopupWindow.update();
			activity.mPopupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else {
			Log.d("TAG", "2");
			// Closing the popup also clears the reference, so the next open builds a new window.
			if (activity.mPopupWindow != null) {
				activity.mPopupWindow.dismiss();
				activity.mPopupWindow = null;
			}
		}
	}

	//群组名称映射为群组id,找不到时返回"s3"
	static String getGroup_name(String name) {
		// AppConfig.getCity() and getIdenArray(2) are parallel '#'-separated lists, and the name
		// found at index i yields the id at index i. For example, lists "A#B#C" and "x#y#z" map
		// "B" to "y". A name that is absent, or null, falls through to "s3".
		String[] names = AppConfig.getCity().split("#");
		String result;
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name)) {
				result = AppConfig.getIdenArray(2).split("#")[i];
				return result;
			}
		}
		result = "s3";
		return result;
	}

	//异地登陆提示,界面不在前台时直接关闭
	static void showRemoteLoginDialog(LinShiActivity activity) {
		// When the screen is not in the foreground, the activity finishes instead of showing
		// anything. A new TimeoutThread is created on every call and handed to the button
		// listener, but dialogFlag lets only the first call start one until resetDialogFlag clears
		// the block.
		if (activity.isactive) {
			Thread thread = new TimeoutThread(activity);
			activity.mBuilder = new AlertDialog.Builder(activity);
			activity.mBuilder.setIcon(R.drawable.icon);
			activity.mBuilder.setTitle("异地登陆");
			activity.mBuilder.setMessage("异地登陆请即时修改密码!");
			activity.mBuilder.setPositiveButton("确定", new InterruptDialogListener(activity, thread));
			AlertDialog dialog = activity.mBuilder.create();
			if (activity.dialogFlag) {
				activity.dialogFlag = false;
				thread.start();
			}
			dialog.show();
			try {
				//把mShowing设为false,点击按钮后对话框不会自动关闭
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	static void clearPopAdapter(LinShiActivity activity) {
		activity.popListAdapter = null;
	}

	static void clearPopupWindow(LinShiActivity activity) {
		activity.mPopupWindow = null;
	}

	static void resetPopFlag(LinShiActivity activity) {
		activity.poProgress = true;
	}

	static void resetDialogFlag(LinShiActivity activity) {
		activity.dialogFlag = true;
	}

	// 按钮事件处理
		public void onClick(View v) {
			// Only the back button (R.id.filter) is handled, and it finishes the activity.
			switch (v.getId()) {
			// 返回键点击事件
			case R.id.filter:
				finish();
				break;
			}
		}

		
	
	
	// 获得用户界面资源
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加载布局文件
		setContentView(R.layout.linsin_member);
		//初始化返回按钮
		filter = (Button) findViewById(R.id.filter);
		filter.setText("返回");
		filter.setVisibility(View.VISIBLE);
		//初始化标题
		headerTitle = (TextView) findViewById(R.id.header_title);
		//初始化成员列表
		groupList = (ListView) findViewById(R.id.group_list);
		//创建点击事件监听器
		filter.setOnClickListener(this);
		//标题栏布局
		RelativeLayout dragLayout = (RelativeLayout) findViewById(R.id.main_titleclay);
		Button dragBtn = (Button) findViewById(R.id.title_cimg);
		//加载上面的标题
		titleCome = (TextView) findViewById(R.id.title_come);
		dragBtn.setOnClickListener(new LinShiClickListener(LinShiActivity.this));
		dragLayout.setOnClickListener(new LinShiClickForwarder(LinShiActivity.this));
		//标题栏连接图标
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		//加载背景图片
		ImageView background = (ImageView) findViewById(R.id.main_list_logo);
		AppConfig.applyVipBackground(background);
		//初始化用户列表
		try {
			// Any exception from reading the extras through to registering the receiver is written
			// to the log file, and onCreate then carries on. In that case the receiver may never
			// have been registered.
			memberList = new ArrayList();
			//获取上个界面传过来的群组名称
			Intent intent = getIntent();
			//获取群组名称
			groupName = intent.getStringExtra("KEY_GroupName");
			//成员id列表
			memberListStr = intent.getStringExtra("KEY_MGroupIM");
			topic = intent.getStringExtra("KEY_MGtitle");
			String temp = intent.getStringExtra("type");
			//判断是否传入了类型
			if (temp != null) {
				// Any non-null "type" extra, even an empty string, clears panFlag.
				panFlag = false;
			}
			//群组名称映射
			group_name = getGroup_name(groupName);
			//分割字符串变成数组
			partMemberList = memberListStr.split(",");
			//初始化
			memberArry = new ArrayList();
			onLineArry = new ArrayList();

			for (String ele : partMemberList) {
				//存放每个成员id
				memberArry.add(ele.trim());
			}
			AppConfig.setAccountName(getString(R.string.getHMemberList));
			// For a topic that contains 会议组, the title is the result of substringBefore with 会议组
			// appended. If that prefix is empty, the generic topic+"临时组" title is used instead.
			// Topics without 会议组 always get the 临时组 suffix.
			if (topic.indexOf("会议组")!=-1) {
				String tempGroup = StringSlices.substringBefore(topic, "会议组");
				tempGroup=tempGroup+"会议组";
				if(tempGroup.equals("会议组")){
					headerTitle.setText(topic+"临时组");
				}else{
					headerTitle.setText(tempGroup);
				}
				
			}else{
				headerTitle.setText(topic+"临时组");
			}
			//加入自己的id
			headSet.add(AppConfig.getUserId());
			//显示对话框
			progressDialogS = DialogUtil.createProgressDialog(LinShiActivity.this,
					"读取中", "读取中,请稍等...");
			// With a network, the dialog is left open for the fetch thread to handle. Without one,
			// it is dismissed at once and a "无网络" toast is shown.
			progressDialogS.show();
			if (NetworkUtil.isNetworkAvailable(LinShiActivity.this)) {
				//开启线程
				new GroupDataFetchThread(LinShiActivity.this).start();
			} else {
				progressDialogS.dismiss();
				Toast.makeText(LinShiActivity.this, "无网络", Toast.LENGTH_SHORT).show();
				
			}
			//消息广播接收
			msgUpdateReceiver = new MessageUpdateReceiver(LinShiActivity.this);
			//创建消息过滤器
			IntentFilter filter = new IntentFilter();
			//添加消息过滤器的活动
			filter.addAction("com.android.flypigeon.hasMsgUpdated");
			//注册广播接收者
			registerReceiver(msgUpdateReceiver, filter);
		} catch (Exception e) {
			logError("LinShi1", e);
		}
		//把该实例保存起来在map集合中
		ReceiveMessage.openActivities.put("linshi", this);
		onAttachedToWindow();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//从集合中移除
		ReceiveMessage.openActivities.remove("linshi");
		// unregisterReceiver throws IllegalArgumentException for a receiver that was never
		// registered, which can happen when onCreate failed early. The try keeps that from
		// breaking onDestroy.
		try{
			//注销广播接收者
			unregisterReceiver(msgUpdateReceiver);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		 // A Home key press closes every activity tracked by ReceiveMessage, and the event still
		 // goes on to the default handling.
		 if(keyCode==KeyEvent.KEYCODE_HOME) { 
		    	ReceiveMessage.exitAllActivities(LinShiActivity.this);
		    }

		return super.onKeyDown(keyCode, event);
	}

	

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the member list when the user returns to this screen.
		linShiAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		isactive = true;
		// Posting through a new Handler on the main thread runs ConnectStateUpdater after onStart
		// has returned. isactive is already true by then.
		new Handler().post(new ConnectStateUpdater(LinShiActivity.this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Once stopped, a later remote-login prompt finishes the activity instead of showing a
		// dialog.
		isactive = false;
	}

}
