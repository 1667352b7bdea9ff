package cn.gartador.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.service.ReceiveMessage;

import java.util.ArrayList;

/**
 * 建立团队 (a team from phone contacts): type a team name, the server checks it (checkname);
 * then pick members from the phone's contacts and create the team with them (add).
 */
public class AddAllTeamActivity extends Activity {
	Handler handler = new Handler();
	EditText inputEdit;
	TextView statusText, comeText;
	ImageView connectIcon;
	ProgressDialog verifyDialog, applyDialog, progressDialog;
	ArrayList<String> contactNames = new ArrayList<String>();
	ArrayList<String> phoneNumbers = new ArrayList<String>();
	ArrayList<String> extraList = new ArrayList<String>();
	ArrayList<ChatMessage> cacheList = new ArrayList<ChatMessage>();
	PopupWindow popupWindow;
	BaseAdapter popAdapter;
	BaseAdapter popupContent;
	NewMessageReceiver receiver;
	boolean firstRun = true;
	boolean popupOpen = false;
	boolean uploadFinished = true;
	boolean resumed = false;
	boolean stopped = true;
	boolean foreground = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addallteam);
		((TextView) findViewById(R.id.header_title)).setText("建立团队");
		Button back = (Button) findViewById(R.id.filter);
		back.setText("返回");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new CloseActivityClickListener(this));
		comeText = (TextView) findViewById(R.id.title_come);
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		findViewById(R.id.title_cimg).setOnClickListener(new TeamMenuClickListener(this));
		findViewById(R.id.main_titleclay).setOnClickListener(new TeamMenuClickListenerAlt(this));
		inputEdit = (EditText) findViewById(R.id.aat_input);
		statusText = (TextView) findViewById(R.id.aat_status);
		findViewById(R.id.aat_add).setOnClickListener(new AddTeamClickListener2(this));
		verifyDialog = DialogUtil.createProgressDialog(this, "检测中", "检测中...");
		applyDialog = DialogUtil.createProgressDialog(this, "添加中", "添加中...");
		progressDialog = applyDialog;
		receiver = new NewMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(receiver, filter);
		ReceiveMessage.openActivities.put("aat", this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("aat");
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		foreground = true;
		cacheList = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new RefreshMemberCountRunnable(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		foreground = false;
	}

	// 团队名只能是字母、数字和汉字
	static boolean isValidName(String name) {
		return name.matches("[0-9A-Za-z\u4e00-\u9fa5]+");
	}

	// 读取手机通讯录作为可选成员
	static void syncTeamList(AddAllTeamActivity activity, Context context) {
		Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> phones = new ArrayList<String>();
		while (cursor.moveToNext()) {
			String phone = cursor.getString(1).replaceAll("[^0-9]", "");
			if (phone.length() > 0 && !phones.contains(phone)) {
				phones.add(phone);
				names.add(cursor.getString(0));
			}
		}
		cursor.close();
		activity.contactNames = names;
		activity.phoneNumbers = phones;
		activity.extraList.clear();
	}

	static void showLoadError(AddAllTeamActivity activity) {
		activity.handler.post(new ShowPhoneCardErrorToast(activity));
	}

	// 成员选择框：点一行勾选或取消，确定后回到表单
	static void showMemberPicker(final AddAllTeamActivity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.aat_pick, null);
		ListView list = (ListView) view.findViewById(R.id.aat_list);
		activity.popAdapter = new MemberListAdapter3(activity);
		list.setAdapter(activity.popAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				String key = String.valueOf(position);
				if (activity.extraList.contains(key)) {
					activity.extraList.remove(key);
				} else {
					activity.extraList.add(key);
				}
				activity.popAdapter.notifyDataSetChanged();
			}
		});
		Button ok = (Button) view.findViewById(R.id.aat_ok);
		ok.setOnClickListener(new ConfirmSelectionClickListener(activity));
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		activity.popupWindow = new PopupWindow(view, width, (int) (height * 0.7));
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOnDismissListener(new SelectionDismissListener(activity));
		activity.popupOpen = true;
		activity.popupWindow.showAtLocation(activity.inputEdit, Gravity.CENTER, 0, 0);
		activity.firstRun = false;
	}

	final void resetPopupState() {
		popupOpen = false;
	}

	final void notifyPopAdapter() {
		popAdapter.notifyDataSetChanged();
	}

	final void updateMemberCount() {
		popupWindow = null;
		statusText.setText("已选择" + extraList.size() + "位成员");
	}

	// 显示或关闭未读信息弹出列表
	final void handleMenuClick(View anchor) {
		if (popupWindow == null) {
			cacheList = ReceiveMessage.loadMembersList("0", "0", "0", this);
			handler.post(new RefreshMemberCountRunnableAlt(this));
			popupContent = new ConversationAdapter(this, this);
			popupWindow = FileScreens.showUnreadPopup(this, anchor, popupContent, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			}, new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					clearPopupAdapter(AddAllTeamActivity.this);
					refreshSelection(AddAllTeamActivity.this);
				}
			});
		} else {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	static void clearPopupAdapter(AddAllTeamActivity activity) {
		activity.popupContent = null;
	}

	static void refreshSelection(AddAllTeamActivity activity) {
		activity.popupWindow = null;
	}

	static String resolveTeamService(String team) {
		return FileScreens.teamService(team);
	}

	// 团队已建立，表单回到检测团队名一步
	static void markTeamAdded(AddAllTeamActivity activity) {
		activity.firstRun = true;
		activity.extraList.clear();
	}

	final void clearLoginState() {
		stopped = true;
	}

	static void dismissDialog(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	// 异地登陆提示
	final void handleConnectError() {
		if (foreground) {
			Thread thread = new AddTeamTimeoutThread(this);
			boolean start = stopped;
			stopped = false;
			FileScreens.showLoginElsewhere(this, thread, new StopWaitDialogListener(this, thread), start, false);
		} else {
			finish();
		}
	}
}
