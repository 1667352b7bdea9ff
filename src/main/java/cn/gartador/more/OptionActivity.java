package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置 (settings tab): ring and media volume, change password, background, traffic, about, customer service,
 * the VIP account, a team from phone contacts and the lunar date converter.
 */
public class OptionActivity extends Activity {
	Handler handler = new Handler();
	AudioManager audioManager;
	int maxVoice, currentVoice, maxMusic, currentMusic;
	TextView voiceShow, musicShow;
	ProgressDialog progressDialog;
	Messenger serviceMessenger;
	OptionServiceConnection serviceConnection;
	List cacheList = new ArrayList();
	RadioGroup tabGroup;
	PopupWindow popupWindow;
	BaseAdapter popAdapter;
	TextView comeView;
	boolean dialogFlag = true;
	boolean resumeFlag = false;

	/** Lets the dialog close (the volume and password dialogs keep themselves open while checking). */
	static void markDialogHidden(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option);
		((TextView) findViewById(R.id.header_title)).setText("设置");
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		findViewById(R.id.op_volume).setOnClickListener(new OptionVolumeClickListener(this));
		findViewById(R.id.op_password).setOnClickListener(new OptionPasswordClickListener(this));
		findViewById(R.id.op_bg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "2": the list background (the chat menu opens it with "1" for the chat background)
				startActivity(new Intent(OptionActivity.this, MainbgActivity.class).putExtra("bgflag", "2"));
			}
		});
		findViewById(R.id.op_liu).setOnClickListener(new OptionOpenClickListener(this, liuActivity.class));
		findViewById(R.id.op_about).setOnClickListener(new OptionOpenClickListener(this, AboutusActivity.class));
		findViewById(R.id.op_customer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// as the old office grid's customer tile: the version as ordername when there is one
				Intent intent = new Intent(OptionActivity.this, CustomerActivity.class);
				if (AppConfig.getAppVersion() != null) {
					intent.putExtra("ordername", AppConfig.getAppVersion());
				}
				startActivity(intent);
			}
		});
		findViewById(R.id.op_vip).setOnClickListener(new OptionOpenClickListener(this, AddTeamActivity.class));
		findViewById(R.id.op_allteam).setOnClickListener(new OptionOpenClickListener(this, AddAllTeamActivity.class));
		findViewById(R.id.op_lunar).setOnClickListener(new OptionOpenClickListener(this, CalendarConvert.class));
		comeView = (TextView) findViewById(R.id.title_come);
		View.OnClickListener titleListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePopup(v);
			}
		};
		findViewById(R.id.title_cimg).setOnClickListener(titleListener);
		findViewById(R.id.main_titleclay).setOnClickListener(titleListener);
		tabGroup = (RadioGroup) findViewById(R.id.main_radio);
		tabGroup.check(R.id.mn_weibo);
		tabGroup.setOnCheckedChangeListener(new OptionTabCheckListener(this));
		serviceConnection = new OptionServiceConnection(this);
		bindService(new Intent(this, ReceiveMessage.class), serviceConnection, BIND_AUTO_CREATE);
		ReceiveMessage.openActivities.put("option", this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		cacheList = ReceiveMessage.loadMembersList("0", "0", "0", this);
		showCount();
	}

	final void showCount() {
		comeView.setVisibility(cacheList.size() > 0 ? View.VISIBLE : View.GONE);
		comeView.setText(String.valueOf(cacheList.size()));
	}

	/** The title bar's popup of cached unread messages; a row opens the conversation. */
	final void togglePopup(View anchor) {
		if (popupWindow == null) {
			cacheList = ReceiveMessage.loadMembersList("0", "0", "0", this);
			showCount();
			View popView = LayoutInflater.from(this).inflate(R.layout.pop, null);
			ListView popList = (ListView) popView.findViewById(R.id.pop_list);
			popAdapter = new MessageListAdapter2(this, this);
			popList.setAdapter(popAdapter);
			((Button) popView.findViewById(R.id.pop_cancel)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			int width = getWindowManager().getDefaultDisplay().getWidth();
			int height = getWindowManager().getDefaultDisplay().getHeight();
			popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setList();
					hidePopTip();
				}
			});
			popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else {
			popupWindow.dismiss();
		}
	}

	final void setList() {
		popAdapter = null;
	}

	final void hidePopTip() {
		popupWindow = null;
		showCount();
	}

	/** The service code of a team (the "s3" default for unknown ones). */
	final String getLoginPhone(String team) {
		String[] teams = AppConfig.getCity().split("#");
		for (int i = 0; i < teams.length; i++) {
			if (teams[i].equals(team)) {
				return AppConfig.getIdenArray(2).split("#")[i];
			}
		}
		return "s3";
	}

	/** The ring and media volume dialog, applied on confirm. */
	final void showVolumeDialog() {
		maxVoice = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		currentVoice = audioManager.getStreamVolume(AudioManager.STREAM_RING);
		maxMusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentMusic = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		View view = LayoutInflater.from(this).inflate(R.layout.option_volume, null);
		voiceShow = (TextView) view.findViewById(R.id.op_voice_show);
		musicShow = (TextView) view.findViewById(R.id.op_music_show);
		voiceShow.setText("" + currentVoice);
		musicShow.setText("" + currentMusic);
		((Button) view.findViewById(R.id.op_voice_up)).setOnClickListener(new OptionVolumeUpListener(this));
		((Button) view.findViewById(R.id.op_voice_down)).setOnClickListener(new OptionVolumeDownListener(this));
		((Button) view.findViewById(R.id.op_music_up)).setOnClickListener(new OptionMediaVolumeUpListener(this));
		((Button) view.findViewById(R.id.op_music_down)).setOnClickListener(new OptionMediaVolumeDownListener(this));
		new AlertDialog.Builder(this).setTitle("音量设置").setView(view)
				.setPositiveButton("确定", new OptionVolumeConfirmListener(this))
				.setNegativeButton("取消", new OptionCancelListener(this)).show();
	}

	/** The change-password dialog: old, new and confirmed password. */
	final void showPasswordDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.option_password, null);
		EditText oldPassword = (EditText) view.findViewById(R.id.op_old_password);
		EditText newPassword = (EditText) view.findViewById(R.id.op_new_password);
		EditText confirmPassword = (EditText) view.findViewById(R.id.op_confirm_password);
		new AlertDialog.Builder(this).setTitle("修改密码").setView(view)
				.setPositiveButton("确定", new PasswordChangeListener(this, oldPassword, newPassword, confirmPassword))
				.setNegativeButton("取消", new OptionCancelListener(this)).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("option");
		try {
			unbindService(serviceConnection);
		} catch (Exception e) {
		}
	}
}
