package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.model.SalesRecord;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

/**
 * 逻辑推理: the logic question kept in the per-user "que_lj_" preferences (id, content, img,
 * ans_sel, ans_edit, point, recontent, ans_flag, ans_count). The content is
 * "question||A/B/C/D/E" and ans_sel the letter of the answer. A right answer is worth the point
 * field, added by 暂停 (addgain) or 下一题 (logic).
 */
public class questLjActivity extends Activity {

	SalesRecord question;
	List messages = new ArrayList();
	PopupWindow popup;
	BaseAdapter popAdapter;
	TextView titleCome;
	ImageView titleConnectIcon;
	Handler handler = new Handler();
	ProgressDialog loadingDialog;
	RadioGroup answerGroup;
	RadioButton[] options = new RadioButton[5];
	TextView contentText, resultText, pointText;
	ImageView questImage;
	Button submitButton, nextButton, pauseButton;
	ListView popList;
	MessageReceiver2 messageReceiver;
	AlertDialog.Builder dialogBuilder;
	/** Cleared while files upload; rows of the message popup open a chat only when it is set. */
	boolean reloadPending = true;
	/** True when the user is the customer-service side (rows of type 4 then show 求助者). */
	boolean unusedFlag = false;
	/** Cleared once the remote-login watch thread runs; the 60 s redirect only acts then. */
	boolean logoutDialogShown = true;
	boolean popupNeedsInit = true;
	boolean isForeground = true;

	static String getAnswerText(questLjActivity activity) {
		int checked = activity.answerGroup.getCheckedRadioButtonId();
		for (int i = 0; i < activity.options.length; i++) {
			if (activity.options[i].getId() == checked) {
				return String.valueOf((char) ('A' + i));
			}
		}
		return null;
	}

	static void toggleMenu(questLjActivity activity, View anchor) {
		if (activity.popupNeedsInit) {
			try {
				activity.messages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new UpdateMessageCountTask(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.pop, null);
			if (activity.popup == null) {
				activity.popupNeedsInit = false;
				activity.popAdapter = new MessageAdapter(activity, activity);
				activity.popList = FileScreens.initPopList(popView, new DismissPopupClickListener(activity),
						activity.popAdapter);
			}
			activity.popup = FileScreens.showPopup(activity, popView, anchor, new PopupDismissListener2(activity));
		} else if (activity.popup != null) {
			activity.popup.dismiss();
			activity.popup = null;
		}
	}

	static void markPopupDismissed(questLjActivity activity) {
		activity.popupNeedsInit = true;
	}

	static void clearPopAdapter(questLjActivity activity) {
		activity.popAdapter = null;
	}

	static void resetPopAdapter(questLjActivity activity) {
		activity.popAdapter = null;
	}

	static void resetPopupState(questLjActivity activity) {
		activity.popup = null;
	}

	static void resetPopup(questLjActivity activity) {
		activity.popup = null;
	}

	static void clearLoginState(questLjActivity activity) {
		activity.logoutDialogShown = true;
	}

	/** Returns the value at the same position as the given team name, or "s3" if it is unknown. */
	static String lookupTeamService(String name) {
		return FileScreens.teamService(name);
	}

	/** Marks the dialog as showing again so that it can be dismissed. */
	static void dismissDialog(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	final String currentTimestamp() {
		return DateFormat.format("yyyyMMddkkmmss", System.currentTimeMillis()).toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quest_lj);
		((TextView) findViewById(R.id.header_title)).setText("逻辑推理");
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener3(this));
		titleConnectIcon = (ImageView) findViewById(R.id.title_connect);
		titleCome = (TextView) findViewById(R.id.title_come);
		contentText = (TextView) findViewById(R.id.que_lj_content);
		questImage = (ImageView) findViewById(R.id.que_lj_img);
		answerGroup = (RadioGroup) findViewById(R.id.que_lj_ansgroup);
		options[0] = (RadioButton) findViewById(R.id.que_lj_a);
		options[1] = (RadioButton) findViewById(R.id.que_lj_b);
		options[2] = (RadioButton) findViewById(R.id.que_lj_c);
		options[3] = (RadioButton) findViewById(R.id.que_lj_d);
		options[4] = (RadioButton) findViewById(R.id.que_lj_e);
		resultText = (TextView) findViewById(R.id.que_lj_result);
		pointText = (TextView) findViewById(R.id.que_lj_point);
		submitButton = (Button) findViewById(R.id.que_lj_upload);
		nextButton = (Button) findViewById(R.id.que_lj_next);
		pauseButton = (Button) findViewById(R.id.que_lj_pause);
		loadingDialog = DialogUtil.createProgressDialog(this, "读取中", "读取中,请稍等...");
		submitButton.setOnClickListener(new AnswerSubmitListener(this));
		nextButton.setOnClickListener(new LogicRequestClickListener(this));
		pauseButton.setOnClickListener(new PauseClickListener(this));
		questImage.setOnClickListener(new OpenAllImagesClickListener(this));
		((Button) findViewById(R.id.title_cimg)).setOnClickListener(new ToggleClickListener(this));
		((RelativeLayout) findViewById(R.id.main_titleclay)).setOnClickListener(new ToggleClickListener2(this));

		SharedPreferences quest = getApplicationContext().getSharedPreferences("que_lj_" + AppConfig.getUserId(), MODE_PRIVATE);
		question = new SalesRecord(quest.getString("id", ""), quest.getString("content", ""), quest.getString("img", ""),
				quest.getString("ans_sel", ""), quest.getString("ans_edit", "0"), quest.getString("point", "0"),
				quest.getString("recontent", ""), quest.getString("ans_flag", "wait"), quest.getInt("ans_count", 0));
		refreshQuestion();

		messageReceiver = new MessageReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(messageReceiver, filter);
		ReceiveMessage.openActivities.put("que_lj", this);
	}

	/** Shows the question, its options, and the result once answered. */
	final void refreshQuestion() {
		String[] text = question.getPeriod().split("\\|\\|");
		if (text.length > 1) {
			question.setPeriod(text[0]);
			String[] keyValues = text[1].replace('/', '%').split("%", -1);
			if (keyValues.length > 4) {
				question.setTitle(keyValues[0]);
				question.setSubject(keyValues[1]);
				question.setGrade(keyValues[2]);
				question.setCategory(keyValues[3]);
				question.setRemark(keyValues[4]);
			}
		}
		contentText.setText(question.getPeriod());
		String[] labels = { question.getTitle(), question.getSubject(), question.getGrade(), question.getCategory(),
				question.getRemark() };
		for (int i = 0; i < options.length; i++) {
			if (labels[i] != null && labels[i].length() > 0) {
				options[i].setText((char) ('A' + i) + " :" + labels[i]);
				options[i].setVisibility(View.VISIBLE);
			} else {
				options[i].setVisibility(View.GONE);
			}
		}
		pointText.setText("本题" + question.getType() + "分 已答" + question.getCount() + "次");
		if (question.getDate().length() > 0) {
			questImage.setVisibility(View.VISIBLE);
			Bitmap bitmap = null;
			NetImageStore store = new NetImageStore(getApplicationContext());
			store.open();
			Cursor c = store.queryHave(question.getDate());
			if (c.moveToFirst()) {
				bitmap = BitmapFactory.decodeFile(c.getString(0));
			}
			c.close();
			store.close();
			if (bitmap != null) {
				questImage.setImageBitmap(bitmap);
			} else {
				questImage.setImageResource(R.drawable.pub_img);
			}
		} else {
			questImage.setVisibility(View.GONE);
		}
		String note = question.getNote();
		if (note.equals("right")) {
			resultText.setText("回答正确! " + question.getSource());
			resultText.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
		} else if (note.equals("wrong")) {
			resultText.setText("回答错误,正确答案: " + question.getOwner() + " " + question.getSource());
			resultText.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
		} else {
			resultText.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
		}
	}

	/** The service reported a login elsewhere: warn, and go to the login screen after 60 s. */
	final void handleError() {
		if (isForeground) {
			Thread loginThread = new TimeoutThread(this);
			boolean start = logoutDialogShown;
			logoutDialogShown = false;
			dialogBuilder = FileScreens.showLoginElsewhere(this, loginThread,
					new ConfirmClickListener(this, loginThread), start);
		} else {
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		isForeground = true;
		FileScreens.showConnectState(titleConnectIcon);
		messages = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new UnreadBadgeRunnable(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		isForeground = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FileScreens.closeScreen(this, "que_lj", messageReceiver, "quest");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		FileScreens.homeExits(this, keyCode);
		return super.onKeyDown(keyCode, event);
	}
}
