package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class questFetchActivity extends Activity{

	private Button backButton;
	cn.valvara.gartador.model.ImageInfo currentQuest;
	private ImageView questImage;
	private TextView contentText;
	private TextView answerText;
	RadioGroup answerGroup;
	RadioButton radioA,radioB,radioC,radioD;
	private Button uploadButton;
	Button longTimeButton,removeButton,tipButton;
	TextView tipText,longTimeText,titleComeText;
	private TextView stageText;

	BaseAdapter popAdapter,listAdapter;
	List pendingList;
	ListView resultList;
	String pendingKey;

	cn.valvara.gartador.db.CollectDbHelper dataLoader;
	private RelativeLayout contentLayout;
	AlertDialog.Builder dialogBuilder;
	ArrayList cachedQuests;

	Handler uiHandler=new Handler();



	boolean canStartThread = true,popupNeedsInit=true,readyFlag=true,pendingRestore=false;
	ImageView connectIcon;
	private Bitmap questBitmap;
	MessageReceiver3 messageReceiver;
	ProgressDialog loadingDialog;
	// popupPanel
	ListView popList;
	PopupWindow popupWindow,sidePopup;
	Button popCancelButton;

	static void clearResultList(questFetchActivity activity) {
		activity.resultList = null;
	}

	static void clearPendingKey(questFetchActivity activity) {
		activity.pendingKey = null;
	}

	static void resetPopupInit(questFetchActivity activity) {
		activity.popupNeedsInit = true;
	}

	static void resetThreadFlag(questFetchActivity activity) {
		activity.canStartThread = true;
	}

	private static Bitmap decodeBitmap(byte[] data) {
		Bitmap bitmap = null;
		try {
			// decodeByteArray returns null for undecodable bytes, so getHeight throws. That, and
			// null data from readFileBytes, land in the catch and give null.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			Log.d("test", "高:" + bitmap.getHeight() + " 宽:" + bitmap.getWidth());
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}

	// Returns the value at the same position as the given name, or "s3" if the name is unknown
	static String findValueByName(String name) {
		// The value list must have at least as many '#'-separated entries as the name list. For
		// example, names "a#b#c" and values "x#y#z" give "y" for "b".
		String[] names = AppConfig.getCity().split("#");
		String value;
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name)) {
				value = AppConfig.getIdenArray(2).split("#")[i];
				return value;
			}
		}
		value = "s3";
		return value;
	}

	// Marks the dialog as showing again so that it can be dismissed
	static void setDialogShowing(DialogInterface dialog) {
		try {
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void togglePopup(questFetchActivity activity, View anchor) {
		// popupNeedsInit true means this call opens the popup and false means it closes it. The
		// list and cancel button are wired only while popupWindow is null, but a new PopupWindow
		// is built on every open.
		if (activity.popupNeedsInit) {
			Log.d("TAG", "1");
			try {
				activity.cachedQuests = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.uiHandler.post(new RefreshCountLabelRunnable(activity));
			} catch (Exception e) {
				// A failed cache load is only logged, and the popup still opens.
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.pop, null);
			if (activity.popupWindow == null) {
				activity.popupNeedsInit = false;
				activity.popList = (ListView) popView.findViewById(R.id.pop_list);
				activity.popCancelButton = (Button) popView.findViewById(R.id.pop_cancel);
				activity.popCancelButton.setOnClickListener(new DismissPopupClickListener2(activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter = new MessageAdapter3(activity, activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			// Full screen width and 70% of the height, e.g. a height of 1280 gives 896.
			activity.popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setOnDismissListener(new PopupDismissListener5(activity));
			activity.popupWindow.update();
			activity.popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else {
			Log.d("TAG", "2");
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
				activity.popupWindow = null;
			}
		}
	}

	// Collects the options other than the given answer and randomly drops one of them
	static ArrayList pickWrongOptions(String answer) {
		ArrayList options = new ArrayList<>();
		if (!answer.equals("A")) {
			options.add("A");
		}
		if (!answer.equals("B")) {
			options.add("B");
		}
		if (!answer.equals("C")) {
			options.add("C");
		}
		if (!answer.equals("D")) {
			options.add("D");
		}
		int roll = (int) (Math.random() * 10.0);
		if (roll < 4) {
			options.remove(0);
		} else if (roll > 6) {
			options.remove(2);
		} else {
			options.remove(1);
		}
		return options;
	}

	// Turns escaped placeholders back into their symbols
	static String unescapeSymbols(String text) {
		// "\\$" is needed because a bare $ in a replacement string is read as a group reference.
		return text.replaceAll("\\{井号\\}", "#").replaceAll("\\{美元\\}", "\\$")
				.replaceAll("\\{竖线\\}", "\\|").replaceAll("\\{中杠\\}", "-")
				.replaceAll("\\{波浪\\}", "~").replaceAll("\\{双引\\}", "\"")
				.replaceAll("\\{单引\\}", "'").replaceAll("\\{底杠\\}", "_");
	}

	static void showRemoteLoginDialog(questFetchActivity activity) {
		// Shows the dialog only while between onStart and onStop. Otherwise the activity is
		// finished.
		if (activity.isForeground) {
			Thread loginThread = new TimeoutWatchThread3(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new CancelDownloadListener(activity, loginThread));
			AlertDialog dialog = activity.dialogBuilder.create();
			// The login thread starts at most once until resetThreadFlag sets the flag back. A
			// second dialog still shows without starting another thread.
			if (activity.canStartThread) {
				activity.canStartThread = false;
				loginThread.start();
			}
			dialog.show();
			// Keeps the dialog open when the button is pressed
			try {
				// mShowing is looked up on the superclass of the AlertDialog's class. With it
				// false, dismiss() does nothing, so the dialog survives the button press. If the
				// lookup fails, the trace is printed and the dialog closes as usual.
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

	static void clearPopAdapter(questFetchActivity activity) {
		activity.popAdapter = null;
	}

	static void clearPopupWindow(questFetchActivity activity) {
		activity.popupWindow = null;
	}

	static void clearListAdapter(questFetchActivity activity) {
		activity.listAdapter = null;
	}

	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quest_fetchdt);

		connectIcon = (ImageView) findViewById(R.id.title_connect);// 链接状态
		contentText = (TextView)findViewById(R.id.que_fetch_contenttext);
		contentLayout = (RelativeLayout)findViewById(R.id.que_fetch_co);
		questImage = (ImageView)findViewById(R.id.que_fetch_img);
		answerText = (TextView)findViewById(R.id.que_fetch_anstext);
		answerGroup = (RadioGroup)findViewById(R.id.que_fetch_ansgroup);
		radioA = (RadioButton)findViewById(R.id.que_fetch_a);
		radioB = (RadioButton)findViewById(R.id.que_fetch_b);
		radioC = (RadioButton)findViewById(R.id.que_fetch_c);
		radioD = (RadioButton)findViewById(R.id.que_fetch_d);
		uploadButton = (Button)findViewById(R.id.que_fetch_upload);
		longTimeButton = (Button)findViewById(R.id.que_fetch_longtime);
		removeButton = (Button)findViewById(R.id.que_fetch_remove);
		tipButton = (Button)findViewById(R.id.que_fetch_tip);
		tipText = (TextView)findViewById(R.id.que_fetch_tiptext);
		longTimeText = (TextView)findViewById(R.id.que_fetch_longtime_text);
		stageText = (TextView)findViewById(R.id.que_fetch_stage);
		TextView titleTextView = (TextView) findViewById(R.id.header_title);
		titleTextView.setText("智力闯关");
		backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CloseActivityListener(this));
		loadingDialog = cn.valvara.gartador.dialog.DialogUtil.createProgressDialog(questFetchActivity.this,
				"申请使用锦囊","正在申请使用锦囊,请稍后...");
		refreshQuestView();
		questImage.setOnClickListener(new OpenQuestImagesListener(this));
		longTimeButton.setOnClickListener(new ApplyGiftListener(this));
		removeButton.setOnClickListener(new ApplyGiftListener2(this));
		tipButton.setOnClickListener(new TipRequestClickListener(this));
		uploadButton.setOnClickListener(new AnswerSubmitListener2(this));
		contentLayout.setOnLongClickListener(new ItemLongClickListener(this));
		messageReceiver = new MessageReceiver3(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		// Unregistered in onDestroy. The "que_fet" key below must match the one removed there.
		registerReceiver(messageReceiver, filter);
		RelativeLayout clipRelatLayout = (RelativeLayout)this.findViewById(R.id.main_titleclay);
		Button clipButton = (Button) findViewById(R.id.title_cimg);
		titleComeText = (TextView) findViewById(R.id.title_come);
		clipButton.setOnClickListener(new QuestMenuClickListener(this));
		clipRelatLayout.setOnClickListener(new QuestMenuClickListener2(this));
		ReceiveMessage.openActivities.put("que_fet", this);
		// Called directly as well as by the framework, so the window type is set right away.
		onAttachedToWindow();
	}

	private void refreshQuestView(){
		// The preferences file is per user. "class" is read into stage and "stage" into gate.
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("game_"
				+AppConfig.getUserId(), Activity.MODE_PRIVATE);
		int stage = prefs.getInt("class", 1);
		int gate = prefs.getInt("stage", 1);
		String longTime = prefs.getString("longtimeflag", "0");
		String remove = prefs.getString("removeflag", "0");
		String tip = prefs.getString("tipflag", "0");
		stageText.setText("第"+stage+"关 第"+gate+"题");
		currentQuest = AppConfig.getProfile();
		contentText.setText(currentQuest.getContent());
		answerText.setText(" A :"+currentQuest.getOptionA()+"\r\n B :"+currentQuest.getOptionB()+
				"\r\n C :"+currentQuest.getOptionC()+"\r\n D :"+currentQuest.getOptionD());
		if(currentQuest.getImageFlag().equals("无图片")){
			questImage.setVisibility(View.GONE);
		}else{
			questImage.setVisibility(View.VISIBLE);
			File file = new File(currentQuest.getImagePath());
			if(file.exists() && file.isFile()){
				byte[] bytes = readFileBytes(file);
				questBitmap = decodeBitmap(bytes);
				questImage.setImageBitmap(questBitmap);
			}else{
				questImage.setImageResource(R.drawable.pub_img);
			}
		}
		// The deadline is 40 minutes after the start when getLongTime is nonzero, otherwise 10
		// minutes. A 14:05 start shows 14:45 or 14:15. "kk" prints hours 1-24.
		if(currentQuest.getLongTime()!=0){
			CharSequence cs = (new DateFormat()).format("kk:mm", currentQuest.getStartTime()+2400000L);
			longTimeText.setText("截止时间: "+cs.toString());
			longTimeText.setVisibility(View.VISIBLE);
		}else{
			CharSequence cs = (new DateFormat()).format("kk:mm", currentQuest.getStartTime()+600000L);
			longTimeText.setText("截止时间: "+cs.toString());
			longTimeText.setVisibility(View.VISIBLE);
		}
		if(!currentQuest.getRemovedOptions().equals("0")){
			applyStatusFlags(currentQuest.getRemovedOptions());
		}
		if(currentQuest.getTip().equals("0")){
			// Gate 10 is the last question of a stage and is worth stage*10 points, e.g. 30 at
			// stage 3.
			if(gate==10){
				tipText.setText("提示:本题为第"+stage+"关最后一题\r\n         " +
						"通关后您将获得"+stage*10+"分");
				tipText.setVisibility(View.VISIBLE);
			}else{
				tipText.setVisibility(View.GONE);
			}
		}else{
			tipButton.setVisibility(View.GONE);
			tipText.setText(currentQuest.getTip());
			tipText.setVisibility(View.VISIBLE);
		}
		if(longTime.equals("1")){
			longTimeButton.setVisibility(View.VISIBLE);
		}else{
			longTimeButton.setVisibility(View.GONE);
		}
		if(remove.equals("1")){
			removeButton.setVisibility(View.VISIBLE);
		}else{
			removeButton.setVisibility(View.GONE);
		}
		// This runs after the tip branch above, so "tipflag" alone decides the final visibility of
		// the tip button.
		if(tip.equals("1")){
			tipButton.setVisibility(View.VISIBLE);
		}else{
			tipButton.setVisibility(View.GONE);
		}
	}

	private static byte[] readFileBytes(File f) {
		try {
			if (!f.exists()) {
				File dir = new File(f.getParent());
				dir.mkdirs();
			}

			// A missing file reaches here after mkdirs and throws FileNotFoundException, so the
			// method returns null.
			FileInputStream fis = new FileInputStream(f);
			byte[] buff = new byte[1024];
			int len = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((len = fis.read(buff)) != -1) {
				baos.write(buff, 0, len);
			}
			return baos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	final void applyStatusFlags(String statuString){
		// Expects letters joined by "##", e.g. "A##C" masks A and C. Unknown entries are ignored.
		String staList[] = statuString.split("##");
		String staFlag = "0";
		for(int i=0;i<staList.length;i++){
			staFlag = staList[i];
			if(staFlag.equals("A")){
				uiHandler.post(new HideViewERunnable(this));
			}else if(staFlag.equals("B")){
				uiHandler.post(new HideViewFRunnable(this));
			}else if(staFlag.equals("C")){
				uiHandler.post(new HideViewGRunnable(this));
			}else if(staFlag.equals("D")){
				uiHandler.post(new HideViewHRunnable(this));
			}
		}
		// Posted last, so the handler's FIFO order runs it after every mask.
		uiHandler.post(new ClearRadioSelectionRunnable(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must use the same key as the put in onCreate.
		ReceiveMessage.openActivities.remove("que_fet");
		try {
			unregisterReceiver(messageReceiver);
		} catch (Exception e) {
			Log.e("quest", "err",e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Apps do not normally receive Home. This case depends on the window type set in
		// onAttachedToWindow.
		case KeyEvent.KEYCODE_HOME:
			ReceiveMessage.exitAllActivities(this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		refreshQuestView();
	}

	/**
	 * Set in onStart and cleared in onStop. showRemoteLoginDialog reads it to choose between
	 * showing and finishing.
	 */
	boolean isForeground = true;
	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		isForeground = true;
		// A failCount of 0-2 (or negative) shows connect_2, 3-9 shows connect_1, and 10 or more
		// shows connect_0.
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
		cachedQuests = ReceiveMessage.loadMembersList("0", "0", "0", this);
		uiHandler.post(new UpdateCountLabelRunnable(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		isForeground = false;
	}
}
