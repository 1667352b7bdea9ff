/*
 * Runs the login screen and turns a server login reply into the app's session state. onCreate
 * opens the local stores, refills the form from the most recent saved account row, and starts
 * StartupCheckThread only when the network is available. A login click writes the typed
 * credentials into HardsDao and AppConfig, rejects empty input, and starts LoginWatchdogThread
 * behind a progress dialog. saveLoginInfo takes the reply text and spreads its fields over
 * AppConfig, SharedPreferences and the stores, clears the ReceiveMessage caches, posts a
 * notification, opens MCActivity and finishes. onStart picks the background and logo from
 * AppConfig member values, and onDestroy closes the stores and interrupts a running login thread.
 */
package cn.valvara.gartador.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.main.MCActivity;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.welcome.CustomActivity;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.db.HardsDao;
import cn.valvara.gartador.db.HealthDao;
import cn.valvara.gartador.db.HoldgeDao;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.db.OffsetStore;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;
import cn.valvara.gartador.net.ServerApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public class LoginActivity extends Activity implements OnClickListener, UncaughtExceptionHandler{
	String versionTag = "OK|5.018";
	
	ProgressDialog progressDialog = null;
	EditText phoneInput;
	EditText passwordInput;
	private MessageStore configStore;
	private LoginStore sessionStore;
	private TextView ptLabel1;
	private TextView ptLabel2;
	private Button registButton;
	private Button loginButton;
	private Button clearButton;
	private Button exitButton;
	private String userId;
	private String orgName;
	/**
	 * Row for the typed phone from the latest login click; once started, the activity manages it.
	 */
	private Cursor savedCursor;
	private ImageView backgroundLayer;
	private HardsDao cacheDb;
	private String groupName;
	private String groupType;
	/**
	 * Read from AppConfig.getMember().getKey() in onCreate and written into every account row
	 * saved on login.
	 */
	String sessionCode;
	/**
	 * groupId, extraFlag and avatarPath come from cursor columns 2 to 4 of an existing account
	 * row. A new account writes them as they stand, and saveLoginInfo replaces a null groupId or
	 * extraFlag with "0" before insertLogin.
	 */
	private String groupId;
	private String extraFlag;
	private String avatarPath;
	Handler handler = new Handler();
	private ImageView logoView;
	ImageView rememberIcon;
	/**
	 * 1 when the saved row's flag was "1", else 0. The login click writes it as the "1"/"0"
	 * remember column of the new HardsDao row.
	 */
	int rememberFlag;
	private String savedFlag;
	private String savedAccount;
	String account;
	private String savedPassword;
	String password;
	CheckBox autoLoginBox;

	private boolean canNavigate = true;	


	private NotificationManager notificationManager;
	private ImageView animLayer;
	/**
	 * Started by a login click; onDestroy interrupts it if it is still running.
	 */
	private Thread loginThread;
	private boolean networkOk;
	private boolean allowLogin = true;	
	
	private boolean canRetry = true;
	Thread workerThread;
		
	
	@Override
	public void onClick(View v) {
		// Dispatches the four buttons that onCreate registers with this activity.
		switch(v.getId()) {
		case R.id.lg_login:
			try{
				Context originContext = getApplicationContext();

				// Preferences named "meeting_" plus the typed phone keep a "meeting" value of
				// names joined by "###", and each name is itself a preferences file. For
				// "a_1###b_2" the loop opens files "a_1" and "b_2" and logs group names "a" and
				// "b", the text before the first underscore.
				SharedPreferences referSp2 = originContext.getSharedPreferences(
						"meeting_" +phoneInput.getText().toString().trim(), MODE_PRIVATE);
				String meetingInfo2 = referSp2.getString("meeting", "");
				Log.d("T", "meeting:"+meetingInfo2);
				// An empty or one-character value skips the meeting scan.
				if(meetingInfo2.length()>1)
				{
					String[] ms = meetingInfo2.split("###");
					for(String singleMeeting : ms)
					{
	
						SharedPreferences sm = originContext.getSharedPreferences(singleMeeting, MODE_PRIVATE);
						Editor editor = sm.edit();
						Map<String, ?> all = sm.getAll();
						
						String cm = sm.getString("cm", "");
						
						
						String sgn = singleMeeting.split("_")[0];
						
						Log.d("T","----------------------");
						Log.d("T", "组名:"+sgn);
						Log.d("T", "代理:"+cm);
						
						
						for(String key : all.keySet() )
						{
							Log.d("T", "key:"+key);
	
							if(key.equals("self"))
							{

							}else if(key.equals("can"))
							{
	
							}else if(key.equals("type"))
							{
	
							}else if(key.equals("mglist"))
							{

							}else if(key.equals("cm"))
							{
	
							}
							else
							{

							}
						}
						

						
						editor.commit();
		
												
						
					}
				
				}
			
			}catch(Exception e)
			{
				
			}
			
			
			
			// Any failure in the meeting scan above is swallowed, so these login steps always run.
			try {
				final JinStore jSt = new JinStore(getApplicationContext());
				HealthDao hd = new HealthDao(getApplicationContext());
				HoldgeDao hoD = new HoldgeDao(getApplicationContext());
				

				// Each helper store is opened and closed here. cacheDb and sessionStore stay open
				// because the lookup below and saveLoginInfo use them.
				hd.open();
				// Closing and reopening cycles the stores kept from onCreate. If that throws, for
				// example because onDestroy set them to null, fresh instances are built and
				// opened.
				try
				{
					cacheDb.close();
					sessionStore.close();
					
					cacheDb.open();
					sessionStore.open();
				}catch(Exception e)
				{
					cacheDb = new HardsDao(getApplicationContext());
					sessionStore = new LoginStore(getApplicationContext());
					
					cacheDb.open();
					sessionStore.open();
				}
				hoD.open();
				jSt.open();
				jSt.close();
				
				hd.close();
				hoD.close();
				
				// An empty field gives "" rather than null, so the equals checks further down
				// cannot fail on null.
				if (phoneInput.length() > 0) {					
					account = phoneInput.getText().toString().trim();
				} else {
					account = new String("");
				}
				if (passwordInput.length() > 0) {
					password = passwordInput.getText().toString().trim();
				}else{
					password = new String("");
				}
				
				savedCursor = cacheDb.queryByPhone(account);
				
				// A known phone keeps its stored id from column 1 and its last row's values. An
				// unknown phone gets a random UUID as its id. In both cases a new row is inserted
				// with the current remember flag and sessionCode.
				if (savedCursor.getCount() > 0) {
					savedCursor.moveToLast();
					startManagingCursor(savedCursor);
					userId = savedCursor.getString(1);
					groupId = savedCursor.getString(2);
					extraFlag = savedCursor.getString(3);
					avatarPath = savedCursor.getString(4);
					AppConfig.setSysAddress(userId);
					if(rememberFlag==1)
						cacheDb.insertHards(savedCursor.getString(1), account, password, "1", sessionCode,  groupId, extraFlag, avatarPath);
					else
						cacheDb.insertHards(savedCursor.getString(1), account, password, "0", sessionCode,  groupId, extraFlag, avatarPath);
				} else {
					savedCursor.close();
					userId = UUID.randomUUID().toString();
					if(rememberFlag==1)
						cacheDb.insertHards(userId, account, password, "1", sessionCode,  groupId, extraFlag, avatarPath);
					else
						cacheDb.insertHards(userId, account, password, "0", sessionCode,  groupId, extraFlag, avatarPath);
					AppConfig.setSysAddress(userId);
				}

				// The account and password go into AppConfig both as typed and as passed through
				// CodeCipher.encodeOrNull.
				AppConfig.setUserId(account);
				AppConfig.setProvince(password);
				AppConfig.setUserRole(CodeCipher.encodeOrNull(account));
				AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(password));
				AppConfig.setAccountName(getString(R.string.userLogin));
				
				// This check runs after the account row and AppConfig values are written, so an
				// empty attempt still records them. The break leaves the switch before any dialog
				// or thread starts.
				if(account.equals("")||password.equals("")){
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.icon);
					builder.setTitle("警告:");
					builder.setMessage("账号密码不能为空");
					builder.setPositiveButton("确定", null);
	
					AlertDialog dialog = builder.create();
					if(!dialog.isShowing())
						dialog.show();
					break;
				}
				progressDialog = DialogUtil.createProgressDialog(this,"登录中...", "请等待...");
				// A failure to show the dialog is ignored, so the login thread still starts.
				try
				{
					progressDialog.show();
				}catch(Exception e)
				{
					
				}
				
				// The thread gets this activity as its only argument.
				loginThread = new LoginWatchdogThread(this);
				loginThread.start();
			} catch (Exception e) {
				
				Log.e("error", "err", e);
			}
			
			break;
		// Registration replaces the login screen: CustomActivity starts and this activity
		// finishes.
		case R.id.lg_regist:
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), CustomActivity.class);
			startActivity(intent);
			this.finish();
			
			break;
		case R.id.lg_clear:
			phoneInput.setText("");
			passwordInput.setText("");
			break;
		// SessionPrepThread is started before DialogUtil.exitToHome runs, and neither waits for
		// the other.
		case R.id.lg_exit:
			new SessionPrepThread(this).start();
			DialogUtil.exitToHome(getApplicationContext());
			break;



		}

	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		Log.d("T", "logind:"+2.699784017278618e-05);
		this.backgroundLayer = (ImageView) findViewById(R.id.loginbglay);
		
		this.animLayer = (ImageView) findViewById(R.id.loginbganilay);
		this.logoView = (ImageView) findViewById(R.id.login_logos);
		
		this.phoneInput = (EditText) findViewById(R.id.phoneNumber);
		this.passwordInput = (EditText) findViewById(R.id.password);
		this.rememberIcon = (ImageView) findViewById(R.id.save);

		this.autoLoginBox = (CheckBox) findViewById(R.id.login_test);
		// The checkbox is shown ticked when AppConfig.isUseTestServer() is true; clicks go to
		// SwitchServerListener.
		this.autoLoginBox.setOnClickListener(new SwitchServerListener(this));

		this.loginButton = (Button) findViewById(R.id.lg_login);
		this.registButton = (Button) findViewById(R.id.lg_regist);
		this.clearButton = (Button) findViewById(R.id.lg_clear);
		this.exitButton = (Button) findViewById(R.id.lg_exit);


		
		try {
			
			// The same open-then-close pass the login click does. It leaves cacheDb and
			// sessionStore open for the cursor query below.
			cacheDb = new HardsDao(getApplicationContext());
			sessionStore = new LoginStore(getApplicationContext());
			
	           final JinStore jt = new JinStore(getApplicationContext());
	           HealthDao hs = new HealthDao(getApplicationContext());
	           HoldgeDao sh = new HoldgeDao(getApplicationContext());
	           
	           
	           hs.open();

	           cacheDb.open();
	           sessionStore.open();
	
	           sh.open();

	           jt.open();
	           jt.close();

	           hs.close();

	           sh.close();

			OffsetStore of = new OffsetStore(
					getApplicationContext());
			of.open2();
			
			of.close();



			
			ptLabel1 = (TextView) this.findViewById(R.id.login_pt1);
			ptLabel2 = (TextView) this.findViewById(R.id.login_pt2);						
			// moveToLast picks the newest row. Columns 0 to 2 hold account, password and flag, and
			// columns 5 to 7 go into AppConfig.
			Cursor cursor = cacheDb.queryAll();
			
			if (AppConfig.isUseTestServer()) {
				autoLoginBox.setChecked(true);
			}else{
				autoLoginBox.setChecked(false);
			}
			
			
			
			if (cursor.moveToLast()) {
				startManagingCursor(cursor);
				
				try {

					AppConfig.loadAccount(getApplicationContext());
					this.sessionCode = AppConfig.getMember().getKey();
					sessionCode.equals("0");
					phoneInput.setTextColor(Color.BLACK);
					passwordInput.setTextColor(Color.BLACK);

					AppConfig.setNickname(cursor.getString(5));
					AppConfig.setEmail(cursor.getString(6));
					AppConfig.setHeadText(cursor.getString(7));

					savedAccount = cursor.getString(0);
					savedPassword = cursor.getString(1);
					savedFlag = cursor.getString(2);
				} catch (Exception e) {
					Log.e("error", "err", e);
				}

				// Flag "1" fills both fields and shows the checked icon. Null or "0" clears them.
				// Any other value, say "2", leaves the fields and icon as they are, and
				// rememberFlag keeps its default 0.
				if (savedFlag != null && !savedFlag.equals("0"))

				{
					if (savedFlag.equals("1")) {
						phoneInput.setText(savedAccount);
						passwordInput.setText(savedPassword);
						rememberIcon.setBackgroundResource(R.drawable.login_yes);
						rememberFlag = 1;
					}
				} else {
					phoneInput.setText("");
					passwordInput.setText("");
					rememberIcon.setBackgroundResource(R.drawable.login_no);
					rememberFlag = 0;
				}
			} else {
				cursor.close();
				phoneInput.setText("");
				passwordInput.setText("");
				rememberIcon.setBackgroundResource(R.drawable.login_no);
				rememberFlag = 0;
			}
			this.networkOk = NetworkUtil
					.isNetworkAvailable(getApplicationContext());
			// With no network only the toast and alert appear. StartupCheckThread runs only when
			// NetworkUtil reports the network as available.
			if (!networkOk) {
				Toast.makeText(getApplicationContext(),"网络异常,请检查网络...", 4800).show();
				try {
					DialogUtil.showAlert(this, "网络异常,请检查网络", 3);
				} catch (Exception e) {

				}
			}	

			else {
				StartupCheckThread scThread = new StartupCheckThread(this);
				scThread.start();
			}
			
		} catch (Exception e) {
			AppConfig.writeErrorLog("Login", e.getStackTrace(), e.toString());
			Log.e("error", "ex", e);
		}
		
		/*************************查询是否有旧版本*********************************/
		boolean oldFlag = isOldVersionInstalled();
		Log.d("TAG", "判断旧版本:"+oldFlag);
		// Confirming the dialog hands the work to DeleteOldVersionListener; dismissing it does
		// nothing.
		if(oldFlag)
		{
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setTitle("旧版本检测");
    		builder.setMessage("检测到您手机上存在旧版本,请问是否删除?");
    		builder.setPositiveButton("确定", new DeleteOldVersionListener(this));			    		
    		AlertDialog dialog = builder.create();
    		if(!dialog.isShowing())
    			dialog.show();
		}

		// Listeners are attached last, after stores and saved values are set up.
		this.loginButton.setOnClickListener(this);
		this.registButton.setOnClickListener(this);
		this.clearButton.setOnClickListener(this);
		this.exitButton.setOnClickListener(this);
		this.rememberIcon.setOnClickListener(new ToggleCheckboxListener(this));		
		
		
	}


	/**
	 * getApplicationInfo throws NameNotFoundException when the package is unknown.
	 * GET_UNINSTALLED_PACKAGES also counts a package that was removed but kept its data.
	 */
	private boolean isOldVersionInstalled() {
		String pkg = "cn.valvara.kingfly";
		boolean result=false;

		if( pkg!=null && !"".equals( pkg) ){
			try{
				getPackageManager().getApplicationInfo(pkg, PackageManager.GET_UNINSTALLED_PACKAGES);
				result = true;
			}catch(NameNotFoundException e){
			}
		}
			
		return result;
		
		
		
	}

	final void saveLoginInfo(String info,String rs)
	{

		Editor editor = null ;
		
		// sections are separated by '|', the fields of a section by '$$'
		String[] s = info.split("\\|");

		try {

			// The raw reply is kept under "login" in preferences named "login_" plus the current
			// user id. If that fails, "无" is stored instead.
			editor = getApplicationContext().getSharedPreferences("login_"+AppConfig.getUserId(), MODE_PRIVATE).edit();
			editor.putString("login", info);
			editor.commit();
		}catch(Exception e)
		{

			Log.e("error", "err", e);
			editor = getApplicationContext().getSharedPreferences("login_"+AppConfig.getUserId(), MODE_PRIVATE).edit();
			editor.putString("login", "无");
			editor.commit();
		}
		
		// The -1 limit keeps trailing empty fields, so indexes stay fixed. "a$$b$$" gives three
		// entries, "a", "b" and "", where the default split would drop the last one.
		String[] sd = s[1].split("\\$\\$",-1);
		// sd[0] also becomes the notification title below and a column of the login row.
		AppConfig.setBgPath(sd[0]);
		avatarPath=sd[1];
		
		HardsDao hs = new HardsDao(getApplicationContext());
		hs.open();
		// Both branches set the same head text and store backups. Only the branch without "jpg"
		// retries the two store updates when a step throws.
		if(avatarPath.indexOf("jpg")!=-1)
		{
			AppConfig.setHeadText(avatarPath);
			hs.updateBackup3(avatarPath);
			
			Log.d("tag", "3");
			
			sessionStore.updateBackup(avatarPath);
			Log.d("tag", "4");

		}else
			try {
				AppConfig.setHeadText(avatarPath);
				hs.updateBackup3(avatarPath);
				sessionStore.updateBackup(avatarPath);
			} catch (Exception e) {
				hs.updateBackup3(avatarPath);
				sessionStore.updateBackup(avatarPath);
			}
		hs.close();
		
		
		// sd[2] and sd[3] have no fallback, so a reply with fewer fields ends the method here with
		// an exception. sd[4] to sd[7] fall back to defaults.
		AppConfig.setDepartment(sd[2], getApplicationContext());
		AppConfig.setLevel(sd[3], getApplicationContext());
		try{
			AppConfig.setSurname(sd[4],getApplicationContext());
		}catch(Exception e)
		{
			AppConfig.setSurname("",getApplicationContext());
		}
		try{
			AppConfig.saveBirthday(sd[5],getApplicationContext());
		}catch(Exception e)
		{
			AppConfig.saveBirthday("",getApplicationContext());
		}
		try{
			AppConfig.setJob(sd[6],getApplicationContext());
		}catch(Exception e)
		{
			AppConfig.setJob("",getApplicationContext());
		}
		try{
			AppConfig.setCustomFlag(sd[7],getApplicationContext());
		}catch(Exception e)
		{
			AppConfig.setCustomFlag("0",getApplicationContext());
		}
		try{
			// Lock is on only when a ninth field equals "lock" exactly; a missing field or any
			// other value turns it off.
			if(sd.length>8)
			{
				if(sd[8].equals("lock")){
					AppConfig.saveLock(true, getApplicationContext());
				
				}else{
					AppConfig.saveLock(false, getApplicationContext());
				
				}
			}else{
				AppConfig.saveLock(false, getApplicationContext());
			}
			
			
		}catch(Exception e)
		{
			Log.e("error", "err", e);
			AppConfig.saveLock(false, getApplicationContext());
		}
		
		// ss[0] to ss[2] have defaults, but ss[3] is read without a guard.
		String[] ss = s[2].split("\\$\\$",-1);
		try{
			AppConfig.setSysTime(ss[0],getApplicationContext());
		}catch(Exception e)
		{
			AppConfig.setSysTime("",getApplicationContext());
		}
		
		try{
			AppConfig.setHistory(ss[1],getApplicationContext());
		}catch(Exception e)
		{
			AppConfig.setHistory("0",getApplicationContext());
		}
		
			try{

				AppConfig.setBirthName(ss[2],getApplicationContext());
			}catch(Exception e)
			{
				AppConfig.setBirthName("",getApplicationContext());
			}
			
			AppConfig.setCustomerString(ss[3],getApplicationContext());
		

		// Commas become '#' in the group fields, so "A,B" is stored as "A#B".
		String[] sss = s[3].split("\\$\\$",-1);
		groupName = sss[0].replace(",", "#");
		orgName = sss[1].replace(",", "#");
		groupType = sss[2].replace(",", "#");
		
		AppConfig.setNickname(sss[3],getApplicationContext());
		

		// ssss[0] to ssss[4] are required. The later indexes are read only when the array is long
		// enough.
		String[] ssss = s[4].split("\\$\\$",-1);
		AppConfig.setCompanyId(ssss[0], getApplicationContext());
		AppConfig.setStoredCompanyName(ssss[1], getApplicationContext());
		AppConfig.setPublicTeam(ssss[2], getApplicationContext());
		
		
		SharedPreferences referSp = getApplicationContext().getSharedPreferences("infos_"+AppConfig.getUserId(), MODE_PRIVATE);
		Editor referEditor = referSp.edit();
		referEditor.putString("wx", ssss[3]);
		referEditor.putString("achi", ssss[4]);
		referEditor.commit();
		
		// The three phrase checks can only switch their flags on; a present field without a phrase
		// leaves that flag unchanged. Only a missing sixth field resets all three to false.
		if((ssss.length>5)&&(ssss[5]!=null))
		{
			if(ssss[5].indexOf("地理应用")!=-1)
				AppConfig.setTipsEnabled(true);
			if(ssss[5].indexOf("室内定位")!=-1)
				AppConfig.setNotifyEnabled(true);
			if(ssss[5].indexOf("考勤拍照")!=-1)
				AppConfig.setVibrate(true);
			String[] woem = ssss[5].split("\\$\\$");
			
			if(woem.length>0)
			{
				SharedPreferences mcmlSp = getApplicationContext().getSharedPreferences("mcml_"+AppConfig.getUserId(), MODE_PRIVATE);
				Editor mcmlEditor = mcmlSp.edit();
				mcmlEditor.putString("mcml", woem[0]);
				mcmlEditor.commit();
			}else
			{
				SharedPreferences mcmlSp = getApplicationContext().getSharedPreferences("mcml_"+AppConfig.getUserId(), MODE_PRIVATE);
				Editor mcmlEditor = mcmlSp.edit();
				mcmlEditor.putString("mcml", "事务中心,即时通讯,工作流程,文件管理,企业日志,分享交流,更多功能");
				mcmlEditor.commit();
			}
		}else{
			AppConfig.setTipsEnabled(false);
			AppConfig.setVibrate(false);
			AppConfig.setNotifyEnabled(false);
		}

				
		// A "rush" login clears the device id whatever the reply carries.
		if(ssss.length>6&&(ssss[6]!=null))
		{
			try{
				if(rs.equals("rush"))
				{
					AppConfig.setDeviceId((String)null);
				}else
					AppConfig.setDeviceId(ssss[6]);
			}catch(Exception e)
			{
				AppConfig.setDeviceId((String)null);
			}
		}
		
		if(ssss.length>7&&(ssss[7]!=null))
		{
			try{
				AppConfig.setFolderName(ssss[7]);
			}catch(Exception e)
			{
				AppConfig.setFolderName((String)null);
			}
		}else
			AppConfig.setFolderName((String)null);
		
		if(ssss.length>8&&(ssss[8]!=null))
		{
			try{
				AppConfig.setDisplayList(ssss[8], getApplicationContext());
			}catch(Exception e)
			{
				AppConfig.setDisplayList("", getApplicationContext());
			}
		}else
			AppConfig.setDisplayList("", getApplicationContext());
		
		if(ssss.length>9&&(ssss[9]!=null))
		{
			try{
				AppConfig.setLockMessage(ssss[9]);
			}catch(Exception e)
			{
				AppConfig.setLockMessage("");
			}
		}else
			AppConfig.setLockMessage("");
	

		if(extraFlag==null)
			extraFlag="0";
		if(groupId==null)
			groupId="0";
		
		// The row records the sys address from the click handler with a logged-in flag of "1".
		sessionStore.insertLogin(AppConfig.getSysAddress(), account, password, sd[0], "1", groupName,
				groupType, orgName, sessionCode, groupId,
				extraFlag, avatarPath);
				
		AppConfig.setCity(groupName);
		AppConfig.setIdenCode(groupType);
		AppConfig.setIdenArray(orgName);
		AppConfig.setNickname(groupId);
		AppConfig.setEmail(extraFlag);
		AppConfig.setHeadText(avatarPath);
		
		
	
		// "rush" is the only rs value that turns AppConfig's login flag off.
		if(rs.equals("rush"))
		{
			
			AppConfig.setLoginEnabled(false);
		}else
			AppConfig.setLoginEnabled(true);

		
		// Clears the shared ReceiveMessage collections and unread count so messages from an
		// earlier session do not carry over.
		if(ReceiveMessage.messages!=null){
			ReceiveMessage.messages.clear();
		}
		if(ReceiveMessage.groupMessages!=null){
			ReceiveMessage.groupMessages.clear();
		}
		if(ReceiveMessage.noticeMessages!=null){
			ReceiveMessage.noticeMessages.clear();
		}
		if(ReceiveMessage.unreadMessages!=null){
			ReceiveMessage.unreadMessages.clear();
		}
		if(ReceiveMessage.pendingMessages!=null){
			ReceiveMessage.pendingMessages.clear();
		}
		ReceiveMessage.unreadCount=0;

		
	
        SharedPreferences spp = getSharedPreferences("Mainadd_"+AppConfig.getUserId(), MODE_PRIVATE);
        String log = spp.getString("addBack", "");
        Log.d("erroe", "lof:"+log);
        // ErrorLogThread starts only when the stored "addBack" text is longer than one character.
        if(log.length()>1)
        {
    		ErrorLogThread t = new ErrorLogThread(this);
    		t.start();
        }
        

		
		Intent intent = new Intent(getApplicationContext(), MCActivity.class);
		
		intent.putExtra("mainflag", 1);			

		// The flags make the notification ongoing and not clearable. Posting with id 1 replaces
		// any earlier notification this code posted.
		Notification n = new Notification(R.drawable.icon, "掌上腾飞", System.currentTimeMillis());
		Log.d("pilay", "newnotify:"+getPackageName()+"."+getLocalClassName());
		getPackageManager();

		String group1 = groupName;
		String group2 = groupType;
		Log.i("TAG", "group2-------------"+groupName);
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0,
				new Intent(), 0);
		n.setLatestEventInfo(getApplicationContext(),AppConfig.getBgPath(),"掌上腾飞运行中...", contentIntent);
		n.flags=Notification.FLAG_NO_CLEAR;
		n.flags|=Notification.FLAG_ONGOING_EVENT;
		
		n.defaults |= Notification.DEFAULT_SOUND;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(1, n);
		

		SharedPreferences offlinesp = getSharedPreferences(
				"offline_up", MODE_PRIVATE);
		// "0" is moved to "2". A missing value reads as the default text, so it is left alone.
		if(offlinesp.getString("sendflag", "未发送").equals("0")) {
			Editor offlineEditor = offlinesp.edit();
			offlineEditor.putString("sendflag", "2");
			offlineEditor.commit();
		}
		
		SharedPreferences refreshMenu = getSharedPreferences("PI"+AppConfig.getUserId(), MODE_PRIVATE);
		Editor mei = refreshMenu.edit();
		mei.putString("type", "无");
		mei.commit();

        
		// MCActivity starts with mainflag 1, then the login screen finishes.
		startActivity(intent);
		finish();
		
	}
	
	/**
	 * Reads the whole file in 1 KB chunks. For a missing file it creates the parent folders, then
	 * opening throws FileNotFoundException and null is returned.
	 */
	private static byte[] readFileBytes(File f){
		FileInputStream fis = null;
		try {
			if(!f.exists())
			{
				new File(f.getParent()).mkdirs();
			}
			fis = new FileInputStream(f);

			
			byte buf[] = new byte[1024];
			int len;
			ByteArrayOutputStream boutput = new ByteArrayOutputStream();
			while ((len = fis.read(buf)) != -1) {
				boutput.write(buf, 0, len);
			}
			Log.d("TAG", ""+boutput.toByteArray().length);
			return boutput.toByteArray();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}
	
    /**
     * Null input, or bytes BitmapFactory cannot decode, end in a caught exception, so the result
     * is null.
     */
    private static Bitmap decodeBitmap(byte[] data) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Log.d("test", "高:"+bitmap.getHeight() + " 宽:"+bitmap.getWidth());
 
        } catch (Exception e) {
        }
        return bitmap;
    }

	
	
	@Override
	protected void onDestroy() {
		
		// The dialog is null unless a login click created it, so a failed dismiss is ignored.
		try{
			progressDialog.dismiss();
		}catch(Exception e)
		{
			
		}

		try {
			if(cacheDb!=null)
			{
				cacheDb.close();
				
			}
			if(sessionStore!=null)
			{
				sessionStore.close();
				
			}
			sessionStore = null;
			cacheDb = null;
			rememberIcon.getBackground().setCallback(null);
			this.versionTag = null;
			this.groupName = null;
			this.groupType = null;
			this.phoneInput = null;
			this.passwordInput = null;
			this.account = null;
			this.password = null;
			this.progressDialog = null;
			this.cacheDb = null;
			this.savedCursor = null;
			this.handler = null;
			this.rememberIcon = null;
			this.savedFlag = null;
			this.savedAccount = null;
			this.savedPassword = null;
			this.notificationManager = null;
			this.configStore = null;
			this.sessionStore = null;
			this.registButton = null;
			this.loginButton = null;
			this.clearButton  = null;
			this.exitButton = null;
			this.userId = null;
			this.orgName = null;
			this.sessionCode = null;
			this.backgroundLayer = null;
			this.groupId = null;
			this.extraFlag = null;
			this.avatarPath = null;
			this.logoView = null;

			// A running login thread gets 200 ms to finish before it is interrupted, and the
			// reference is dropped either way.
			if(loginThread!=null)
			{
				
				if(loginThread.isAlive()){
					try {
						Thread.sleep(200);
						loginThread.interrupt();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				loginThread = null;
			}
			
			
		} catch (Exception e) {
			Log.e("error", "Login3", e);
			AppConfig.writeErrorLog("Login", e.getStackTrace(), e.toString());
		}
		// super.onDestroy runs after the cleanup, even if a step above threw.
		super.onDestroy();
	}



	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		// These two AppConfig values are reset on every start.
		AppConfig.launchCount=0;
		AppConfig.useCloudServer=false;
		try {
			String s = new String(AppConfig.getMember().getFirst());
			
			// "0", "1" and "4" select built-in backgrounds. Any other value is a file name under
			// StoragePaths.getOrderDir(), with bg_login used when the file is missing or fails to
			// load.
			if (s.equals("0")) {
				this.backgroundLayer.setBackgroundResource(R.drawable.bg_login);
			}else if(s.equals("1")){
				this.backgroundLayer.setBackgroundResource(R.drawable.bg_login_1);
				
			}else if(s.equals("4")){
				backgroundLayer.setBackgroundResource(R.drawable.bg_login_4);
				
			} else {
				File bgFile = new File(StoragePaths.getOrderDir()+"/"+s);
				if(bgFile.exists())
				{
					try{
						
						Drawable bgD = new BitmapDrawable(decodeBitmap(readFileBytes(bgFile)));
						this.backgroundLayer.setBackgroundDrawable(bgD);
					}catch(Exception e)
					{
						Log.e("error", "err", e);
						this.backgroundLayer.setBackgroundResource(R.drawable.bg_login);
					}
					
					
				}else{
					this.backgroundLayer.setBackgroundResource(R.drawable.bg_login);
				}

			}
			
			// A default logo, or a logo file that is missing or fails, also resets the background
			// to bg_login, replacing the choice made above.
			if(AppConfig.getMember().getSecond().equals("0")) {
				logoView.setBackgroundResource(R.drawable.logo);
				this.backgroundLayer.setBackgroundResource(R.drawable.bg_login);
				
			}
			else
			{
				File logF = new File(StoragePaths.getOrderDir()+"/"+AppConfig.getMember().getSecond());
				if(logF.exists())
				{
					try{
						Log.d("test","1");
						Bitmap logBm = decodeBitmap(readFileBytes(logF));
						Log.d("test","2");
						BitmapDrawable logBg = new BitmapDrawable(logBm);
						Log.d("test","3");
						this.logoView.setBackgroundDrawable(logBg);
						Log.d("test","4");
					}catch(Exception e)
					{
						Log.e("error", "err", e);
						
						
						this.logoView.setBackgroundResource(R.drawable.logo);
						this.backgroundLayer.setBackgroundResource(R.drawable.bg_login);
					}
				}
				else
				{
					this.logoView.setBackgroundResource(R.drawable.logo);
					this.backgroundLayer.setBackgroundResource(R.drawable.bg_login);
				}
			}
			// An alpha of 255 draws the logo fully opaque.
			this.logoView.getBackground().setAlpha(255);

		} catch (Exception e) {
			
			Log.e("error", "err", e);
			
			
			this.logoView.setBackgroundResource(R.drawable.logo);
			
			this.backgroundLayer.setBackgroundResource(R.drawable.bg_login);
		}
		if(AppConfig.getMember().getKey()!=null)
		{
			AppConfig.getMember().getKey().equals("0");
		}


		ptLabel1.setTextColor(Color.BLACK);
		ptLabel2.setTextColor(Color.BLACK);
		System.gc();
		super.onStart();		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press event acts. Repeats while the key is held are ignored, and the
		// event is still passed to the base class.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			LoginPrepThread lit = new LoginPrepThread(this);
			lit.start();
			DialogUtil.exitToHome(getApplicationContext());
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("uncaught",thread.getName(),ex);

			Log.d("error", "logincatch:"+":", ex);
			String timestampString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			
			// The record is appended to Login_uncaught.txt by seeking to the current end.
			// writeChars stores each character as two bytes.
			File errFile = new File(StoragePaths.getLogDir()+"/Login_uncaught.txt");
			RandomAccessFile raf = null;
			try {
				raf = new RandomAccessFile(errFile,"rw");
				raf.seek(raf.length());
				raf.writeChars("\n"+timestampString+":logincatch:"+":"+ex.getCause());			
				
				
				// Only the throwable's cause is recorded, which appears as "null" when none is
				// set. The server reply is decoded and logged.
				Log.d("error", CodeCipher.decode(ServerApi.reportError("logincatch:"+":"+ex.getCause())));
				
				

			} catch (Exception f) {
						f.printStackTrace();
			} finally {
				if (raf != null) {
					try {
						raf.close();
					} catch (IOException e) {
					}
				}
			}

	}
	
	
	
}
