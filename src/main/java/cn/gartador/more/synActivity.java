package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.util.ArrayList;

/**
 * 电话本备份 (phone book backup): load the phone's contacts, add or edit entries by hand, upload
 * them to the server (savephone) and download them back (getphone).
 */
public class synActivity extends Activity {
	Handler handler = new Handler();
	ArrayList<String> contactNames = new ArrayList<String>();
	ArrayList<String> contactPhones = new ArrayList<String>();
	ArrayList<String> selectedItems;
	ArrayList cachedMessages = new ArrayList();
	EditText nameView, phoneView, editNameView, editPhoneView;
	TextView comeView;
	ImageView connectIcon;
	ListView contactList;
	BaseAdapter listAdapter;
	BaseAdapter popupAdapter;
	BaseAdapter resultAdapter;
	ListView popList;
	PopupWindow popupWindow;
	PopupWindow loadingPopup;
	Button cancelButton, dialButton, closeButton, deleteButton;
	ProgressDialog uploadProgress, fetchProgress;
	AlertDialog.Builder dialogBuilder;
	HasMsgUpdatedReceiver receiver;
	boolean popupEnabled = true;
	boolean loadEnabled = true;
	boolean keepAlive = false;
	boolean reloginPending = true;
	boolean foreground = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syn);
		AppConfig.recordFeatureUse("电话本备份", getApplicationContext());
		uploadProgress = DialogUtil.createProgressDialog(this, "上传中", "上传中...");
		fetchProgress = DialogUtil.createProgressDialog(this, "获取中", "获取中...");

		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.main_titleclay);
		Button titleButton = (Button) findViewById(R.id.title_cimg);
		comeView = (TextView) findViewById(R.id.title_come);
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		titleButton.setOnClickListener(new ForwardClickListener(this));
		titleLayout.setOnClickListener(new SyncClickListener(this));
		((TextView) findViewById(R.id.header_title)).setText("电话本备份");
		Button back = (Button) findViewById(R.id.filter);
		back.setText("返回");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new FinishOnClickListener(this));

		nameView = (EditText) findViewById(R.id.syn_name);
		phoneView = (EditText) findViewById(R.id.syn_phone);
		contactList = (ListView) findViewById(R.id.syn_list);
		listAdapter = new SyncAdapter(this);
		contactList.setAdapter(listAdapter);
		contactList.setOnItemClickListener(new EditItemClickListener(this));
		contactList.setOnItemLongClickListener(new ItemLongClickPopupListener(this));
		findViewById(R.id.syn_add).setOnClickListener(new AddEntryClickListener(this));
		findViewById(R.id.syn_load).setOnClickListener(new LoadPhoneContactsClickListener(this));
		findViewById(R.id.syn_upload).setOnClickListener(new UploadClickListener(this));
		findViewById(R.id.syn_down).setOnClickListener(new ActionClickListener(this));

		receiver = new HasMsgUpdatedReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(receiver, filter);
		ReceiveMessage.openActivities.put("syn", this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("syn");
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		FileScreens.homeExits(this, keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		foreground = true;
		FileScreens.showConnectState(connectIcon);
		cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new UpdateCountLabelTask(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		foreground = false;
	}

	// 下载服务器上的电话本
	final void startSync() {
		fetchProgress.show();
		new SyncThread(this).start();
	}

	// 读取手机通讯录，已在列表中的号码不重复加入
	static void loadPhoneContacts(synActivity owner, Context context) {
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				String number = cursor.getString(1);
				if (name == null || number == null) {
					continue;
				}
				number = number.replaceAll("[^0-9]", "");
				if (number.length() > 0 && !owner.contactPhones.contains(number)) {
					owner.contactNames.add(stripSpecialChars(name));
					owner.contactPhones.add(number);
				}
			}
		} finally {
			cursor.close();
		}
		Log.d("syn", "手机电话本:" + owner.contactPhones.size());
	}

	// 去掉会破坏上传格式（~~ 与 $$ 分隔）的字符
	static String stripSpecialChars(String text) {
		return text.replaceAll("[~$|#\\s]", "");
	}

	static boolean isDigitsOnly(String text) {
		return text.matches("[0-9]+");
	}

	// 修改一条记录
	static void showContactActions(synActivity owner, int position, String phone, String name) {
		LinearLayout layout = new LinearLayout(owner);
		layout.setOrientation(LinearLayout.VERTICAL);
		owner.editNameView = new EditText(owner);
		owner.editNameView.setText(name);
		owner.editPhoneView = new EditText(owner);
		owner.editPhoneView.setText(phone);
		layout.addView(owner.editNameView);
		layout.addView(owner.editPhoneView);
		new AlertDialog.Builder(owner).setTitle("修改记录").setView(layout)
				.setPositiveButton("确定", new EditEntryConfirmListener(owner, position))
				.setNegativeButton("取消", null).show();
	}

	static void handleButtonClick(synActivity owner, View anchor) {
		onButtonClick(owner, anchor);
	}

	// 显示或关闭未读信息弹出列表
	static void onButtonClick(synActivity owner, View anchor) {
		if (owner.popupEnabled) {
			try {
				owner.cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", owner);
				owner.handler.post(new UpdateCountLabelTaskSecond(owner));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.pop, null);
			if (owner.popupWindow == null) {
				owner.popupEnabled = false;
				owner.popupAdapter = new ContactListAdapter(owner, owner);
				owner.popList = FileScreens.initPopList(popView, new ClosePopupClickListener(owner), owner.popupAdapter);
			}
			owner.popupWindow = FileScreens.showPopup(owner, popView, anchor, new PopupDismissListener4(owner));
		} else {
			if (owner.popupWindow != null) {
				owner.popupWindow.dismiss();
				owner.popupWindow = null;
			}
		}
	}

	static void resetPopupState(synActivity owner) {
		owner.popupEnabled = true;
	}

	static void clearPopupAdapter(synActivity owner) {
		owner.popupAdapter = null;
	}

	static void refreshSelection(synActivity owner) {
		owner.popupWindow = null;
	}

	static void dismissPopupWindow(synActivity owner) {
		owner.resultAdapter = null;
	}

	static void dismissWaitDialog(synActivity owner) {
		owner.reloginPending = true;
	}

	static String resolveTeamService(String team) {
		return FileScreens.teamService(team);
	}

	static void dismissDialog(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	// 异地登陆提示，界面不在前台时直接结束
	static void showConnectionError(synActivity owner) {
		if (owner.foreground) {
			Thread thread = new ResponseTimeoutThread(owner);
			boolean start = owner.reloginPending;
			owner.reloginPending = false;
			owner.dialogBuilder = FileScreens.showLoginElsewhere(owner, thread,
					new CancelWaitDialogListener(owner, thread), start);
		} else {
			owner.finish();
		}
	}
}
