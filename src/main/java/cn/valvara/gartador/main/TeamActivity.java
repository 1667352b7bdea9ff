/*
 * Shows one group's member profile and lets a listed member of the group edit it. onCreate binds
 * the views, reads the group name from the launching intent, shows a progress dialog and starts
 * LoadTeamThread. showTeamInfo reads memberInfo and uses the comma-separated id list at index 8 to
 * choose the editable self layout or the read-only other layout. The helpers are static methods
 * that take the activity and work directly on its package-visible fields. isForeground, kept by
 * onStart and onStop, decides whether the remote-login warning is shown or the screen just closes,
 * and canStartThread lets that warning's watchdog thread start only once until allowThreadStart
 * sets it again.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 群组成员信息界面
 */
public class TeamActivity extends Activity implements
		Thread.UncaughtExceptionHandler {
	private TextView headerTitle;
	private LinearLayout manLayout;
	private Button postButton, memberPostButton, p3Button, p1Button,backButton;
	Button confirmButton;
	TextView selfNameView;
	ImageView selfHeadImage,otherHeadImage;
	EditText selfNameInput;
	EditText selfBirthInput;
	EditText selfJobInput;
	EditText selfAddressInput;
	EditText selfSignInput;
	EditText selfScoreInput;

	TextView otherNameView;
	EditText otherNameInput;
	EditText otherScoreInput;
	EditText otherBirthInput;
	EditText otherJobInput;
	EditText otherAddressInput;
	EditText otherSignInput;
	private RelativeLayout sexLayout, oldsLayout, starsLayout;
	RelativeLayout selfLayout,otherLayout;
	ProgressDialog progressDialog;
	AlertDialog.Builder dialogBuilder;
	String teamData,groupName;
	/**
	 * imageIndex is the avatar position in avatarIds, parsed from memberInfo[3] in showTeamInfo.
	 */
	int index, imageIndex;
	/**
	 * Split record of the group; showTeamInfo reads indexes 1 through 8, so it must hold at least
	 * nine entries before that method runs.
	 */
	String[] memberInfo;
	String avatarIndexText;
	AlertDialog.Builder remoteLoginBuilder;
	boolean isMember;
	MsgUpdateErrorReceiver2 messageReceiver;
	/**
	 * Holds 25 drawables at indexes 0 to 24, but showTeamInfo replaces any stored index above 22
	 * with 0.
	 */
	int avatarIds[] = { R.drawable.mm000, R.drawable.mm001,
			R.drawable.mm002, R.drawable.mm003, R.drawable.mm004,
			R.drawable.mm005, R.drawable.mm006, R.drawable.mm007,
			R.drawable.mm008, R.drawable.mm009, R.drawable.mm010,
			R.drawable.mm011, R.drawable.mm012, R.drawable.mm013,
			R.drawable.mm014, R.drawable.mm015, R.drawable.mm016,
			R.drawable.mm017, R.drawable.mm018, R.drawable.mm019,
			R.drawable.mm020, R.drawable.mm021, R.drawable.mm022,
			R.drawable.mm023, R.drawable.mm024, };
	/**
	 * editable is set to false for non-members in showTeamInfo; isForeground is read by
	 * showRemoteLoginDialog; canStartThread is cleared when the watchdog thread starts.
	 */
	boolean editable = true, isForeground = true, canStartThread = true;

	/** 恢复对话框的显示标志，使其可以被关闭 */
	static void allowDialogDismiss(DialogInterface dialog) {
		// Sets the Dialog field mShowing back to true, undoing the false written in
		// showRemoteLoginDialog so a later dismiss can close the dialog again; a failed lookup is
		// only printed.
		try {
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the message to the log and appends it with a timestamp to Team.txt in the app log
	 * directory, then sends it to the server and logs the decoded reply.
	 */
	private static void logError(String mess, Exception e){
		Log.d("error", mess+":"+e.toString());
	    File file = new File(StoragePaths.getLogDir()
	            +"/Team.txt");
	    RandomAccessFile mm = null;    
	    try {
	       mm = new RandomAccessFile(file,"rw");
	       // Seeking to the current length makes each call append instead of overwriting earlier
	       // entries.
	       mm.seek(mm.length());     
	       // writeChars stores every char as two bytes, high byte first, so the file holds
	       // UTF-16BE text rather than UTF-8.
	       mm.writeChars("\n"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+":"+mess+":"+e.toString());
	       // The upload happens on the calling thread; any failure in writing or sending is caught
	       // below, and the finally block still closes the file.
	       String res = ServerApi.reportError(mess+":"+e.toString());
	       Log.d("error", CodeCipher.decode(res));
	    } catch (Exception e1) {
	        e1.printStackTrace();
	    } finally {
	        if (mm != null) {
	            try {
	                mm.close();
	            } catch (Exception e2) {
	                e2.printStackTrace();
	            }
	        }
	    }
		
	}

	/** 异地登陆提示；窗口不在前台时直接关闭 */
	static void showRemoteLoginDialog(TeamActivity activity) {
		// Only a visible screen gets the warning; when stopped, the activity is finished instead.
		if (activity.isForeground) {
			Thread thread = new TimeoutWatchdogThread3(activity);
			activity.remoteLoginBuilder = new AlertDialog.Builder(activity);
			activity.remoteLoginBuilder.setIcon(R.drawable.icon);
			activity.remoteLoginBuilder.setTitle("异地登陆");
			activity.remoteLoginBuilder.setMessage("异地登陆请即时修改密码!");
			activity.remoteLoginBuilder.setPositiveButton("确定", new ExitConfirmListener(activity, thread));
			AlertDialog dialog = activity.remoteLoginBuilder.create();
			// The flag makes a second warning reuse the dialog flow without starting another
			// watchdog thread until allowThreadStart is called.
			if (activity.canStartThread) {
				activity.canStartThread = false;
				thread.start();
			}
			dialog.show();
			// 清除显示标志，使点击按钮后对话框不会自动关闭
			try {
				// mShowing is declared in Dialog, the superclass of AlertDialog, hence
				// getSuperclass; if the lookup fails the dialog just closes normally on click.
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

	/** 输入内容中不能含有分隔符 "|" */
	static boolean isInputValid(TeamActivity activity) {
		// Empty fields pass, since indexOf returns -1 for them.
		return activity.selfNameInput.getText().toString().indexOf("|") == -1
				&& activity.selfAddressInput.getText().toString().indexOf("|") == -1
				&& activity.selfJobInput.getText().toString().indexOf("|") == -1
				&& activity.selfScoreInput.getText().toString().indexOf("|") == -1
				&& activity.selfSignInput.getText().toString().indexOf("|") == -1;
	}

	/** 根据读取到的信息显示可编辑或只读的界面 */
	static void showTeamInfo(TeamActivity activity) {
		// For ids "a,b,c" and user "b", the first pass sets isMember to false and the second sets
		// it to true and stops; with an empty list the single empty entry leaves it false.
		for (String name : activity.memberInfo[8].split(",")) {
			Log.d("TAG", AppConfig.getUserId() + "=?" + name);
			if (AppConfig.getUserId().equals(name)) {
				activity.isMember = true;
				break;
			}
			activity.isMember = false;
		}
		// The avatar index falls back to 0 when the server sends "null" or a value above 22, so
		// "5" stays 5 and "23" becomes 0; any other value must be numeric or parseInt throws.
		if (activity.memberInfo[3].equals("null")) {
			activity.memberInfo[3] = "0";
		} else if (Integer.parseInt(activity.memberInfo[3]) > 22) {
			activity.memberInfo[3] = "0";
		}
		activity.avatarIndexText = activity.memberInfo[3];
		activity.imageIndex = Integer.parseInt(activity.memberInfo[3]);
		// Non-members get the read-only layout, no confirm button and editable cleared; the head
		// image gets no click listener here.
		if (!activity.isMember) {
			activity.selfLayout.setVisibility(View.GONE);
			activity.otherLayout.setVisibility(View.VISIBLE);
			activity.confirmButton.setVisibility(View.GONE);
			activity.editable = false;
			activity.otherHeadImage.setImageResource(activity.avatarIds[activity.imageIndex]);
			activity.otherNameView.setText(activity.memberInfo[1]);
			activity.otherScoreInput.setText(activity.memberInfo[1]);
			activity.otherJobInput.setText(activity.memberInfo[4]);
			activity.otherAddressInput.setText(activity.memberInfo[6]);
			activity.otherNameInput.setText(activity.memberInfo[7]);
			activity.otherSignInput.setText(activity.memberInfo[2]);
			activity.otherBirthInput.setText(activity.memberInfo[5]);
		} else {
			// Members see the editable layout with the confirm button, and only in this branch is
			// a click listener attached to the head image.
			activity.selfLayout.setVisibility(View.VISIBLE);
			activity.otherLayout.setVisibility(View.GONE);
			activity.confirmButton.setVisibility(View.VISIBLE);
			activity.editable = true;
			activity.selfHeadImage.setImageResource(activity.avatarIds[activity.imageIndex]);
			activity.selfNameView.setText(activity.memberInfo[1]);
			activity.selfNameInput.setText(activity.memberInfo[1]);
			activity.selfJobInput.setText(activity.memberInfo[4]);
			activity.selfAddressInput.setText(activity.memberInfo[6]);
			activity.selfSignInput.setText(activity.memberInfo[7]);
			activity.selfScoreInput.setText(activity.memberInfo[2]);
			activity.selfBirthInput.setText(activity.memberInfo[5]);
			activity.selfHeadImage.setOnClickListener(new TeamActionClickListener(activity));
		}
	}

	/** 弹出头像选择网格 */
	static void showAvatarPicker(TeamActivity activity) {
		GridView gridView = (GridView) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.grid_view, null);
		gridView.setAdapter(new IconGridAdapter(activity, activity));
		// The dialog is shown first so its reference can be handed to the item listener below.
		AlertDialog dialog = new AlertDialog.Builder(activity).setView(gridView).show();
		gridView.setOnItemClickListener(new IconPickerItemClickListener(activity, dialog));
	}

	/**
	 * Lets the next showRemoteLoginDialog call start a new watchdog thread.
	 */
	static void allowThreadStart(TeamActivity activity) {
		activity.canStartThread = true;
	}

    @Override  
    public void onAttachedToWindow() {
    	// TYPE_KEYGUARD 为锁屏窗口类型，仅旧版本系统允许应用使用
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
    	}
    }   

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //显示视图
		setContentView(R.layout.team);
		headerTitle = (TextView) findViewById(R.id.header_title);
		backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		// The header filter button is relabelled as a back button that closes the screen.
		backButton.setOnClickListener(new CloseActivityClickListener(this));
		
		selfLayout = findViewById(R.id.relativeLayout01);
		otherLayout = findViewById(R.id.relativeLayout02);
		manLayout = findViewById(R.id.team_manlay);
		postButton = findViewById(R.id.team_post);
		memberPostButton = findViewById(R.id.team_mempost);
		p1Button = findViewById(R.id.team_p1);
		p3Button = findViewById(R.id.team_p3);
		selfNameInput = findViewById(R.id.team_qian);
		selfBirthInput = findViewById(R.id.team_born);
		selfJobInput = findViewById(R.id.team_job);
		selfAddressInput = findViewById(R.id.team_arr);
		selfSignInput = findViewById(R.id.team_ming);
		selfScoreInput = findViewById(R.id.team_sell);
		confirmButton = findViewById(R.id.header_btn);
		confirmButton.setText("确认");
		selfNameView = findViewById(R.id.team_name);
		selfHeadImage = findViewById(R.id.headImage);
		otherScoreInput = findViewById(R.id.team_qian01);
		otherBirthInput = findViewById(R.id.team_born01);
		otherJobInput = findViewById(R.id.team_job01);
		otherAddressInput = findViewById(R.id.team_arr01);
		otherNameInput = findViewById(R.id.team_ming01);
		otherSignInput = findViewById(R.id.team_sell01);
		otherNameView = findViewById(R.id.team_name01);
		otherHeadImage = findViewById(R.id.headImage01);
		sexLayout = findViewById(R.id.self_sex01);
		oldsLayout = findViewById(R.id.self_olds01);
		starsLayout = findViewById(R.id.self_stars01);
		AppConfig.applyVipBackground(findViewById(R.id.main_list_logo));
		// Alpha 150 out of 255 leaves these backgrounds about 59 percent opaque.
		otherNameInput.getBackground().setAlpha(150);
		sexLayout.getBackground().setAlpha(150);
		oldsLayout.getBackground().setAlpha(150);
		starsLayout.getBackground().setAlpha(150);
		//确定群组名，开始读取信息
		try {
			// If the intent carries no extras this throws, the catch below only logs it, and
			// neither the progress dialog nor the load thread starts.
			groupName = getIntent().getExtras().getString("KEY_GroupName");
			AppConfig.setAccountName(this.getString(R.string.getHMemberList));
			headerTitle.setText(groupName);
			progressDialog = DialogUtil.createProgressDialog(this, "读取中", "读取中,请稍等...");
			progressDialog.show();
			// The progress dialog stays up until the loader's result arrives; the screen stays
			// empty until then.
			new LoadTeamThread(this).start();
		} catch (Exception e) {
			Log.e("error", "err", e);
		}		
		try {
			postButton.setOnClickListener(new OpenTeamOpClickListener(this));
		} catch (Exception e) {
			Log.e("error", "err",e);
		}
		try {
			memberPostButton.setOnClickListener(new TaskReminderClickListener(this));
		} catch (Exception e) {
			Log.e("error", "err",e);
		}
		p1Button.setOnClickListener(new GroupChatClickListener(this));
		p3Button.setOnClickListener(new ClearChatRecordsClickListener(this));
		try {
			// Tapping the birth field goes through CreateDateClickListener; failures here and for
			// the confirm button are written by logError.
			selfBirthInput.setOnClickListener(new CreateDateClickListener(this));
		} catch (Exception e) {
			logError("Team2", e);
		}
		try {
			confirmButton.setOnClickListener(new SaveTeamInfoClickListener(this));
		} catch (Exception e) {
			logError("Team3", e);
		}
		// Listens for the message-updated broadcast for as long as the activity lives; onDestroy
		// unregisters it.
		messageReceiver = new MsgUpdateErrorReceiver2(this);
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("com.android.flypigeon.hasMsgUpdated");
	    this.registerReceiver(messageReceiver, intentFilter);
	    // Registered under the key "team" so ReceiveMessage can reach this screen, for example
	    // when closing all activities; onDestroy removes it.
	    ReceiveMessage.openActivities.put("team", this);
		// Called here as well as by the framework, so on older versions the window type is
		// already set during onCreate.
		onAttachedToWindow();
	}
	
	   /** 结束窗口 */
	  @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    ReceiveMessage.openActivities.remove("team");
	    // Unregistering a receiver that never got registered throws, which can happen if onCreate
	    // failed earlier, so the error is logged instead of crashing.
	    try {
            this.unregisterReceiver(messageReceiver);
	    } catch (Exception e) {
	    	logError("Member7", e);
	    }
	  }

	/**
	 * Created during construction, before onCreate, with a reference to this activity.
	 */
	Handler handler = new TeamResultHandler(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 如果按的是主页键，则退出所有Activity
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		// Passing the event on keeps default key handling such as back closing the screen.
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		// Only asks the runtime for a collection; the screen does not depend on it running.
		System.gc();
		isForeground = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isForeground = false;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// When installed as a thread's handler, an uncaught error is logged and then the whole
		// process is killed instead of showing the system crash dialog.
		Log.e("uncaught", thread.getName(), ex);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Like handler, built during construction; it receives the date chosen for the birth field.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new TeamDateSetListener(this);
}
