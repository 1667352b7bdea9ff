/*
 * Shows the HR records screen. onCreate wires up the views, click listeners and a broadcast
 * receiver, and reads a saved selection from per-user preferences; onStart reloads the last stored
 * login into AppConfig. Server replies and demo strings share one text format: a status such as
 * OK, a bar, then records split by $$ with fields split by ~~. loadRecords and loadGlRecords fill
 * the records and glRecords lists and post updater tasks through handler, so list changes run on
 * the thread that created the activity. The visible flag, set in onStart and onStop, decides
 * whether showRemoteLoginDialog shows its dialog or finishes the activity.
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
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.DemoHandGuide;
import cn.valvara.gartador.util.CodeCipher;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class HRActivity extends Activity {

	/**
	 * Created when the activity is constructed, so it posts to the main thread's looper; every
	 * list update, toast and demo step below goes through it.
	 */
	Handler handler = new Handler();
	@Override
	public void onAttachedToWindow() {
		// Below API 14 the window type is switched to the keyguard type; on newer releases this
		// method does nothing. onCreate also calls it directly at its end.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	
	
	/**
	 * Fifty portrait drawables, m000 to m049, so index n selects the matching one (7 gives m007);
	 * valid indexes are 0 to 49.
	 */
	private int[] portraitIcons = {
		R.drawable.m000,R.drawable.m001,R.drawable.m002,R.drawable.m003,R.drawable.m004,R.drawable.m005,R.drawable.m006,R.drawable.m007,R.drawable.m008,R.drawable.m009,R.drawable.m010,
		R.drawable.m011,R.drawable.m012,R.drawable.m013,R.drawable.m014,R.drawable.m015,R.drawable.m016,R.drawable.m017,R.drawable.m018,R.drawable.m019,R.drawable.m020,
		R.drawable.m021,R.drawable.m022,R.drawable.m023,R.drawable.m024,R.drawable.m025,R.drawable.m026,R.drawable.m027,R.drawable.m028,R.drawable.m029,R.drawable.m030,
		R.drawable.m031,R.drawable.m032,R.drawable.m033,R.drawable.m034,R.drawable.m035,R.drawable.m036,R.drawable.m037,R.drawable.m038,R.drawable.m039,R.drawable.m040,
		R.drawable.m041,R.drawable.m042,R.drawable.m043,R.drawable.m044,R.drawable.m045,R.drawable.m046,R.drawable.m047,R.drawable.m048,R.drawable.m049
	};
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.hr);
		AppConfig.recordFeatureUse("人事记录", this.getApplicationContext());
		loadingDialog = DialogUtil.createProgressDialog(HRActivity.this, "获取数据",
				"正在获取数据,请稍后...");
		// dateFormat follows the device's default locale while localeDateFormat pins Locale.CHINA;
		// both use the same day pattern.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		localeDateFormat = 
			new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
		
		AppConfig.applyBackgrounds((RelativeLayout)this.findViewById(R.id.mainRoot), null, this.getApplicationContext());
		Button filterBtn = (Button) this.findViewById(R.id.filter);
		filterBtn.setText("返回");
		filterBtn.setVisibility(View.VISIBLE);
		filterBtn.setOnClickListener(new HRPanelCloseClick(this));
		((TextView)this.findViewById(R.id.header_title)).setText("人事记录");
		
		this.selectedText = (TextView) this.findViewById(R.id.hr_sp);
		this.unbindButton = (Button) this.findViewById(R.id.hr_unbtn);
		
		this.tipText = (TextView) this.findViewById(R.id.hr_tip);
		this.recordList = (ListView) this.findViewById(R.id.hr_list);
		
		this.glPanel = (RelativeLayout) this.findViewById(R.id.hr_glay);
		this.glTipText = (TextView) this.findViewById(R.id.hr_gl_tip);
		this.glList = (ListView) this.findViewById(R.id.hr_gl_list);
		
		Button headerbtn = (Button)this.findViewById(R.id.header_btn);
		headerbtn.setText("演示");
		headerbtn.setVisibility(View.VISIBLE);

		headerbtn.setOnClickListener(new HRActionClick(this));
		demoView = (RelativeLayout) this.findViewById(R.id.demoview);
		demoView.setOnClickListener(new HREmptyClick(this));
		demoDialog = (RelativeLayout) this.findViewById(R.id.demodig);
		popLayout = (RelativeLayout) this.findViewById(R.id.pop_l);
		demoTitle = (TextView) this.findViewById(R.id.demodia_title);
		demoContent = (FrameLayout)this.findViewById(R.id.demodia_lay);
		
		// The preferences file name is "infos_" followed by the current AppConfig user id, so the
		// saved value depends on which user is logged in.
		SharedPreferences pre = getApplicationContext().getSharedPreferences(
				"infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		String achi = pre.getString("achi", "");

		// The stored value is split on %%, its fourth part is split on commas, and the first item
		// becomes the selection: "a%%b%%c%%X,Y" gives achiFields {X, Y} and selectedName X. With
		// fewer than four parts the split throws, and the catch clears the selection instead.
		if(achi.length()>1){
			try {
				this.achiFields = achi.split("%%")[3].split(",");
				selectedName = achiFields[0];
				this.selectedText.setText(achiFields[0]);
			} catch (Exception ex) {
				this.selectedName = null;
				this.selectedText.setText("");
			}
		}
		
		this.selectedText.setOnClickListener(new HRTeamDialogClick(this));
		
		this.recordList.setOnItemClickListener(new HRDepartItemClick(this));
		this.glList.setOnItemClickListener(new HRListItemClickHide(this));
		this.glPanel.setOnClickListener(new HRPanelHideClick(this));
		this.unbindButton.setOnClickListener(new HRRefreshClick(this));

		// Registered here and unregistered in onDestroy; the activity is also listed under the key
		// "hr", which onDestroy removes again.
		this.messageReceiver = new HRMsgErrorReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(messageReceiver, filter);
		ReceiveMessage.openActivities.put("hr", this);
		this.onAttachedToWindow();
	}

	HRMsgErrorReceiver messageReceiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("hr");
		try {
			// unregisterReceiver throws if the receiver is not registered, so the call is wrapped
			// and any failure is ignored.
			this.unregisterReceiver(messageReceiver);
		} catch (Exception ex) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back finishes the activity and reports the key as handled. Home starts the launcher and
		// calls ReceiveMessage.exitAllActivities but still returns false, so the event goes on to
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			consumed = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			this.startActivity(intent);
			ReceiveMessage.exitAllActivities(this);

		}
		return consumed;
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		// visible stays true between onStart and onStop; showRemoteLoginDialog reads it.
		this.visible = true;

		try {
			LoginStore store = new LoginStore(this.getApplicationContext());
			store.open();
			Cursor cursor = store.queryAll();
			this.startManagingCursor(cursor);
			// Only the last row of the login store is used, and column 7 is not read. An exception
			// at any step skips the rest of the block, loadAccount included.
			if (cursor.moveToLast()) {
				AppConfig.setSysAddress(cursor.getString(0));
				AppConfig.setUserRole(cn.valvara.gartador.util.CodeCipher
						.encodeOrNull(cursor.getString(1)));
				AppConfig.setUserId(cursor.getString(1));
				AppConfig.setPhoneNumber((cn.valvara.gartador.util.CodeCipher
						.encodeOrNull(cursor.getString(2))));
				AppConfig.setProvince(cursor.getString(2));
				AppConfig.setBgPath(cursor.getString(3));
				AppConfig.setCity(cursor.getString(4));
				AppConfig.setIdenCode(cursor.getString(5));
				AppConfig.setIdenArray(cursor.getString(6));

				AppConfig.setNickname(cursor.getString(8));
				AppConfig.setEmail(cursor.getString(9));
				AppConfig.setHeadText(cursor.getString(10));
			}
			AppConfig.loadAccount(this);
			this.stopManagingCursor(cursor);
			cursor.close();
			store.close();
		} catch (Exception ex) {
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		this.visible = false;
	}

	RelativeLayout demoDialog, demoView;
	DemoHandGuide demoController;
	RelativeLayout popLayout;
	ProgressDialog loadingDialog;


	TextView demoTitle;
	FrameLayout demoContent;

	
	SimpleDateFormat dateFormat, localeDateFormat;

	ListView recordList;
	ListView glList;
	HRGroupAdapter detailAdapter;
	HRListAdapter adapter;
	
	RelativeLayout glPanel;
	TextView glTipText;
	
	TextView selectedText;
	private Button unbindButton;
	TextView tipText;
	AlertDialog.Builder dialogBuilder;
	AlertDialog dialog;
	View teamView;
	int[] teamIcons = new int[]{
			R.drawable.depart1,
			R.drawable.depart2,
			R.drawable.depart3,
			R.drawable.depart4,
			R.drawable.depart5,
			R.drawable.depart6,
			R.drawable.depart7,
			R.drawable.depart8,
			R.drawable.depart9,
			R.drawable.depart10,
			R.drawable.depart11,
			R.drawable.depart12,
			R.drawable.depart13,
			R.drawable.depart14,
			R.drawable.depart15,
			R.drawable.depart16,
			R.drawable.depart17,
			R.drawable.depart18,
			R.drawable.depart19,
			R.drawable.depart20
	};
	
	String selectedName;
	String[] achiFields;
	ArrayList records, glRecords;
	/**
	 * remoteLoginShown gates the timeout thread in showRemoteLoginDialog: the thread starts only
	 * while the flag is true, the flag is then cleared, and resetRemoteLoginShown sets it back.
	 */
	boolean visible = true, remoteLoginShown = true;
	final void buildTeamView() {
		this.teamView = LayoutInflater.from(this).inflate(
				R.layout.teamlist, null);
		GridView teamView = (GridView) this.teamView
				.findViewById(R.id.team_list);

		// The root is measured at 70% of each screen dimension, so 1080 by 1920 gives 756 by 1344.
		// The local GridView named teamView shadows the field, which holds the inflated root.
		int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		this.teamView.measure((int)(screenWidth * 0.7), (int)(screenHeight * 0.7));
		teamView.setAdapter(new TeamListAdapter2(this));
		teamView.setOnItemClickListener(new HRItemClickListener(this));
	}

	/**
	 * Everything after the first bar is split on $$. Java's split drops trailing empty strings, so
	 * "OK|a~~b$$c~~d$$" yields two records. Input without a bar throws
	 * ArrayIndexOutOfBoundsException. The list is replaced, not cleared, before HRListUpdater is
	 * posted.
	 */
	final void loadRecords(String data) {
		data = data.split("\\|")[1];
		String[] rd = data.split("\\$\\$");
		this.records = new ArrayList();
		for (String recod : rd) {
			records.add(recod);
		}
		this.handler.post(new HRListUpdater(this));
	}

	/**
	 * Sample staff data in the reply format: OK, a bar, then five records split by $$. Each record
	 * has eight fields separated by ~~, followed by a trailing ~~.
	 */
	static String demoStaffData() {
		return "OK|张三~~13800000001~~总经理~~管理层~~2013-8-29 23:52:21~~男~~2013-8-9 23:52:21~~本科~~$$李四~~13800000002~~技术主管~~管理层~~2011-12-1 12:12:12~~男~~1987-1-7 12:12:12~~本科~~$$王五~~13800000003~~业务总监~~管理层~~2013-8-29 23:52:21~~男~~2013-8-9 23:52:21~~本科~~$$马六~~13800000004~~业务主管~~管理层~~2013-8-29 23:52:21~~男~~2013-8-9 23:52:21~~本科~~$$许7~~13800000005~~副总经理~~管理层~~2013-8-29 23:52:21~~男~~2013-8-9 23:52:21~~本科~~$$";
	}

	// Restores the dialog's showing flag so that it can be dismissed again
	static void allowDialogClose(DialogInterface di) {
		try {
			// Looks up mShowing on the superclass of the dialog's runtime class; reflection
			// failures are only printed, so the flag may stay unchanged.
			Field declaredField = di.getClass().getSuperclass().getDeclaredField("mShowing");
			declaredField.setAccessible(true);
			declaredField.set(di, true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	static void loadGlRecords(HRActivity activity, String result, String label) {
		// The result must be longer than 3 characters, so "OK|" alone posts HRNoRecordToast. An
		// existing glRecords list is cleared and refilled rather than replaced, so references to
		// it stay valid; label is passed on to HRPersonListUpdater.
		if (result.length() > 3) {
			String[] parts = result.split("\\|")[1].split("\\$\\$");
			if (activity.glRecords != null) {
				activity.glRecords.clear();
			} else {
				activity.glRecords = new ArrayList();
			}
			for (String part : parts) {
				activity.glRecords.add(part);
			}
			activity.handler.post(new HRPersonListUpdater(activity, label));
			return;
		}
		activity.handler.post(new HRNoRecordToast(activity));
	}

	/**
	 * Makes the request on the calling thread and posts every outcome through handler. A decoded
	 * reply starting with OK and longer than 3 characters loads records; "OK" or "OK|" posts
	 * nothing; exactly "timeout" posts HRTimeoutToast2; anything else posts HRConnectFailToast1. A
	 * null response posts HRConnectFailToast2. Any exception, including a reply without a bar
	 * thrown from loadRecords, posts HRConnectFailToast3.
	 */
	static void requestRecords(HRActivity activity, String action, String param, String extra, String target) {
		try {
			String response = ServerApi.submitSalesRecord(action, param, extra, "", target, "0", "",
					activity.getApplicationContext(), AppConfig.getCompanyId(activity.getApplicationContext()));
			if (response != null) {
				String decoded = CodeCipher.decode(response);
				Log.d("HR", "人事返回:" + decoded);
				if (decoded.startsWith("OK")) {
					if (decoded.length() > 3) {
						activity.loadRecords(decoded);
					}
				} else if (decoded.equals("timeout")) {
					activity.handler.post(new HRTimeoutToast2(activity));
				} else {
					activity.handler.post(new HRConnectFailToast1(activity));
				}
			} else {
				activity.handler.post(new HRConnectFailToast2(activity));
			}
		} catch (Exception ex) {
			Log.e("error", "e", ex);
			activity.handler.post(new HRConnectFailToast3(activity));
		}
	}

	/**
	 * Six sample records in the same OK|...$$ format as server replies, each with six fields
	 * separated by ~~.
	 */
	static String demoRecordData() {
		return "OK|陈立新~~13800000001~~2013-10-17 18:28:54~~对象:张三，奖励升职一次~~奖惩记录~~1304251950$$陈立新~~13800000001~~2013-11-10 14:46:55~~对象:张三，评为优秀员工，奖励1500元~~奖惩记录~~1304251950$$陈立新~~13800000001~~2013-11-13 0:50:23~~对象:张三，李四，渎职，警告处分~~奖惩记录~~1304251950$$陈立新~~13800000001~~2013-10-21 11:42:54~~对象:张三，休婚假15天~~考勤记录~~1304251950$$陈立新~~13800000001~~2013-10-21 12:47:50~~对象:张三，补休3天~~考勤记录~~1304251950$$陈立新~~13800000001~~2013-10-25 11:28:06~~对象:张三，上海维修培训15天~~培训记录~~1304251950$$";
	}

	static void showRemoteLoginDialog(HRActivity activity) {
		// When not visible, the activity just finishes. Each call builds a new HRTimeoutThread for
		// the button listener, but the thread is started only while remoteLoginShown is true.
		if (activity.visible) {
			Thread thread = new HRTimeoutThread(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new HRExitDialogClick(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.remoteLoginShown) {
				activity.remoteLoginShown = false;
				thread.start();
			}
			dialog.show();
			// Clearing the showing flag keeps the dialog open when its button is pressed
			try {
				// Writes the opposite value to the one allowDialogClose writes, so
				// allowDialogClose undoes this step.
				Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				declaredField.setAccessible(true);
				declaredField.set(dialog, false);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	static void startDemo(HRActivity activity) {
		// Clears the selection and current records and notifies the adapter, so the demo begins
		// from an empty list with only the tip text shown.
		activity.selectedText.setText("");
		if (activity.records != null) {
			activity.records.clear();
		}
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		activity.glPanel.setVisibility(View.GONE);
		activity.recordList.setVisibility(View.GONE);
		activity.tipText.setVisibility(View.VISIBLE);
		// The guide is built and shown over demoView on the first call only; later calls restart
		// it. HRGuideStepOne runs 2000 ms after this call.
		if (activity.demoController == null) {
			activity.demoController = new DemoHandGuide();
			activity.demoController.show(activity.demoView, activity);
		} else {
			activity.demoController.startDemo();
		}
		activity.demoView.setVisibility(View.VISIBLE);
		activity.handler.postDelayed(new HRGuideStepOne(activity), 2000L);
	}

	static void resetRemoteLoginShown(HRActivity activity) {
		activity.remoteLoginShown = true;
	}

	static void showTeamDialog(HRActivity activity) {
		// popLayout takes the full screen width and half its height, so a 1920-pixel screen height
		// gives 960.
		int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams layoutParams = activity.popLayout.getLayoutParams();
		layoutParams.height = (int) (screenHeight * 0.5);
		layoutParams.width = screenWidth;
		activity.popLayout.setLayoutParams(layoutParams);
		activity.demoTitle.setText("选择团队");
		// Each call inflates a new team view and adds it to demoContent, so the frame gains one
		// child per call.
		activity.buildTeamView();
		activity.demoContent.addView(activity.teamView);
		activity.demoDialog.setVisibility(View.VISIBLE);
	}
}
