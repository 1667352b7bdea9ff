/*
 * An activity that shows a status animation and beacon settings, all kept in SharedPreferences
 * named "PI" plus the user id. The status under "type" chooses an animation through animMap, and
 * the uuid, mar and min fields and three checkbox images are filled from the same store. A
 * broadcast receiver and click listeners, each holding this activity, drive the updates. The
 * remote-login dialog uses reflection on the dialog's mShowing field to stay open after a button
 * press until allowDialogDismiss lets it close.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

import java.lang.reflect.Field;
import java.util.HashMap;

public class PIActivity extends Activity {
	private Button piButton1;
	private Button piButton2;
	private Button piButton3;
	private RelativeLayout cbLayout1;
	private RelativeLayout cbLayout2;
	private RelativeLayout cbLayout3;
	private Button bindButton;
	EditText uuidEdit;
	EditText marEdit;
	EditText minEdit;
	RelativeLayout optionLayout;
	private ImageView tipImage;
	ImageView checkBox1;
	ImageView checkBox2;
	ImageView checkBox3;
	private TextView tipText;
	private AnimationDrawable animation;
	/**
	 * Maps a status string to an animation resource id, stored as Integer and filled in onCreate.
	 */
	private HashMap animMap;
	AlertDialog.Builder dialogBuilder;
	private boolean active = true;
	Handler handler = new Handler();
	StatusBroadcastReceiver statusReceiver;
	/**
	 * Decides whether showRemoteLoginDialog shows the dialog or finishes the activity.
	 */
	boolean remoteLogin = true;
	/**
	 * Lets the timeout thread start only once until resetDialogShown sets this flag back to true.
	 */
	boolean dialogShown = true;

	/** 根据不同的值使用相应的图片 */
	final void updateTipImage() {
		// Stops the running animation before the background is replaced.
		if (animation != null)
			animation.stop();
		SharedPreferences sharedPreferences = getSharedPreferences("PI" + AppConfig.getUserId(), MODE_PRIVATE);
		String status = sharedPreferences.getString("type", "无");
		int anim = 0;
		// Both "无" and a missing value (which defaults to "无") leave anim at 0, and so does a
		// status with no entry in animMap.
		if (!(status.equals("无"))) {
			if (animMap != null && animMap.containsKey(status))
				anim = (Integer) animMap.get(status);
			else
				anim = 0;
		}

		if (anim != 0) {
			tipImage.setBackgroundResource(anim);
			tipText.setVisibility(View.GONE);
			// Works only because every mapped resource inflates to an AnimationDrawable;
			// getBackground returns the drawable that was just set.
			animation = (AnimationDrawable) tipImage.getBackground();
			tipImage.setVisibility(View.VISIBLE);
			animation.start();
		} else {
			// Fallback: shows the static image together with the tip text; tipImage's visibility
			// is left unchanged.
			tipImage.setBackgroundResource(R.drawable.pi_wait);
			tipText.setVisibility(View.VISIBLE);
		}
	}

	/** 通过反射将对话框标记为显示中，使其之后可以被关闭 */
	static void allowDialogDismiss(DialogInterface dialog) {
		try {
			// Looks the field up on the superclass of the dialog's runtime class. Setting it to
			// true lets the next dismiss go through again; any reflection failure is only printed.
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void showRemoteLoginDialog(PIActivity activity) {
		if (activity.remoteLogin) {
			// A new thread is made on each call, but it is started only when dialogShown allows
			// it; the confirm listener gets the same thread.
			Thread thread = new TimeoutThread(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new DialogConfirmListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.dialogShown) {
				activity.dialogShown = false;
				thread.start();
			}
			dialog.show();
			// 通过反射让对话框在点击按钮后不自动关闭
			try {
				Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				showingField.setAccessible(true);
				// With mShowing false, the dialog's dismiss does nothing, so pressing the button
				// leaves it on screen.
				showingField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// When remoteLogin is false, no dialog is shown and the activity closes.
			activity.finish();
		}
	}

	static void loadSettings(PIActivity activity) {
		// Called with the activity after onCreate has found its views, since it writes into them
		// directly.
		SharedPreferences sharedPreferences = activity.getSharedPreferences("PI" + AppConfig.getUserId(), MODE_PRIVATE);
		// The saved beacon, else these fixed values.
		activity.uuidEdit.setText(sharedPreferences.getString("uuid", "74278BDA-B644-4520-8F0C-720EAF059935"));
		activity.marEdit.setText(sharedPreferences.getString("mar", "65504"));
		activity.minEdit.setText(sharedPreferences.getString("min", "65505"));
		// Each checkbox image shows its stored flag, and an unset flag counts as unchecked.
		if (sharedPreferences.getBoolean("cb1", false)) {
			activity.checkBox1.setBackgroundResource(R.drawable.checked);
		} else {
			activity.checkBox1.setBackgroundResource(R.drawable.nocheck);
		}
		if (sharedPreferences.getBoolean("cb2", false)) {
			activity.checkBox2.setBackgroundResource(R.drawable.checked);
		} else {
			activity.checkBox2.setBackgroundResource(R.drawable.nocheck);
		}
		if (sharedPreferences.getBoolean("cb3", false)) {
			activity.checkBox3.setBackgroundResource(R.drawable.checked);
		} else {
			activity.checkBox3.setBackgroundResource(R.drawable.nocheck);
		}
	}

	static void resetDialogShown(PIActivity activity) {
		activity.dialogShown = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pi_main);
		// Filled before updateTipImage is called below, so the status lookup can find a match.
		animMap = new HashMap();
		animMap.put("正常", R.anim.ani_pi_nomal);
		animMap.put("低信号", R.anim.ani_pi_down);
		animMap.put("无信号", R.anim.ani_pi_none);
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText("随身防窃");
		Button filter = (Button) findViewById(R.id.filter);
		filter.setText("返回");
		filter.setVisibility(Button.VISIBLE);
		filter.setOnClickListener(new BackClickListener2(this));
		piButton1 = (Button) findViewById(R.id.pi_btn1);
		piButton2 = (Button) findViewById(R.id.pi_btn2);
		piButton3 = (Button) findViewById(R.id.pi_btn3);
		tipImage = (ImageView) findViewById(R.id.pi_tip_img);
		tipText = (TextView) findViewById(R.id.pi_tip_text);
		// tipImage and tipText must be assigned before this call, because it writes to both.
		updateTipImage();
		optionLayout = (RelativeLayout) findViewById(R.id.pi_option_lay);
		uuidEdit = (EditText) findViewById(R.id.pi_uuid_edit);
		marEdit = (EditText) findViewById(R.id.pi_mar_edit);
		minEdit = (EditText) findViewById(R.id.pi_min_edit);
		cbLayout1 = (RelativeLayout) findViewById(R.id.pi_cblay1);
		cbLayout2 = (RelativeLayout) findViewById(R.id.pi_cblay2);
		cbLayout3 = (RelativeLayout) findViewById(R.id.pi_cblay3);
		checkBox1 = (ImageView) findViewById(R.id.pi_cb1);
		checkBox2 = (ImageView) findViewById(R.id.pi_cb2);
		checkBox3 = (ImageView) findViewById(R.id.pi_cb3);
		bindButton = (Button) findViewById(R.id.pi_bind);
		statusReceiver = new StatusBroadcastReceiver(this);
		IntentFilter receiverFilter = new IntentFilter();
		// The receiver is told only about this one action.
		receiverFilter.addAction("com.android.flypigeon.hasMsgUpdated");
		
		registerReceiver(statusReceiver, receiverFilter);
		piButton1.setOnClickListener(new PopupShowClickListener(this));
		piButton2.setOnClickListener(new StopDetectClickListener(this));
		piButton3.setOnClickListener(new AntiTheftClickListener(this));
		cbLayout1.setOnClickListener(new Checkbox1ClickListener(this));
		cbLayout2.setOnClickListener(new Checkbox2ClickListener(this));
		cbLayout3.setOnClickListener(new Checkbox3ClickListener(this));
		bindButton.setOnClickListener(new SaveSettingsClickListener(this));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that is not registered throws; any such failure is ignored.
		try {
			unregisterReceiver(statusReceiver);
		} catch (Exception e) {
		}
	}
}
