/*
 * Shows the signed-in user's workflow summary as a tree list, built from the per-user "WF_"
 * SharedPreferences strings by getWorkflowItems, which onCreate and onRestart pass to the
 * TreeListView. While alive it binds to the ReceiveMessage service, listens for a message-update
 * broadcast and is listed in ReceiveMessage.openActivities under "WF". The static helpers take the
 * activity as an argument and read or reset its fields: popupClosed and popupWindow for the member
 * popup, threadPending for the remote-login timeout thread, and visible, which onStart and onStop
 * keep current. getWorkflowItems keeps the last strings it read, so it rebuilds the list only when
 * the stored data has changed.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.model.TreeListView;
import cn.valvara.gartador.model.SettingsItem;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;
import cn.gartador.chat.StoragePaths;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的工作流Activity 这里将显示相关的信息.
 */
public class WFActivity extends Activity {

	TreeListView listView;
	TextView welcomeText, timeText, nowText, titleCome;
	ImageView connectIcon;
	/**
	 * Member list from ReceiveMessage.loadMembersList, reloaded in onStart and on every popup
	 * open.
	 */
	ArrayList cachedItems;
	PopupWindow popupWindow;
	BaseAdapter popAdapter;
	Button popCancelButton;
	ListView popList;
	AlertDialog.Builder dialogBuilder;
	Messenger messenger;
	Handler handler = new Handler();
	/**
	 * threadPending lets showRemoteLoginDialog start its thread once, until resetThreadPending
	 * sets it again. visible is true between onStart and onStop. popupClosed selects whether
	 * togglePopup opens or closes the popup.
	 */
	boolean threadPending = true, active = false, visible = true,
			needsRefresh = true, popupClosed = true;
	private Intent serviceIntent;
	StatusReceiver receiver;
	private ServiceConnection serviceConnection = new MessengerServiceConnection2(
			this);
	/**
	 * Values of "list", "demo" and "order" from the previous getWorkflowItems call. They stay null
	 * until the first call, so that call always builds a list.
	 */
	private String lastSpString, lastDemoString, lastOrderString;

	/**
	 * 在 key 列表中查找 key，返回对应位置的值，找不到时返回 "s3".
	 */
	static String lookupMappedValue(String key) {
		// Keys and values are parallel '#'-separated lists. With keys "a#b#c" and key "b", the
		// index is 1, and element 1 of getIdenArray(2) split on '#' is returned.
		String[] keys = AppConfig.getCity().split("#");
		String value;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(key)) {
				value = AppConfig.getIdenArray(2).split("#")[i];
				return value;
			}
		}
		value = "s3";
		return value;
	}

	/**
	 * 恢复对话框的 mShowing 标志，使其可以被关闭.
	 */
	static void enableDialogDismiss(DialogInterface dialog) {
		// Sets the field named mShowing, declared in the dialog's superclass, back to true. This
		// undoes the false that showRemoteLoginDialog writes after showing. Reflection failures
		// are only printed.
		try {
			Field declaredField = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			declaredField.setAccessible(true);
			declaredField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void sendRefreshRequest(WFActivity activity) {
		// Nothing is sent unless ReceiveMessage.messengerEnabled is set, and a failed send is only printed.
		if (ReceiveMessage.messengerEnabled) {
			try {
				// The message carries what code 30, and both arguments are 0.
				Message message = Message.obtain(null, 30, 0, 0);
				activity.messenger.send(message);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示或关闭在线人员弹出窗口.
	 */
	static void togglePopup(WFActivity activity, View anchor) {
		// The open path runs only while popupClosed is true. popupClosed becomes false only when
		// no window existed, and markPopupClosed sets it back to true.
		if (activity.popupClosed) {
			Log.d("TAG", "1");
			try {
				activity.cachedItems = ReceiveMessage.loadMembersList("0", "0",
						"0", activity);
				// The badge update is posted only after the cache loads. If loading throws, the
				// popup still opens with the previous cachedItems.
				activity.handler.post(new CountBadgeUpdater2(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			// A new view is inflated on every open. The list, cancel button and multi-choice
			// adapter are wired only when no popup window is held.
			View popView = ((LayoutInflater) activity
					.getSystemService("layout_inflater")).inflate(
					R.layout.pop, null);
			if (activity.popupWindow == null) {
				activity.popupClosed = false;
				activity.popList = (ListView) popView
						.findViewById(R.id.pop_list);
				activity.popCancelButton = (Button) popView
						.findViewById(R.id.pop_cancel);
				activity.popCancelButton
						.setOnClickListener(new PopupDismissClickListener2(
								activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter = new MessageListAdapter4(activity, activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			// The popup spans the full display width and 70% of its height. For example, a height
			// of 1280 gives 896.
			int width = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			int height = activity.getWindowManager().getDefaultDisplay()
					.getHeight();
			activity.popupWindow = new PopupWindow(popView, width,
					(int) (height * 0.7));
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			// The dismiss listener is attached before the popup is shown, so a dismissal that does
			// not come from this method also reaches PopupDismissListener9.
			activity.popupWindow
					.setOnDismissListener(new PopupDismissListener9(activity));
			activity.popupWindow.update();
			// Gravity.BOTTOM | CENTER_HORIZONTAL.
			activity.popupWindow.showAtLocation(anchor,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			Log.d("TAG", "2");
			// The window is cleared after dismissing, so the next open creates a new one.
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
				activity.popupWindow = null;
			}
		}
	}

	/**
	 * Reads the keys "name", "list", "demo" and "order" from the file "WF_" plus the user id. It
	 * returns null when all three data strings equal those of the previous call. Otherwise it
	 * returns header items followed by their child entries.
	 */
	public final List getWorkflowItems() {
		SharedPreferences prefs = this.getApplicationContext()
				.getSharedPreferences("WF_" + AppConfig.getUserId(),
						Context.MODE_PRIVATE);
		List arlist = new ArrayList<SettingsItem>();

		// The default is the same not-in-directory text, so a missing name also adds the setup
		// header and its steps.
		String summary = prefs.getString("name", "您不在公司通信录中");

		String sp2string = prefs.getString("list", "");
		String demo2string = prefs.getString("demo", "");
		String order2string = prefs.getString("order", "");
		// Five fixed setup steps, listed under header "0" only for users outside the company
		// directory.
		String order[] = { "向星辰软件公司申请管理账号", "登陆移动办公管理后台页面",
				"按操作指示建立公司通讯录", "按操作指示简历工作流模板", "重新登录即可开始移动办公" };

		if (lastSpString != null && lastDemoString != null
				&& lastOrderString != null) {
			Log.d("WF", demo2string + "=?" + lastDemoString);
			Log.d("WF", sp2string + "=?" + lastSpString);
			Log.d("WF", order2string + "=?" + lastOrderString);

			// The "demo", "list" and "order" strings are compared with the previous call. Callers
			// must accept null as "nothing changed".
			if (demo2string.equals(lastDemoString)
					&& sp2string.equals(lastSpString)
					&& order2string.equals(lastOrderString)) {
				return null;
			}

			// Both branches store the snapshot, so each later call compares against the most
			// recent data.
			lastSpString = sp2string;
			lastDemoString = demo2string;
			lastOrderString = order2string;
		} else {
			lastSpString = sp2string;
			lastDemoString = demo2string;
			lastOrderString = order2string;
		}
		// Demo entries are separated by "$$".
		String demo[] = demo2string.split("\\$\\$");
		Log.d("WF", "sp2长:" + sp2string);

		// The "list" value holds four '|'-separated sections: waiting, started,
		// finished or returned, reviewed. Missing sections are read as empty.
		String sp[] = (sp2string + "||||").split("\\|", -1);
		Log.d("WF", "sp2长:" + sp.length);
		// Entries are separated by "%%". An empty section still splits into one empty element, so
		// each header checks the section's length before using the array's length. For example,
		// "a%%b||c" gives two waiting entries, no started ones, one finished and no reviewed ones.
		String begin[] = sp[0].split("%%");
		String com[] = sp[1].split("%%");
		String cancel[] = sp[2].split("%%");
		String over[] = sp[3].split("%%");

		String order3[] = order2string.split("%%");
		// Running id for child entries. It starts at 7 so that it follows the header ids 0 to 6,
		// and it grows by one for each entry added.
		int cc = 7;

		if (summary.equals("您不在公司通信录中")) {
			// Header titles have the form "text###count". The header's first argument is "-1", and
			// setCount stores a second drawable.
			SettingsItem item = new SettingsItem("-1", "0", "移动办公初始化的步骤###"
					+ order.length, "dfs", R.drawable.wf_icon0);
			item.setCount(R.drawable.wf_icon0b);
			arlist.add(item);

		}

		// set title begin
		SettingsItem item = null;
		if (demo2string.length() > 0) {
			item = new SettingsItem("-1", "1", "我要发起新的工作流程###"
					+ demo.length, "dfs", R.drawable.wf_icon1);
		} else {
			item = new SettingsItem("-1", "1", "我要发起新的工作流程###0", "dfs",
					R.drawable.wf_icon1);
		}
		item.setCount(R.drawable.wf_icon1b);
		arlist.add(item);

		// The waiting and started sections count as present when they are not empty. The reviewed,
		// finished and notice sections need more than one character.
		if (sp[0].length() > 0) {
			item = new SettingsItem("-1", "2", "正在等待您办理的流程###"
					+ begin.length, "", R.drawable.wf_icon2);
		} else {
			item = new SettingsItem("-1", "2", "正在等待您办理的流程###0", "",
					R.drawable.wf_icon2);
		}
		item.setCount(R.drawable.wf_icon2b);
		arlist.add(item);

		if (sp[1].length() > 0) {
			item = new SettingsItem("-1", "3", "您发起正在办理的流程###" + com.length,
					"", R.drawable.wf_icon3);
		} else {
			item = new SettingsItem("-1", "3", "您发起正在办理的流程###0", "",
					R.drawable.wf_icon3);
		}
		item.setCount(R.drawable.wf_icon3b);
		arlist.add(item);

		// The reviewed header ("6", from sp[3]) is added before the finished header ("4", from
		// sp[2]).
		if (sp[3].length() > 1) {
			item = new SettingsItem("-1", "6", "您已审核过的工作流程###" + over.length,
					"", R.drawable.wf_icon4);
		} else {
			item = new SettingsItem("-1", "6", "您已审核过的工作流程###0", "",
					R.drawable.wf_icon4);
		}
		item.setCount(R.drawable.wf_icon4b);
		arlist.add(item);

		if (sp[2].length() > 1) {
			item = new SettingsItem("-1", "4", "办理完毕或退回的流程###"
					+ cancel.length, "", R.drawable.wf_icon5);
		} else {
			item = new SettingsItem("-1", "4", "办理完毕或退回的流程###0", "",
					R.drawable.wf_icon5);
		}
		item.setCount(R.drawable.wf_icon5b);
		arlist.add(item);

		if (order2string.length() > 1) {
			item = new SettingsItem("-1", "5", "全体人员重要事项通知###"
					+ order3.length, "", R.drawable.wf_icon6);
		} else {
			item = new SettingsItem("-1", "5", "全体人员重要事项通知###0", "",
					R.drawable.wf_icon6);
		}
		item.setCount(R.drawable.wf_icon6b);
		arlist.add(item);

		if (summary.equals("您不在公司通信录中")) {
			for (int i = 0; i < order.length; i++) {
				try {
					// Each setup step becomes a child of header "0" with detail "none###".
					arlist.add(new SettingsItem("0", "" + cc, order[i],
							"none###", -1));
					cc++;
				} catch (Exception e) {
					Log.e("WF_Http", "err", e);
				}
			}
		}

		if (demo2string.length() > 0) {
			for (int i = 0; i < demo.length; i++) {
				try {
					// The part before the first "^^" becomes the title, numbered from 1. The
					// detail keeps "send###" plus the whole entry.
					String parts[] = demo[i].split("\\^\\^");
					arlist.add(new SettingsItem("1", "" + cc, (i + 1) + "-"
							+ parts[0], "send###" + demo[i], -1));
					cc++;
				} catch (Exception e) {
					Log.e("WF_Http", "err", e);
				}
			}
		}

		// Each section catches each entry separately and skips only that entry.
		if (sp[0].length() > 0) {
			for (int i = 0; i < begin.length; i++) {
				try {
					// Entry fields are split on "^^". parts[0] is passed as the constructor's
					// fourth argument, parts[1] and parts[2] go to populateItem, and parts[3]
					// selects the title. An entry with fewer than three parts throws in
					// populateItem and is skipped.
					String parts[] = begin[i].split("\\^\\^");
					SettingsItem item2 = new SettingsItem("2", "" + cc, (i + 1)
							+ "-" + parts[1], parts[0], -1);

					populateItem(item2, parts);
					try {
						// If parts[3] names a file in the head-picture directory, the title is
						// that name. If it parses as an int, the title is the normalized number,
						// so "007" becomes "7". Otherwise the name is queued in
						// ReceiveMessage.upgradeMessages and no title is set here. A missing
						// parts[3] sets the title to "1".
						File file = new File(StoragePaths.getHeadPicDir() + "/"
								+ parts[3]);
						if (file.exists() && file.isFile()) {
							item2.setTitle(parts[3]);
						} else {
							int test;
							try {
								test = Integer.parseInt(parts[3]);
								item2.setTitle(test + "");
							} catch (Exception e) {
								ReceiveMessage.upgradeMessages.add(parts[3]);
							}
						}
					} catch (Exception e) {
						item2.setTitle("1");
					}
					arlist.add(item2);

					cc++;
				} catch (Exception e) {
					Log.e("WF_Http", "err", e);
				}
			}
		}

		if (sp[1].length() > 0) {
			for (int i = 0; i < com.length; i++) {
				try {
					// Started entries use the same layout under parent "3".
					String parts[] = com[i].split("\\^\\^");
					SettingsItem item2 = new SettingsItem("3", "" + cc, (i + 1)
							+ "-" + parts[1], parts[0], -1);
					populateItem(item2, parts);
					try {
						File file = new File(StoragePaths.getHeadPicDir() + "/"
								+ parts[3]);
						if (file.exists() && file.isFile()) {
							item2.setTitle(parts[3]);
						} else {
							int test;
							try {
								test = Integer.parseInt(parts[3]);
								item2.setTitle(test + "");
							} catch (Exception e) {
								ReceiveMessage.upgradeMessages.add(parts[3]);
							}
						}

					} catch (Exception e) {
						item2.setTitle("1");
					}
					arlist.add(item2);

					cc++;
				} catch (Exception e) {
					Log.e("WF_Http", "err", e);
				}
			}
		}

		if (sp[3].length() > 1) {
			for (int i = 0; i < over.length; i++) {
				try {
					// Reviewed entries under parent "6". Parsing and titles match the waiting
					// section.
					String parts[] = over[i].split("\\^\\^");
					SettingsItem item2 = new SettingsItem("6", "" + cc, (i + 1)
							+ "-" + parts[1], parts[0], -1);
					populateItem(item2, parts);
					try {
						File file = new File(StoragePaths.getHeadPicDir() + "/"
								+ parts[3]);
						if (file.exists() && file.isFile()) {
							item2.setTitle(parts[3]);
						} else {
							int test;
							try {
								test = Integer.parseInt(parts[3]);
								item2.setTitle(test + "");
							} catch (Exception e) {
								ReceiveMessage.upgradeMessages.add(parts[3]);
							}
						}
					} catch (Exception e) {
						item2.setTitle("1");
					}
					arlist.add(item2);

					cc++;
				} catch (Exception e) {
					Log.e("WF_Http", "err", e);
				}
			}
		}

		if (sp[2].length() > 1) {
			for (int i = 0; i < cancel.length; i++) {
				try {
					// Finished or returned entries under parent "4". Parsing and titles match the
					// waiting section.
					String parts[] = cancel[i].split("\\^\\^");
					SettingsItem item2 = new SettingsItem("4", "" + cc, (i + 1)
							+ "-" + parts[1], parts[0], -1);
					populateItem(item2, parts);
					try {
						File file = new File(StoragePaths.getHeadPicDir() + "/"
								+ parts[3]);
						if (file.exists() && file.isFile()) {
							item2.setTitle(parts[3]);
						} else {
							int test;
							try {
								test = Integer.parseInt(parts[3]);
								item2.setTitle(test + "");
							} catch (Exception e) {
								ReceiveMessage.upgradeMessages.add(parts[3]);
							}
						}
					} catch (Exception e) {
						item2.setTitle("1");
					}
					arlist.add(item2);

					cc++;
				} catch (Exception e) {
					Log.e("WF_Http", "err", e);
				}
			}
		}

		if (order2string.length() > 1) {
			for (int i = 0; i < order3.length; i++) {
				try {
					// Notices from "order" use the same "^^" layout under parent "5".
					String parts[] = order3[i].split("\\^\\^");
					SettingsItem item2 = new SettingsItem("5", "" + cc, (i + 1)
							+ "-" + parts[1], parts[0], -1);
					populateItem(item2, parts);
					try {
						File file = new File(StoragePaths.getHeadPicDir() + "/"
								+ parts[3]);
						if (file.exists() && file.isFile()) {
							item2.setTitle(parts[3]);
						} else {
							int test;
							try {
								test = Integer.parseInt(parts[3]);
								item2.setTitle(test + "");
							} catch (Exception e) {
								ReceiveMessage.upgradeMessages.add(parts[3]);
							}
						}
					} catch (Exception e) {
						item2.setTitle("1");
					}
					arlist.add(item2);

					cc++;
				} catch (Exception e) {
					Log.e("WF_Http", "err", e);
				}
			}
		}
		return arlist;
	}

	/**
	 * Splits an entry's text into a name and the remaining text. For example, "【报销】abc:xyz" gives
	 * summary "abc" and extra "【报销】xyz". The name is removed as literal text.
	 */
	private static void populateItem(SettingsItem item, String[] parts) {
		String nameString = StringSlices.substringBetween(parts[1], "】", ":");
		// String.replace removes every occurrence of the name plus ':', not only the first one.
		String wfDetail = parts[1].replace(nameString + ":", "");

		item.setDetail(parts[2]);
		item.setSummary(nameString);
		item.setExtra(wfDetail);
	}

	public static String currentDateText() {
		// Gives year, month and day, then the full weekday name in the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  EEEE");
		return sdf.format(new Date());
	}

	static void showRemoteLoginDialog(WFActivity activity) {
		// When the activity is not visible, it finishes instead of showing the dialog.
		if (activity.visible) {
			Thread thread = new TimeoutThread5(activity);
			// The thread is handed to the confirm listener whether or not this call starts it.
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定",
					new ConfirmExitListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			// The thread is started at most once until resetThreadPending sets the flag again.
			if (activity.threadPending) {
				activity.threadPending = false;
				thread.start();
			}
			dialog.show();
			// 清除 mShowing 标志，点击按钮后对话框不会自动关闭
			try {
				// Writing false after show keeps the button from closing the dialog.
				// enableDialogDismiss writes true again.
				Field declaredField = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				declaredField.setAccessible(true);
				declaredField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	static void clearPopAdapter(WFActivity activity) {
		activity.popAdapter = null;
	}

	static void clearPopupWindow(WFActivity activity) {
		activity.popupWindow = null;
	}

	static void markPopupClosed(WFActivity activity) {
		activity.popupClosed = true;
	}

	static void resetThreadPending(WFActivity activity) {
		activity.threadPending = true;
	}

	@Override
	public void onAttachedToWindow() {
		// Below Ice Cream Sandwich the window type is set to TYPE_KEYGUARD. onCreate also calls
		// this method directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wf_main);
		AppConfig.recordFeatureUse("工作流程", this.getApplicationContext());
		listView = (TreeListView) findViewById(R.id.wf_main_list);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.wf_main_upimglay);
		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.wf_main_lalay);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		WindowManager wm = this.getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();
		// Header height is (width - 20) / 2.6. For a width of 720 that is 700 / 2.6, about 269.
		params.height = (int) ((screenWidth - 20) / 2.6);
		// This cast requires the header's layout params to be MarginLayoutParams.
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
		margin.setMargins(0, 0, 0, 0);
		layout.setLayoutParams(params);
		// Both layouts share the same params object, so they get the same height and zero margins.
		layout1.setLayoutParams(params);
		Log.d("aat", "高:" + params.height);
		// Integer arithmetic: for a width of 720 the left padding is 700 / 15 = 46, and the top
		// padding is 269 / 10 * 3 = 78.
		layout1.setPadding((screenWidth - 20) / 15, params.height / 10 * 3, 0,
				0);
		timeText = (TextView) findViewById(R.id.wf_main_time);
		welcomeText = (TextView) findViewById(R.id.wf_main_wel);
		nowText = (TextView) findViewById(R.id.wf_main_now);

		// This is the first call, so the last-seen strings are null and a full list is returned.
		listView.setData(this, getWorkflowItems());
		TextView title = (TextView) findViewById(R.id.header_title);
		if (AppConfig.getMember().getCategoryLabel() != null
				&& !AppConfig.getMember().getCategoryLabel().equals("掌上")) {
			title.setText(AppConfig.getMember().getCategoryLabel() + "移动办公");
		} else {
			title.setText("移动办公");
		}
		Button closeButton = (Button) findViewById(R.id.filter);

		// Register Close Button click event
		closeButton.setText("返回");
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new CloseClickListener2(this));

		SharedPreferences sp = this.getApplicationContext()
				.getSharedPreferences("WF_" + AppConfig.getUserId(),
						Context.MODE_PRIVATE);
		// The default here is "", unlike the default in getWorkflowItems. A missing name therefore
		// gives a greeting with an empty name.
		String summary = sp.getString("name", "");// 人员的名字
		String loginFlag = sp.getString("loginflag", "error");

		if (!summary.equals("您不在公司通信录中")) {

			Date now = new Date();
			// Uses the local hour. 0–5 gives late-night, 6–11 morning, 12–17 afternoon and 18
			// onward evening.
			int hour = now.getHours();

			if (hour >= 0 && hour < 6) {
				welcomeText.setText(summary + ":凌晨好\r\n请注意休息");
			} else if (hour >= 6 && hour < 12) {
				welcomeText.setText(summary + ":早上好");
			} else if (hour >= 12 && hour < 18) {
				welcomeText.setText(summary + ":下午好");
			} else if (hour >= 18) {
				welcomeText.setText(summary + ":晚上好");
			} else {
				welcomeText.setText(summary + ":您好");
			}

		} else {
			welcomeText.setText("您不在公司通信录中");
		}
		timeText.setText(currentDateText());
		// Only "ok" shows the live-data label. Any other value, including the default "error",
		// shows the backup label.
		if (loginFlag.equals("ok")) {
			nowText.setText("实时网络数据");
		} else {
			nowText.setText("本地备份数据");
		}

		// The bind and the receiver registration below are undone in onDestroy.
		this.serviceIntent = new Intent(this, ReceiveMessage.class);
		this.bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);

		receiver = new StatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		this.registerReceiver(receiver, filter);

		// 获取连接指示图标、标题栏布局与按钮
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		RelativeLayout morelayout = (RelativeLayout) findViewById(R.id.main_titleclay);
		Button showmorebtn = (Button) findViewById(R.id.title_cimg);
		titleCome = (TextView) findViewById(R.id.title_come);

		showmorebtn.setOnClickListener(new RefreshClickListener(this));
		morelayout.setOnClickListener(new ReloadClickListener2(this));
		// The activity stays registered under "WF" until onDestroy removes it.
		ReceiveMessage.openActivities.put("WF", this);
		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("WF");
		try {
			// Unbinding errors are ignored, and receiver errors are only logged, so cleanup
			// continues.
			this.unbindService(serviceConnection);
		} catch (Exception e) {
			// do nothing!!
		}
		try {
			this.unregisterReceiver(receiver);
		} catch (Exception e) {
			Log.e("quest", "err", e);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On HOME, all activities are closed through ReceiveMessage before the default key
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The list is rebuilt on restart. When the data has not changed, getWorkflowItems returns
		// null and that null is passed to setData as is.
		listView.setData(this, this.getWorkflowItems());
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		this.visible = true;

		if (ReceiveMessage.failCount != 0) {
			// A fail count of 1 or 2, or any negative count, shows connect_2. 3 to 9 shows
			// connect_1, and 10 or more shows connect_0.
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

		cachedItems = ReceiveMessage.loadMembersList("0", "0", "0", this);

		// The badge runnable is posted after cachedItems is reloaded.
		handler.post(new CountBadgeRunnable(this));

	}

	@Override
	protected void onStop() {
		super.onStop();
		// While the activity is stopped, showRemoteLoginDialog finishes the activity instead of
		// showing the dialog.
		this.visible = false;
	}

}
