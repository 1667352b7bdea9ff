/*
 * Shows another user's profile: the phone number and display name come from the intent, and the
 * details come from the server. onCreate binds the ReceiveMessage service through conn, shows a
 * progress dialog and starts ConnectThread. loadUserInfo fetches and splits the profile into
 * infor, falling back to a default of 未知 fields, and posts its UI work to handler. showUserInfo
 * copies infor into the widgets by fixed index and picks the avatar. isactive, set in onStart and
 * onStop, and flag control the remote-login dialog in the same way as the temporary-group screen
 * does.
 */
package cn.valvara.gartador.member;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;
import cn.valvara.gartador.net.ServerApi;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;

public class MemberImActivity extends Activity {
	/** 用户信息	 */
	// 性别
	private RelativeLayout aex;
	// 年龄
	private RelativeLayout aoks;
	// 昵称
	private RelativeLayout aming;
	// 广播接收器
	ErrorBroadcastReceiver connectAlmReceiver;
	/** 返回按钮 */
	private Button filter;
	// 标题
	private TextView headerTitle;
	/** 用户信息 **/
	// 出生日期
	TextView birthday;
	// 头像
	ImageView userinfo;
	// 个人签名
	TextView qian;
	// 性别
	EditText sex;
	// 年龄
	EditText old;
	// 星座
	EditText star;
	// 最喜欢的事
	EditText most;
	// 职业
	EditText life;
	// 自己最喜欢的人
	EditText favpartone;
	// 昵称
	TextView ming;
	// 用户名
	private TextView name;
	// 标识个人信息
	String[] infor;
	// 请稍等对话框
	ProgressDialog progressDialog;
	// 发送消息
	Messenger mService;
	// 手机号
	String phone;
	// 传入的完整名称
	private String fullName;
	/**
	 * The part of fullName before its first "-", so "Tom-A1" gives "Tom". It stays null when
	 * fullName is empty.
	 */
	private String dealName;
	private Intent intent;
	/**
	 * Created with the activity itself. onCreate binds it to the ReceiveMessage service, and
	 * onDestroy unbinds it.
	 */
	private ServiceConnection conn = new ImServiceConnection(this);
	// 异地登陆提示对话框
	AlertDialog.Builder mBuilder;
	//头像资源
	int[] headResources = new int[]{
			R.drawable.m000,R.drawable.m001,R.drawable.m002,R.drawable.m003,R.drawable.m004,R.drawable.m005,R.drawable.m006,R.drawable.m007,R.drawable.m008,R.drawable.m009,
			R.drawable.m010,R.drawable.m011,R.drawable.m012,R.drawable.m013,R.drawable.m014,R.drawable.m015,R.drawable.m016,R.drawable.m017,R.drawable.m018,R.drawable.m019,
			R.drawable.m020,R.drawable.m021,R.drawable.m022,R.drawable.m023,R.drawable.m024,R.drawable.m025,R.drawable.m026,R.drawable.m027,R.drawable.m028,R.drawable.m029,
			R.drawable.m030,R.drawable.m031,R.drawable.m032,R.drawable.m033,R.drawable.m034,R.drawable.m035,R.drawable.m036,R.drawable.m037,R.drawable.m038,R.drawable.m039,
			R.drawable.m040,R.drawable.m041,R.drawable.m042,R.drawable.m043,R.drawable.m044,R.drawable.m045,R.drawable.m046,R.drawable.m047,R.drawable.m048,R.drawable.m049
			};
	/**
	 * Built on the main thread during construction, so runnables that loadUserInfo posts here may
	 * safely touch widgets.
	 */
	Handler handler = new Handler();
	//当前页面是否在展示
	boolean isactive = true;
	//控制异地登陆线程只启动一次
	boolean flag = true;

	// 设置窗口类型为TYPE_KEYGUARD
	@Override
	public void onAttachedToWindow() {
		// Only devices below API 14 get the TYPE_KEYGUARD window type.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(
					WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	//通过反射把mShowing设为true,使对话框可以被关闭
	static void markDialogShowing(DialogInterface dialog) {
		try {
			// Sets Dialog.mShowing back to true, so a dialog held open by showRemoteLoginDialog
			// can be dismissed again.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//异地登陆提示,界面不在前台时直接关闭
	static void showRemoteLoginDialog(MemberImActivity activity) {
		// A new TimeoutWatchdogThread is built on every call, but flag lets only the first one
		// start until resetDialogFlag runs. If the screen is in the background, it finishes
		// instead.
		if (activity.isactive) {
			Thread thread = new TimeoutWatchdogThread(activity);
			activity.mBuilder = new AlertDialog.Builder(activity);
			activity.mBuilder.setIcon(R.drawable.icon);
			activity.mBuilder.setTitle("异地登陆");
			activity.mBuilder.setMessage("异地登陆请即时修改密码!");
			activity.mBuilder.setPositiveButton("确定", new ExitConfirmListener(activity, thread));
			AlertDialog dialog = activity.mBuilder.create();
			if (activity.flag) {
				activity.flag = false;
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

	/**
	 * Appends a timestamped entry to MemberIm.txt, written by writeChars as two bytes per
	 * character. It then reports the text through ServerApi.reportError, swallowing every failure
	 * and always closing the file.
	 */
	private static void logError(String errorSerInfor,Exception e){
		Log.d("error", errorSerInfor+":"+e.toString());
		File file = new File(StoragePaths.getLogDir()+"/MemberIm.txt");
		RandomAccessFile rfile = null;
		try {
			rfile = new RandomAccessFile(file, "rw");
			rfile.seek(rfile.length());
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date = df.format(new Date());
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
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		
	}

	//从服务器读取个人资料,失败时使用默认的"未知"信息
	static void loadUserInfo(MemberImActivity activity) {
		// Widgets are only touched through handler posts, so this can run off the main thread. A
		// valid reply is "OK" followed by 11 fields separated by "|". An empty reply, "timeout",
		// no network or a failed request all become the 12-field default of 未知.
		try {
			String result;
			if (NetworkUtil.isNetworkAvailable(activity)) {
				result = CodeCipher.decode(ServerApi.getPhoneInfo(activity.phone));
				// A fixed amount is added to the traffic counter for each profile request,
				// whatever the size of the reply.
				AppConfig.addTraffic(activity.getApplicationContext(), 0.416F);
				Log.d("seft", "result=" + result);
				if (result.equals("")) {
					result = "OK|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知";
				} else if (result.equals("timeout")) {
					result = "OK|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知";
					activity.handler.post(new ImToastRunnable(activity));
				}
			} else {
				result = "OK|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知";
				activity.handler.post(new ImToastRunnable2(activity));
			}
			Log.d("TAG", result);
			// split takes a regular expression, so the bar must be escaped. Trailing empty fields
			// are dropped, so "OK|a|b||" yields only three elements.
			activity.infor = result.split("\\|");
			if (activity.infor[0].equals("OK")) {
				// 显示时用到下标11,字段不足时使用默认信息
				if (activity.infor.length < 12) {
					activity.infor = "OK|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知"
							.split("\\|");
					activity.handler.post(new ImToastRunnable3(activity));
				}
				activity.handler.post(new DismissAndRefreshRunnable(activity));
			} else {
				// A reply whose first field is not "OK" leaves infor as split and posts
				// ProfileErrorRunnable instead of the refresh.
				activity.handler.post(new ProfileErrorRunnable(activity));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			activity.infor = "OK|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知".split("\\|");
			activity.handler.post(new ImToastRunnable(activity));
			activity.handler.post(new DismissAndRefreshRunnable(activity));
		} catch (Exception e) {
			e.printStackTrace();
			activity.infor = "OK|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知|未知".split("\\|");
			activity.handler.post(new ImToastRunnable(activity));
			activity.handler.post(new DismissAndRefreshRunnable(activity));
		}
	}

	//把个人资料显示到界面上
	static void showUserInfo(MemberImActivity activity) {
		// Index map: 2 signature, 3 sex, 4 age, 5 birthday, 6 star sign, 7 favourite thing, 8 job,
		// 9 nickname, 10 favourite person, 11 avatar. Index 1 selects a built-in avatar.
		activity.qian.setText(activity.infor[2]);
		// Only 男 or 女 is shown; 未知 or any other value leaves the sex field blank.
		if (activity.infor[3].equals("男")) {
			activity.sex.setText("男");
		} else if (activity.infor[3].equals("女")) {
			activity.sex.setText("女");
		} else {
			activity.sex.setText("");
		}
		activity.birthday.setText(activity.infor[5]);
		activity.old.setText(activity.infor[4]);
		activity.star.setText(activity.infor[6]);
		activity.most.setText(activity.infor[7]);
		activity.life.setText(activity.infor[8]);
		activity.favpartone.setText(activity.infor[10]);
		activity.ming.setText(activity.infor[9]);
		// 头像信息,格式为 xx~~文件名
		String[] heads = activity.infor[11].split("~~");
		for (int i = 0; i < activity.infor.length; i++) {
			Log.i("MainAct", "ims[i]" + activity.infor[i]);
		}
		if (heads.length == 2) {
			String headName = heads[1];
			File file = new File(StoragePaths.getHeadPicDir() + "/" + headName);
			// The file is used only if it exists, is a regular file and is not empty.
			if (file.exists() && file.isFile() && file.length() > 0L) {
				byte[] bytes = ReceiveMessage.readFileBytes(file);
				Log.d("member", "bytes的长为=" + bytes.length);
				Bitmap bitmap = ReceiveMessage.decodeBitmap(bytes);
				Log.d("member", "bitmap=" + bitmap);
				activity.userinfo.setImageBitmap(bitmap);
			} else {
				// 本地没有头像文件,加入下载队列并通知服务下载
				ReceiveMessage.upgradeMessages.add(headName);
				if (ReceiveMessage.messengerEnabled) {
					try {
						Message message = Message.obtain(null, 30, 0, 0);
						activity.mService.send(message);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				activity.userinfo.setImageResource(activity.headResources[1]);
			}
		} else {
			try {
				// A non-numeric field such as 未知, or a number outside 0 to 49, throws an exception
				// and falls back to the avatar at index 1.
				activity.userinfo.setImageResource(activity.headResources[Integer.parseInt(activity.infor[1])]);
			} catch (Exception e) {
				activity.userinfo.setImageResource(activity.headResources[1]);
			}
		}
	}

	static void resetDialogFlag(MemberImActivity activity) {
		activity.flag = true;
	}


	// 获取resource
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_im);
		// BIND_AUTO_CREATE starts the ReceiveMessage service if it is not already running.
		intent = new Intent(this, ReceiveMessage.class);
		bindService(intent, conn, Context.BIND_AUTO_CREATE);
		// 获取传过来的值
		phone = getIntent().getStringExtra("KEY_Phone");
		fullName = getIntent().getStringExtra("KEY_name");
		if(!fullName.equals("")){
			dealName = fullName.substring(0, fullName.indexOf("-"));
		}
		try {
			// 返回键
			filter = (Button) findViewById(R.id.filter);
			filter.setText("返回");
			filter.setVisibility(View.VISIBLE);
			filter.setOnClickListener(new FinishOnClickListener(this));
			// 标题
			headerTitle = (TextView) findViewById(R.id.header_title);
			// 出生日期
			birthday = (EditText) findViewById(R.id.self_born);
			// 头像
			userinfo = (ImageView) findViewById(R.id.headImage);
			// 个人签名
			qian = (EditText) findViewById(R.id.self_qian);
			// 性别
			sex = (EditText) findViewById(R.id.self_sex_edit);
			// 年龄
			old = (EditText) findViewById(R.id.self_old);
			// 星座
			star = (EditText) findViewById(R.id.self_star);
			// 最喜欢的事
			most = (EditText) findViewById(R.id.self_fav);
			// 职业
			life = (EditText) findViewById(R.id.self_job);
			// 最喜欢的人
			favpartone = (EditText) findViewById(R.id.self_favperson);
			// 个人昵称
			ming = (TextView) findViewById(R.id.self_ming);
			// 用户名
			name = (TextView) findViewById(R.id.self_name);
			// 得到性别布局界面
			aex = (RelativeLayout)findViewById(R.id.self_sex);
			//获取年龄布局界面
			aoks = (RelativeLayout)findViewById(R.id.self_olds);
			//获取昵称布局界面
			aming = (RelativeLayout)findViewById(R.id.self_mings);
			// 设置名字
			name.setText(dealName);

			// 设置标题信息
			headerTitle.setText("个人资料");
			// 不能进行改动
			birthday.setFocusable(false);
			// 显示进度条
			progressDialog = DialogUtil.createProgressDialog(MemberImActivity.this,
					"读取中", "读取中,请稍等...");
			// A failure to show the progress dialog is ignored, so the fetch thread is still
			// started.
			try {
				progressDialog.show();
			} catch (Exception e) {
			}
			//开启获取接收结果线程
			new ConnectThread(MemberImActivity.this).start();
			ImageView background = (ImageView) findViewById(R.id.main_list_logo);
			AppConfig.applyVipBackground(background);
		} catch (Exception e) {
			logError("MemberIm1", e);
		}
		// 把里面的布局设置成半透明的
		qian.getBackground().setAlpha(150);
		// 性别透明
		aex.getBackground().setAlpha(150);
		//年龄透明
		aoks.getBackground().setAlpha(150);
		//昵称透明
		aming.getBackground().setAlpha(150);
		//消息广播接收
		connectAlmReceiver = new ErrorBroadcastReceiver(MemberImActivity.this);
		//创建消息过滤器
		IntentFilter filter = new IntentFilter();
		//添加消息过滤器的活动
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		//注册广播接收者
		registerReceiver(connectAlmReceiver, filter);
		//将本类的实例保存到集合中
		ReceiveMessage.openActivities.put("memberim", this);
		onAttachedToWindow();
		
	}
	
	@Override
	protected void onDestroy() {
		// The entry is removed before super.onDestroy, and the receiver and the service binding
		// are released inside a try that logs any failure.
		ReceiveMessage.openActivities.remove("memberim");
		super.onDestroy();
		try{
			//注销广播接收者
			unregisterReceiver(connectAlmReceiver);
			unbindService(conn);
		}catch(Exception e){
			logError("Member7", e);
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		 if(keyCode==KeyEvent.KEYCODE_HOME) { 
		    	ReceiveMessage.exitAllActivities(MemberImActivity.this);
		    }
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		// A remote-login prompt shows a dialog only while the screen is between onStart and
		// onStop.
		isactive = true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		isactive = false;
	}
	

}
