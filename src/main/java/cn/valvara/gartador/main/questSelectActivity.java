/*
 * Quiz-game hub screen: onStart loads the player's nick, points, attempts, stage and challenge
 * count from the game_<userId> preferences. It grays out the start and challenge images when no
 * chances are left, and sets the connection icon from ReceiveMessage.failCount. Clicks start quest
 * fetches, open the ranking or toggle a member popup; handleResult turns a server reply into one
 * stored question and saves class and stage. Static helpers take the activity and flip its shared
 * flags (popNeedsCreate, canShowDialog, resumed) for the listener classes. The remote-login dialog
 * is shown only while the activity is started; otherwise the activity finishes.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import cn.gartador.chat.ImageHelper;
import cn.valvara.gartador.db.QuestDao;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.ImageInfo;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class questSelectActivity extends Activity {

	private ImageView select1Image, select2Image, select3Image;
	private TextView nickText, pointText, countText, stageText, leiCountText;
	private String orderName;
	int countValue;
	ProgressDialog questDialog, infoDialog;
	AlertDialog.Builder dialogBuilder;
	private int leiCount;
	Handler handler = new Handler();
	/**
	 * True when the next togglePopup call should build and show the popup; togglePopup clears it
	 * only while no popup exists, and resetPopFlag sets it again.
	 */
	boolean popNeedsCreate = true;
	ImageView connectIcon; // 指示连接
	boolean visibleFlag = true,pending = false;
	TextView comeText;
	PopupWindow popup;
	BaseAdapter popAdapter;
	ListView popList;
	Button popCancel;
	ArrayList list;
	TextView comeText2;
	MessageStatusReceiver msgReceiver;
	private ImageView paiImage;
	/**
	 * firstOpen and firstLei make each image be grayed at most once per activity instance, since
	 * graying reuses the current background.
	 */
	private boolean firstOpen=true;
	private boolean firstLei=true;
	int classIndex, stageIndex;
	
	/**
	 * Formats the current local time as yyyyMMdd_HHmmss, a fixed-width stamp that sorts by time.
	 */
	public static String currentTimestamp() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	}
	
	/* 在键列表中查找对应的值，找不到时返回 "s3" */
	static String findMappedValue(String key)
	{
		// AppConfig.getCity() and getIdenArray(2) are parallel '#'-separated lists, and the key's
		// index in the first picks the value in the second; e.g. key "B" with "A#B#C" and "x#y#z"
		// gives "y".
		String[] keys = AppConfig.getCity().split("#");
		for(int index = 0; index < keys.length; index++)
		{
			if(keys[index].equals(key))
			{
				return AppConfig.getIdenArray(2).split("#")[index];
			}
		}
		return "s3";
	}
	
	/* 处理开始游戏返回结果 */
	final String handleResult(String result, int classValue, int stageValue)
	{
		// Expected success reply: "OK|" then no~~indate||options~~questions, optionally followed
		// by ~~content. Returns "OK|" once the question is stored, "timeout" unchanged after
		// posting a toast, and "ERROR" otherwise.
		try {

			if(result.startsWith("OK|"))
			{
				String[] ss = result.split("\\|");
				String dataStr = result.substring(
						result.indexOf("|") + 1);
				// Splitting "OK|" alone leaves a single piece because trailing empty strings are
				// dropped, so an empty payload ends as ERROR.
				if(ss.length > 1)
				{
				String[] qna = dataStr.split("~~");
				if(qna.length >=3)
				{
				QuestDao dao = null;
				try {
				String[] fields;
				String no, indate, questions, imageAdd, content;
				String[] options;
				no = qna[0];
				fields = qna[1].split("\\|\\|");
				indate = fields[0];
				// Both '/' and '%' separate options, and four are read; e.g. "7~~d||A/B/C/D~~q"
				// gives number 7, indate d, options A to D and questions q.
				options = fields[1].replace('/', '%').split("%");
				questions = qna[2];
				long time = (new Date()).getTime();
				dao = new QuestDao(getApplicationContext());
				dao.open();
				// All stored questions are removed first, so the database holds only this one
				// afterwards.
				dao.deleteQuests();
				if(qna.length > 3)
				{
					content = qna[3];
					imageAdd = "未下载";
					dao.insertQuest(no, indate, content, options[0],
							options[1], options[2], options[3], questions, time,
							"0", "0");
					ImageInfo info = new ImageInfo(no, indate, content,
							imageAdd, options[0], options[1], options[2], options[3],
							questions, time, 0, 0, "0", "0");
					AppConfig.setProfile(info);
				}
				else
				{
					imageAdd = "无图片";
					dao.insertQuest(no, indate, imageAdd, options[0],
							options[1], options[2], options[3], questions, time,
							"0", "0");
					ImageInfo info = new ImageInfo(no, indate, imageAdd,
							"未下载", options[0], options[1], options[2], options[3],
							questions, time, 0, 0, "0", "0");
					AppConfig.setProfile(info);
				}
				// Class and stage are saved only after the insert succeeds; any exception in this
				// block closes the DAO and yields ERROR.
				SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences("game_"+AppConfig.getUserId(), MODE_PRIVATE).edit();
				edit.putInt("class", classValue);
				edit.putInt("stage", stageValue);
				edit.commit();
				dao.close();
				result = "OK|";
				} catch (Exception e) {
					Log.e("quest", "err", e);
					if(dao != null)
					{
						dao.close();
					}
					result = "ERROR";
				}
				}
				else
				{
					result = "ERROR";
					handler.post(new QuestSelectFetchFailToast(this));
				}
				}
				else
				{
					result = "ERROR";
				}
			}
			else if(result.equals("timeout"))
			{
				handler.post(new QuestSelectTimeoutToast(this));
			}
			else
			{
				// Any other reply shows this toast directly rather than through the handler.
				Toast.makeText(getApplicationContext(), "题库正在出题中,请继续关注", Toast.LENGTH_SHORT).show();
				result = "ERROR";
			}
		
		} catch (Exception e) {
			Log.e("quest", "err", e);
			handler.post(new QuestSelectFetchFailNotice(this));
			result = "ERROR";
		}
		
		return result;
	}
	
	/* 恢复对话框的显示状态，使其可以被关闭 */
	static void allowDismiss(DialogInterface dialog)
	{
		// Reads mShowing from the dialog class's direct superclass, so it depends on that
		// hierarchy; setting it to true undoes the false set by showRemoteLoginDialog. Failures
		// are only printed.
		try {
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/* 弹出或关闭列表窗口 */
	static void togglePopup(questSelectActivity activity, View anchor)
	{
		// When popNeedsCreate is set, the member list is reloaded, the badge updater posted and a
		// fresh PopupWindow built; otherwise an existing popup is dismissed and dropped, so the
		// method acts as a toggle.
		if(activity.popNeedsCreate)
		{
			try {
				activity.list = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new QuestSelectBadgeUpdater(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop, null);
			// The list, cancel button and adapter are bound to the new view only when no popup
			// existed, which is also the only place popNeedsCreate is cleared.
			if(activity.popup == null)
			{
				activity.popNeedsCreate = false;
				activity.popList = (ListView) popView.findViewById(R.id.pop_list);
				activity.popCancel = (Button) popView.findViewById(R.id.pop_cancel);
				activity.popCancel.setOnClickListener(new QuestSelectPopupDismissClick(activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter = new MessageListAdapter2(activity, activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			// The popup spans the full display width and 70% of its height, e.g. 560 pixels on an
			// 800-pixel display.
			activity.popup = new PopupWindow(popView, width, (int) (height * 0.7));
			activity.popup.setFocusable(true);
			activity.popup.setOutsideTouchable(true);
			activity.popup.setOnDismissListener(new QuestSelectPopupDismissListener(activity));
			activity.popup.update();
			activity.popup.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		}
		else if(activity.popup != null)
		{
			activity.popup.dismiss();
			activity.popup = null;
		}
	}
	
	/* 异地登陆提示，界面不可见时直接关闭 */
	static void showRemoteLoginDialog(questSelectActivity activity)
	{
		// resumed is set in onStart and cleared in onStop, so the dialog appears only on a started
		// screen.
		if(activity.resumed)
		{
			Thread thread = new QuestSelectTimeoutThread(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new QuestSelectExitClickListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			// The timeout thread starts only once until resetDialogFlag sets canShowDialog again,
			// while the dialog itself is shown on every call.
			if(activity.canShowDialog)
			{
				activity.canShowDialog = false;
				thread.start();
			}
			dialog.show();
			// 标记为未显示，使点击按钮后对话框不会被关闭
			try {
				Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				showingField.setAccessible(true);
				showingField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{
			activity.finish();
		}
	}
	
	/**
	 * These one-line helpers let the listener classes reset the activity's adapter, popup and flag
	 * state.
	 */
	static void clearPopAdapter(questSelectActivity activity)
	{
		activity.popAdapter = null;
	}
	
	static void clearPopup(questSelectActivity activity)
	{
		activity.popup = null;
	}
	
	static void startQuestFetch(questSelectActivity activity)
	{
		// A failure to show the progress dialog is ignored, so the load thread still starts.
		try {
			activity.questDialog.show();
		} catch (Exception e) {
		}
		new QuestSelectLoadThread(activity).start();
	}
	
	static void resetPopFlag(questSelectActivity activity)
	{
		activity.popNeedsCreate = true;
	}
	
	static void resetDialogFlag(questSelectActivity activity)
	{
		activity.canShowDialog = true;
	}
	
	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(
					WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	  
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quest_select);
		select1Image = (ImageView) findViewById(R.id.que_select1);
		select2Image = (ImageView) findViewById(R.id.que_select2);
		select3Image = (ImageView) findViewById(R.id.que_select3);

		nickText = (TextView) findViewById(R.id.que_select0text);
		pointText = (TextView) findViewById(R.id.que_select1text);
		countText = (TextView) findViewById(R.id.que_select2text);
		stageText = (TextView) findViewById(R.id.que_select3text);
		leiCountText = (TextView) findViewById(R.id.que_select4text);

		comeText = (TextView) findViewById(R.id.que_select5text);
		Button startBtn = (Button) findViewById(R.id.que_selectbtn);
		paiImage = (ImageView) findViewById(R.id.que_select_pai);
		
		Intent intent = getIntent();
		orderName = intent.getStringExtra("ordername");
		Button filter = (Button) findViewById(R.id.filter);
		filter.setText("返回");
		filter.setVisibility(View.VISIBLE);
		filter.setOnClickListener(new CloseClickListener2(this));
		startBtn.setOnClickListener(new OpenRewardPageListener(this));
		((TextView)findViewById(R.id.header_title)).setText(orderName);
		
		/*  初始化进度对话框*/
		questDialog = DialogUtil.createProgressDialog(
				this, "获取题目", "正在获取题目,请稍后...");
		infoDialog = DialogUtil.createProgressDialog(
				this, "获取信息", "正在获取信息,请稍后...");
		
		select1Image.setOnClickListener(new QuestSelectStartClick(this));
		
		select2Image.setOnClickListener(new GlStartClickListener(this));
		
		select3Image.setOnClickListener(new RefreshClickListener(this));
		paiImage.setOnClickListener(new PmListClickListener(this));
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		// The receiver listens for the hasMsgUpdated broadcast and is unregistered in onDestroy.
		msgReceiver = new MessageStatusReceiver(this);
		IntentFilter filter4 = new IntentFilter();
		filter4.addAction("com.android.flypigeon.hasMsgUpdated");
		this.registerReceiver(msgReceiver, filter4);
		
		RelativeLayout rlt5 = (RelativeLayout) findViewById(R.id.main_titleclay);
		Button title_cimg = (Button) findViewById(R.id.title_cimg);
		comeText2 = (TextView) findViewById(R.id.title_come);
		title_cimg.setOnClickListener(new QuestSelectViewClickListener(this));
		rlt5.setOnClickListener(new QuestSelectRefreshClick(this));
		
		ReceiveMessage.openActivities.put("que_select", this);
		onAttachedToWindow();
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		ReceiveMessage.openActivities.remove("que_select");
		try {
			// Unregistering is guarded because it throws when the receiver is not registered.
			this.unregisterReceiver(msgReceiver);
		} catch (Exception e) {
			Log.e("quest", "err", e);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_HOME)
		{
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStart() {
		
		// All values default to 0, or to an empty nick, when the game preferences have not been
		// written yet.
		SharedPreferences gamePref = 
				getApplicationContext().getSharedPreferences("game_"+AppConfig.getUserId(), MODE_PRIVATE);
		int countVal = gamePref.getInt("count", 0);
		classIndex = gamePref.getInt("class", 0);
		stageIndex = gamePref.getInt("stage", 0);
		leiCount = gamePref.getInt("lei_count", 0);
		int point = gamePref.getInt("point", 0);
		String nick = gamePref.getString("nick", "");
		nickText.setText(nick);
		// Graying converts the current background to a bitmap and back, so firstLei keeps later
		// starts from repeating it.
		if(leiCount<=0&&firstLei)
		{
			firstLei=false;
			Bitmap bitmap=ImageHelper.drawableToBitmap(select2Image.getBackground());
			Drawable b = ImageHelper.toGrayDrawable(bitmap);
			select2Image.setBackgroundDrawable(b);
		}
		pointText.setText("飞点:"+point+"分");
		// Zero and positive counts show the number; a negative count shows "通关" (cleared).
		if(countVal > 0)
		{
			countText.setText("闯关机会:" + countVal + "次");
		}
		else if(countVal ==0)
		{
			countText.setText("闯关机会:" + countVal + "次");
		}
		else
		{
			countText.setText("闯关机会:通关");
		}
		stageText.setText("当前闯关:第"+classIndex+"关,第"+stageIndex+"题");
		leiCountText.setText("攻擂机会:" + leiCount + "次");
		countValue = countVal;
		if(countValue<=0&&firstOpen)
		{
			firstOpen=false;
			Bitmap bitmap=ImageHelper.drawableToBitmap(select1Image.getBackground());
			Drawable b = ImageHelper.toGrayDrawable(bitmap);
			select1Image.setBackgroundDrawable(b);
		}
		System.gc();
		// Marks the screen as started for showRemoteLoginDialog; onStop clears it.
		this.resumed = true;
		
		// failCount 0 to 2, or negative, shows connect_2; 3 to 9 shows connect_1; 10 or more shows
		// connect_0. For example, 5 failures give connect_1.
		if(ReceiveMessage.failCount != 0)
		{
			if(ReceiveMessage.failCount > 2
					&& ReceiveMessage.failCount < 10)
			{
				connectIcon.setImageResource(R.drawable.connect_1);
			}
			else if(ReceiveMessage.failCount > 9)
			{
				connectIcon.setImageResource(R.drawable.connect_0);
			}
			else
			{
				connectIcon.setImageResource(R.drawable.connect_2);
			}
		}
		else
		{
			connectIcon.setImageResource(R.drawable.connect_2);
		}
		// The member list is reloaded on every start, and the badge is refreshed through the
		// handler.
		list = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new QuestSelectBadgeRefresh(this));
	
		super.onStart();
	}
	/**
	 * resumed and canShowDialog start true, so the first remote-login prompt can start its timeout
	 * thread.
	 */
	boolean resumed = true;
	boolean canShowDialog = true;	
	@Override
	protected void onStop() {
		resumed = false;
		super.onStop();
	}
	
}
