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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.inputmethod.InputMethodManager;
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
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.WeatherInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Shows the weather cached in the "weather" preferences and binds the ReceiveMessage service.
 * Listens for "com.android.flypigeon.hasMsgUpdated" broadcasts and is tracked under "weather" in
 * ReceiveMessage.openActivities.
 */
public class WeatherActivity extends Activity {
	private TextView nowText,tipTimeText,nowHotText,nowWeatherText;
	private TextView todayText,tomorrowText,afTomorrowText;
	private ImageView weatherImage,todayImage,tomorrowImage,afTomorrowImage;
	ProgressDialog progressDialog;
	EditText cityEdit;
	private String cityName;
	AlertDialog.Builder alertBuilder;
	ArrayList historyList;
	private RelativeLayout bgLayout,historyLayout;
	private Button queryButton;
	private TextView historyText;
	TextView comeText;
	private String selectedCode;
	//消息刷新广播接收器 
	WeatherStatusReceiver receiver;
	Handler handler = new Handler();
	ImageView connectIcon;
	boolean visible = true;
	boolean dialogShown = true;
	boolean firstPopup = true;
	//可用标志位
	boolean enabled = true;
	//pending启动标志位
	boolean pending = false;
	
	//弹出选择框
	Button popCancelButton;
	PopupWindow popupWindow;
	ListView popList;
	BaseAdapter popAdapter;
	
	Messenger serviceMessenger = null;
	private ServiceConnection serviceConnection = new WeatherServiceConnection(this);
    //启动的intent
    private Intent serviceIntent;

	//在名称列表中查找对应的代码,找不到时返回s3
	static String findCode(String name){
		// The name list and AppConfig.getIdenArray(2) must be '#'-separated in the same order. For
		// names "b#a" and codes "c1#c2", "a" gives "c2". A shorter code list throws
		// ArrayIndexOutOfBoundsException.
		String[] names = AppConfig.getCity().split("#");
		for(int i = 0; i < names.length; i++){
			if(names[i].equals(name)){
				return AppConfig.getIdenArray(2).split("#")[i];
			}
		}
		return "s3";
	}

	/**
	 * Dismisses the progress dialog, fills the views from the cache, then chooses the background.
	 * "无" marks a missing string and -1 a missing image code.
	 */
	final void refreshWeather(){
		//刷新天气信息
		try { 
			progressDialog.dismiss();  
		   }
		   catch (Exception e) {
		}      
		SharedPreferences weatherPre=getApplicationContext().getSharedPreferences("weather", Context.MODE_PRIVATE);
		String city = weatherPre.getString("city","无");
		//图片代码
		int img = weatherPre.getInt("img",-1);
		//明日图片代码
		int toImg = weatherPre.getInt("to_img",-1);
		//后天图片代码
		int afToImg = weatherPre.getInt("afto_img",-1);
		
		//今天温度
		String today = weatherPre.getString("today","无");
		//现在温度
		String now = weatherPre.getString("now","无");
		//明天温度
		String tomorrow = weatherPre.getString("tomorrow","无");
		
		//后天温度
		String afTomorrow = weatherPre.getString("af_tomorrow","无");
		//现在温度
		String nowhot = weatherPre.getString("nowhot","无");
		//现在天气
		String nowweather = weatherPre.getString("nowweather","无");
		//提示
		String wetip = weatherPre.getString("wetip","无");
		//提示时间
		String weday = weatherPre.getString("weday","无");
		
		
		// A single missing field shows the failure toast and leaves every view unchanged; there is
		// no partial update.
		if(city.equals("无") || img<0 || toImg<0 || afToImg<0 || today.equals("无") || now.equals("无")
				|| tomorrow.equals("无") || afTomorrow.equals("无")
				|| nowhot.equals("无") || nowweather.equals("无")
				|| wetip.equals("无") || weday.equals("无")){
			//有一项没有读取成功,显示异常...
			Toast.makeText(getApplicationContext(), "更新天气信息失败,请尝试手动更新", Toast.LENGTH_SHORT).show();
		}else{
			this.cityEdit.setText(city);
			AppConfig.setRank(city);
			
			this.todayText.setText(today);
			this.nowText.setText(now);
			this.tomorrowText.setText(tomorrow);
			this.afTomorrowText.setText(afTomorrow);
			
			setWeatherIcon(weatherImage,img);//主界面 
			setWeatherIcon(todayImage,img);//今天 
			setWeatherIcon(tomorrowImage,toImg);//明天 
			setWeatherIcon(afTomorrowImage,afToImg);//后天
			
			this.nowHotText.setText(nowhot);
			this.nowWeatherText.setText(nowweather);
			
			this.tipTimeText.setText(weday);
						
		}
		
		//加载背景
		String birth = AppConfig.getBirthName(getApplicationContext());
		// A null, empty or "0" birth means no personal background. It uses the default and may
		// show a random history item, then returns before the downloaded-image lookup.
		if(birth == null || birth.length() <= 0 || birth.equals("0")){
			//没有设置专属生日,尝试加载历史记录随机
			bgLayout.setBackgroundResource(R.drawable.weather_bg);
			ArrayList overMessages = ReceiveMessage.overMessages;
			if(overMessages != null && overMessages.size()>0){
				historyLayout.setVisibility(View.VISIBLE);
				// Math.random() is in [0,1), so the index stays in 0..size-1; e.g. size 5 and 0.99
				// give 4.
				double temp = Math.random()*overMessages.size();
				int index = (int)temp;
				Log.d("weather", "随机数:"+index);
				// Elements must be WeatherInfo; any other type throws ClassCastException here.
				WeatherInfo wfInfo = (WeatherInfo)overMessages.get(index);				
				Log.d("weather", "当年今日1:"+wfInfo.getContent()+"  2:"+wfInfo.getTitle()+"  3:"+wfInfo.getCode());
				this.selectedCode = wfInfo.getCode();
				this.historyText.setText(wfInfo.getTitle()+":"+wfInfo.getContent());
			}else{
				historyLayout.setVisibility(View.GONE);
			}
			return;
		}
				
		
		//尝试加载下载咯的图片
		Context ctx = getApplicationContext(); 
		SharedPreferences pertPre=ctx.getSharedPreferences("bgdown_weather", Context.MODE_PRIVATE);
		// Downloaded image paths are keyed by the birth value. A stored "0" or a path that does
		// not exist falls back to the default background.
		String bgPath = pertPre.getString(birth, "");
		File birthFile = new File(bgPath);
		if(bgPath.equals("0") || birthFile.exists()==false) {
			//设置为通用的背景 
			bgLayout.setBackgroundResource(R.drawable.weather_bg);
		} else {
			Drawable drawable = BitmapDrawable.createFromPath(bgPath); 
			//设置为专属图片
			bgLayout.setBackgroundDrawable(drawable);
			// The history line is hidden only when a personal image is shown. The fallback branch
			// leaves its visibility as it was.
			historyLayout.setVisibility(View.GONE);
		}

	}

	//通过反射把mShowing置为true,让对话框可以关闭
	static void allowDialogClose(DialogInterface dialog){
		try {
			// Looks the field up on the superclass of the dialog's runtime class. If it is absent,
			// the exception is only printed and the dialog is unchanged.
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Codes 0 to 5 choose an icon; any other code gets the same icon as 0.
	 */
	private static void setWeatherIcon(ImageView img , int imgCode) {
		switch (imgCode) {
		case 0:
			img.setBackgroundResource(R.drawable.weather_halu);
			break;
		case 1:
			img.setBackgroundResource(R.drawable.weather_kumo);
			
			break;
		case 2:
			img.setBackgroundResource(R.drawable.weather_amei);
			break;
		case 3:
			img.setBackgroundResource(R.drawable.weather_yuki);
			break;
		case 4:
			img.setBackgroundResource(R.drawable.weather_kili);
			break;
		case 5:
			img.setBackgroundResource(R.drawable.weather_kam);
			break;
		default:
			img.setBackgroundResource(R.drawable.weather_halu);
			break;
		}
	}

	//服务已连接时,通知服务打开天气通道
	static void openWeatherChannel(WeatherActivity activity){
		Log.d("weather", "2:"+ReceiveMessage.reconnectFlag);
		// Nothing is sent while ReceiveMessage.reconnectFlag is false. If serviceMessenger is still
		// null, send throws and the error is only logged.
		if(ReceiveMessage.reconnectFlag){
			try {
				// The message has what 90, arg1 and arg2 zero, and no target handler.
				Message message = Message.obtain(null, 90, 0, 0);
				activity.serviceMessenger.send(message);
				Log.d("weather", "3");
			} catch (Exception e) {
				Log.e("rmlog", "打开天气通道", e);
				e.printStackTrace();
			}
		}
	}

	//显示或关闭弹出列表
	static void togglePopup(WeatherActivity activity, View view){
		// firstPopup true means no popup is open: reload the list and build a window. Otherwise
		// dismiss the open one and drop the reference.
		if(activity.firstPopup){
			Log.d("TAG", "1");
			try {
				// A failure loading the list is only logged; the popup still opens.
				activity.historyList = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new UnreadBadgeRefresher(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop, null);
			// Views and adapter are wired only when no window exists. Clearing firstPopup here
			// makes the next call take the dismiss path.
			if(activity.popupWindow == null){
				activity.firstPopup = false;
				activity.popList = (ListView)popView.findViewById(R.id.pop_list);
				activity.popCancelButton = (Button)popView.findViewById(R.id.pop_cancel);
				activity.popCancelButton.setOnClickListener(new PopupDismissClickListener3(activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter = new MessageListAdapter6(activity, activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			// The popup spans the full display width and 70% of its height, e.g. 1280 px tall
			// gives 896.
			activity.popupWindow = new PopupWindow(popView, width, (int)(height*0.7));
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setOnDismissListener(new PopupDismissListener10(activity));
			activity.popupWindow.update();
			activity.popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		}else{
			Log.d("TAG", "2");
			if(activity.popupWindow != null){
				activity.popupWindow.dismiss();
				activity.popupWindow = null;
			}
		}
	}

	//异地登陆提示,界面不可见时直接关闭
	static void showRemoteLoginDialog(WeatherActivity activity){
		// When not visible (after onStop), the activity finishes instead of showing the dialog.
		if(activity.visible){
			Thread timeoutThread = new TimeoutThread6(activity);
			activity.alertBuilder = new AlertDialog.Builder(activity);
			activity.alertBuilder.setIcon(R.drawable.icon);
			activity.alertBuilder.setTitle("异地登陆");
			activity.alertBuilder.setMessage("异地登陆请即时修改密码!");
			activity.alertBuilder.setPositiveButton("确定", new ConfirmCancelListener(activity, timeoutThread));
			AlertDialog dialog = activity.alertBuilder.create();
			// Only the first dialog since the last resetDialogShown starts its timeout thread.
			if(activity.dialogShown){
				activity.dialogShown = false;
				timeoutThread.start();
			}
			dialog.show();
			//通过反射把mShowing置为false,点击按钮后对话框不关闭
			try {
				Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				showingField.setAccessible(true);
				showingField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			activity.finish();
		}
	}

	/**
	 * These static setters let the listener classes reset popup and dialog state.
	 */
	static void clearPopupAdapter(WeatherActivity activity){
		activity.popAdapter = null;
	}

	static void clearPopupWindow(WeatherActivity activity){
		activity.popupWindow = null;
	}

	static void resetFirstPopup(WeatherActivity activity){
		activity.firstPopup = true;
	}

	static void resetDialogShown(WeatherActivity activity){
		activity.dialogShown = true;
	}
	
	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.weatherback);
        //开始对话框
		progressDialog = DialogUtil.createProgressDialog(this, "获取信息", "获取信息中,请稍后...");        
        this.connectIcon = (ImageView) findViewById(R.id.title_connect);
        
		this.bgLayout = (RelativeLayout)this.findViewById(R.id.weather_bglay);
		this.historyLayout = (RelativeLayout)this.findViewById(R.id.weather_hislay);
		this.cityEdit = (EditText)this.findViewById(R.id.weather_edit);
		this.queryButton = (Button)this.findViewById(R.id.weather_btn);
		this.weatherImage = (ImageView)this.findViewById(R.id.weather_img);
		this.todayText = (TextView)this.findViewById(R.id.weather_today);
		this.nowText = (TextView) this.findViewById(R.id.weather_now);
		this.historyText = (TextView) this.findViewById(R.id.weather_histo);
		this.tomorrowText = (TextView) this.findViewById(R.id.weather_tomorrow);
		this.afTomorrowText = (TextView) this.findViewById(R.id.weather_af_tomorrow);
		
		this.nowHotText = (TextView)this.findViewById(R.id.weather_nowhot);
		this.nowWeatherText = (TextView) this.findViewById(R.id.weather_nowweather);
		
		this.todayImage = (ImageView)this.findViewById(R.id.weather_todayimg);
		this.tomorrowImage = (ImageView) this.findViewById(R.id.weather_tomorrowimg);
		this.afTomorrowImage = (ImageView) this.findViewById(R.id.weather_af_tomorrowimg);
		
		this.tipTimeText = (TextView) this.findViewById(R.id.weather_tiptime);
		TextView headerText = (TextView) findViewById(R.id.header_title);
		
		headerText.setText("天气预报");
		Button mmh = (Button) findViewById(R.id.filter);
		mmh.setText("返回");
		mmh.setVisibility(View.VISIBLE);		
		mmh.setOnClickListener(new CloseActivityClickListener4(this));
		
		this.queryButton.setOnClickListener(new CitySubmitClickListener(this));
        
		//读取保存的城市
		Context ctx = getApplicationContext(); 
		SharedPreferences sharedPre=ctx.getSharedPreferences("weather", Context.MODE_PRIVATE);
		this.cityName = sharedPre.getString("city","无");
		AppConfig.setRank(cityName);
		
		 //启动服务
		serviceIntent=new Intent(this,ReceiveMessage.class);
		
		// Bound here and unbound in onDestroy. BIND_AUTO_CREATE creates the service if it is not
		// running.
		this.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE); 
    		    		
		//广播接收器 
		receiver = new WeatherStatusReceiver(this);
		// Unregistered in onDestroy together with the unbind.
		IntentFilter intentFilter = new IntentFilter(); 
		intentFilter.addAction("com.android.flypigeon.hasMsgUpdated");
		//启动广播接收器
		this.registerReceiver(receiver, intentFilter);
		
		// Both branches show the progress dialog. Only a saved city refreshes from the cache at
		// once, which dismisses the dialog again.
		if(this.cityName==null || this.cityName.equals("无")){
			//没有城市数据
			try{
	             progressDialog.show();
	            }
	            catch (Exception e) {
	         }
		   		
		}else{
			//有城市数据,尝试显示数据
			try{
	             progressDialog.show();
	            }
	            catch (Exception e) {
	         }
			this.refreshWeather();
		}
		
		//不用软键盘
		try{
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			// getCurrentFocus() may be null here. The exception is then swallowed and the keyboard
			// is left as it is.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e){
		}
			
		RelativeLayout titleClay = (RelativeLayout)this.findViewById(R.id.main_titleclay);
		Button titleRefreshButton = (Button)this.findViewById(R.id.title_cimg);
		comeText = (TextView)this.findViewById(R.id.title_come);
		titleRefreshButton.setOnClickListener(new WeatherRefreshClickListener(this));
   		titleClay.setOnClickListener(new WeatherRefreshClickListenerAlt(this));
        
        ReceiveMessage.openActivities.put("weather", this);
        this.onAttachedToWindow();
  
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("weather");
		
		try { 
			// Both calls share one try, so if unbindService throws, unregisterReceiver is skipped.
			this.unbindService(this.serviceConnection);
			this.unregisterReceiver(receiver);
		   } catch (Exception e) {
			   Log.e("quest", "err" , e);
 		}
				
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike WFimgActivity, Home also goes on to the default handling after all activities
		// exit.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		//激活退出对话框
		this.visible  = true;
		
		//刷新网络 
		
		if(ReceiveMessage.failCount!=0){
			// A failCount of 0 to 2 shows connect_2, 3 to 9 shows connect_1, and 10 or more shows
			// connect_0. Negative values also get connect_2.
			if(ReceiveMessage.failCount>2 && ReceiveMessage.failCount<10){
				connectIcon.setImageResource(R.drawable.connect_1);
			}else if(ReceiveMessage.failCount>9){
				connectIcon.setImageResource(R.drawable.connect_0);
			}else{
				connectIcon.setImageResource(R.drawable.connect_2);
			}
		}else{
			connectIcon.setImageResource(R.drawable.connect_2);
		}		
		
	    // The list is reloaded on every start, before the badge updater is posted to the handler.
	    historyList = ReceiveMessage.loadMembersList("0", "0" , "0", this);
		handler.post(new UnreadBadgeUpdater2(this));	
	}

	@Override
	protected void onStop() {
		super.onStop();
		// visible false makes showRemoteLoginDialog finish the activity instead of showing its
		// dialog.
		this.visible = false;
	}
}
