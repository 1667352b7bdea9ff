package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.db.CollectDbHelper;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Shows one article passed in through the intent extras.
 */
public class healthcontentActivity extends Activity implements View.OnClickListener {
	private TextView titleText;
	private RelativeLayout buttonLayout;
	private Button copyButton;
	private Button customButton;
	private String title;
	private String time;
	private String content;
	AlertDialog.Builder dialogBuilder;
	ErrorReceiver receiver;
	private int articleId = 1;

	private String smsUrl = "http://data.example:12250/getSMSDetial.asp";
	
	private String detailUrl = "http://data.example:12250/getjilidetial.asp";

	TextView contentText;
	private TextView timeText;
	Handler handler = new Handler();
	PopupWindow popup;
	BaseAdapter adapter;
	List items;
	ListView list;
	String data;
	CollectDbHelper helper;
	boolean resumed = true;
	private boolean fromHealth;

	boolean firstLoad = true;
	// set true to keep the remote-login redirect from firing
	boolean responded = false;

	// Turns the server's {name} placeholders back into the characters they stand for
	static String unescapeText(String s) {
		return s.replaceAll("\\{井号\\}", "#").replaceAll("\\{美元\\}", "\\$")
				.replaceAll("\\{竖线\\}", "\\|").replaceAll("\\{中杠\\}", "-")
				.replaceAll("\\{波浪\\}", "~").replaceAll("\\{双引\\}", "\"")
				.replaceAll("\\{单引\\}", "'").replaceAll("\\{底杠\\}", "_")
				.replaceAll("\\{上标\\}", "^");
	}

	/**
	 * Sets the dialog's private mShowing flag back to true. A missing field is only logged.
	 */
	static void allowDismiss(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs only while the activity is started, and otherwise finishes it. The thread starts once
	 * until resetFirstLoad is called.
	 */
	static void showRemoteLoginDialog(healthcontentActivity activity) {
		if (activity.resumed) {
			Thread thread = new TimeoutThread9(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定",
					new ExitDialogListener3(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.firstLoad) {
				activity.firstLoad = false;
				thread.start();
			}
			dialog.show();
			// keeps the dialog open when its button is pressed
			try {
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	static void clearAdapter(healthcontentActivity activity) {
		activity.adapter = null;
	}

	static void clearList(healthcontentActivity activity) {
		activity.list = null;
	}

	static void clearData(healthcontentActivity activity) {
		activity.data = null;
	}

	static void resetFirstLoad(healthcontentActivity activity) {
		activity.firstLoad = true;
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
		setContentView(R.layout.healthcontent);

		Intent intent = getIntent();
		// Defaults when extras are absent: id 0 and the health type. The content extra must be
		// present.
		articleId = intent.getIntExtra("id", 0);
		Log.d("test", "page:" + articleId);
		fromHealth = intent.getBooleanExtra("type", true);
		title = intent.getStringExtra("title");
		time = intent.getStringExtra("time");
		content = intent.getStringExtra("content");
		titleText = (TextView) findViewById(R.id.healcontent_title);
		contentText = (TextView) findViewById(R.id.healcontent_con);
		timeText = (TextView) findViewById(R.id.healcontent_time);
		TextView pageText = (TextView) findViewById(R.id.header_title);
		buttonLayout = (RelativeLayout) findViewById(R.id.healcontent_btnlay);
		copyButton = (Button) findViewById(R.id.healcontent_copy);
		customButton = (Button) findViewById(R.id.healcontent_cus);
		
		pageText.setText("文章内容");
		Button filter = (Button) findViewById(R.id.filter);
		filter.setText("返回");
		filter.setVisibility(View.VISIBLE);
		filter.setOnClickListener(new FinishClickListener10(this));
		titleText.setText(title);
		timeText.setText(time);
		// Both casings of <BR> become CRLF line breaks.
		contentText.setText(content.replaceAll("<BR>", "\r\n").replaceAll(
				"<br>", "\r\n"));
		copyButton.setOnClickListener(new CopyClickListener2(this));
		customButton.setOnClickListener(new FavoriteClickListener3(this));
		contentText.setOnLongClickListener(new MenuLongClickListener(this));

		receiver = new ErrorReceiver(healthcontentActivity.this);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.android.flypigeon.hasMsgUpdated");
		// Unregistered in onDestroy, where any failure is ignored.
		registerReceiver(receiver, filter2);
		// Registered under "healthcon" and removed in onDestroy.
		ReceiveMessage.openActivities.put("healthcon",this);
		onAttachedToWindow();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("healthcon");
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		resumed = true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		resumed = false;
	}	

}
