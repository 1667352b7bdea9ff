/*
 * Shows one team's shared network drive as six category tabs, each with a file count, and lets the
 * user create and rename folders, move or delete files, open downloaded files and watch upload
 * progress. A server reply goes through parseResponse, which fills statList, currentPath and
 * folderList and posts a CsStatusUpdater on uiHandler. refreshTab turns those fields into
 * counters, tab icons and, through buildItems, the folder and file tree handed to treeList. Folder
 * edits and file moves are offered only when currentPath contains the current user id. Upload
 * state is kept in the private preferences file "csup_" plus the user id: onRestart reads it to
 * start an UploadTask, and updateUploadProgress reads it to draw the progress dialog.
 */
package cn.valvara.gartador.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.model.CSTreeListView;
import cn.valvara.gartador.model.TreeElement;
import cn.valvara.gartador.model.TreeNode;
import cn.valvara.gartador.model.UploadTask;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class CSActivity extends Activity {

	/**
	 * Set up in onCreate as a hidden "new" button that still gets a CsRefreshClickListener.
	 */
	Button headerButton;

	/* main tab */
	TextView titleText;
	private RelativeLayout listLayout;
	CSTreeListView treeList;
	private Button tabButton1;
	private Button tabButton2;

	// file management box
	private Button moveButton;
	private Button deleteButton;
	private Button cancelButton;
	RelativeLayout actionPanel;

	private RelativeLayout tab1Layout; // doc
	ImageView tab1Icon;
	private RelativeLayout tab2Layout; // pic
	ImageView tab2Icon;
	private RelativeLayout tab3Layout; // audio
	ImageView tab3Icon;
	private RelativeLayout tab4Layout; // video
	ImageView tab4Icon;
	private RelativeLayout tab5Layout; // plan
	ImageView tab5Icon;
	private RelativeLayout tab6Layout; // other
	ImageView tab6Icon;

	// upload dialog
	private AlertDialog uploadDialog;
	private ProgressBar uploadProgress;
	/**
	 * Total and sent byte counts of the current upload, parsed from the "maxsize" and "minsize"
	 * preference strings on every progress update.
	 */
	private long maxSize;
	private long minSize;
	private TextView uploadTitle;
	private TextView uploadPercent;
	private TextView statText1;
	private TextView statText2;
	private TextView statText3;
	private TextView statText4;
	private TextView statText5;
	private TextView statText6;
	// files of the current tab
	ArrayList fileEntries;
	/**
	 * Team name from the launching intent; a value longer than one character is what makes
	 * onCreate and reload fetch from the server.
	 */
	String team;
	/**
	 * Copy of the first statList parsed; later responses never overwrite it.
	 */
	private ArrayList initialStatList;
	/**
	 * Six stat strings in tab order (doc, pic, audio, video, plan, other), each a "$$"-joined list
	 * of file records; indexed by tabType and by setStatText's item number.
	 */
	ArrayList statList;
	/**
	 * Path from field 7 of the server reply; every admin check here tests whether it contains
	 * AppConfig.getUserId().
	 */
	public String currentPath;
	// folder list
	String folderList;

	/* move file */
	// picker
	RelativeLayout folderPicker;
	private TextView pickerTitle;
	// layout
	ListView folderListView;
	// adapter
	FolderListAdapter folderAdapter;
	/**
	 * Names offered in the move picker, rebuilt on each call to showMoveFolderPicker.
	 */
	ArrayList folderNames;
	// to get dirid with folder name
	HashMap folderIndexMap;

	// rename folder
	EditText folderNameInput;

	// loading dialog
	ProgressDialog loadingDialog; // loading data

	// delete file
	ProgressDialog deleteDialog;

	// moving file
	ProgressDialog processingDialog;

	// selectedItem
	TreeNode selectedItem;

	// flags
	int tabType = 0; // 0-doc,1-pic,2-audio,3-video,4-plan,5-other
	boolean initialized = true;
	/**
	 * Created during field initialisation, so it is bound to the thread that builds the activity;
	 * parseResponse and the upload task post UI work through it.
	 */
	Handler uiHandler = new Handler();

	/**
	 * Starts true; showRemoteLoginAlert clears it when it starts the timeout thread and
	 * resetRemoteLoginFlag sets it back, so only one such thread runs per reset.
	 */
	boolean dialogShown = true;

	// service binding
	private Intent bindIntent;
	/**
	 * Messenger to the ReceiveMessage service; sendOpenChannel and onRestart send through it, and
	 * while it is null the send throws and is only logged.
	 */
	Messenger serviceMessenger;

	NotificationManager notificationManager;

	private boolean canRefresh = true;
	private boolean canOpen = true;
	private boolean canEdit = true;
	private boolean canDelete = false;
	private boolean canMove = true;
	private boolean canUpload = true;

	// get running state
	boolean isForeground = true;

	/**
	 * Registered in onCreate for the "hasMsgUpdated" broadcast and unregistered in onDestroy.
	 */
	private MsgUpdateReceiver msgReceiver;

	/**
	 * Numbers folders 0..n-1 under parent "-1", then keeps counting for files so that every id is
	 * unique. Example for tabType 0 and folderList "A,B@pic,C@doc": A has no tag and gets id 0,
	 * B@pic is skipped, C@doc gets id 1, and the files then get ids 2, 3 and so on.
	 */
	private List buildItems(ArrayList list) {
		List items = new ArrayList();

		// file ids continue after the folder ids
		int folder_counter = 0;
		// Rebuilt on every call, so folders kept for a previous tab cannot be looked up for this
		// one.
		folderIndexMap = new HashMap();
		String cs_structure = folderList;
		String[] value_arr = cs_structure.split("\\,");
		Log.d("CST", "folder:" + cs_structure);
		// An empty folderList splits into one empty string, so this guard stops a blank folder
		// from being added.
		if (cs_structure.length() > 0) {
			for (String s : value_arr) {
				// A folder belongs to this tab when it carries the tab's "@" tag or has no tag at
				// all; with an empty tag, as getTypeTag returns for an unknown tabType, indexOf is
				// 0 and every folder passes.
				if (s.indexOf(getTypeTag()) != -1 || s.indexOf("@") == -1) {
					folderIndexMap.put(s, "" + folder_counter);
					items.add(new TreeElement("-1", "" + folder_counter, s,
							"fold", R.drawable.wf_icon0));
					folder_counter++;
				}
			}
		}

		if (list.size() > 0) {
			String[] sArr;
			for (int i = 0; i < list.size(); i++) {
				String s = (String) list.get(i);
				// The -1 limit keeps trailing empty fields; each record needs at least eleven "~~"
				// fields, because field 10 names its folder.
				sArr = s.split("~~", -1);
				String idx = (String) folderIndexMap.get(sArr[10]);
				// A file whose folder name is empty or absent from the map is placed at the root
				// under parent "-1".
				if (idx != null && idx.length() > 0) {
					items.add(new TreeElement(idx, "" + folder_counter, s, "file",
							-1));
				} else {
					items.add(new TreeElement("-1", "" + folder_counter, s, "file",
							-1));
				}

				// Incremented for every file, whether or not it has a folder, so file ids never
				// repeat.
				folder_counter++;
			}

			return items;
		} else
			return items;
	}

	// set display text
	private void setStatText(int item, String stat) {
		// Index 0 to 5 follows the tab order of statList; any other index changes nothing.
		switch (item) {
		case 0:
			statText1.setText(stat);
			break;
		case 1:
			statText2.setText(stat);
			break;
		case 2:
			statText3.setText(stat);
			break;
		case 3:
			statText4.setText(stat);
			break;
		case 4:
			statText5.setText(stat);
			break;
		case 5:
			statText6.setText(stat);
			break;
		}
	}

	// mark the dialog as showing again so that it can be dismissed
	static void allowDialogDismiss(DialogInterface dialog) {
		// Reverses the false that showRemoteLoginAlert writes into the same field. The field is
		// looked up on the dialog class's direct superclass, so this depends on that class layout,
		// and any reflection failure is only printed.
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
	 * Static entry point so that code holding only the activity reference can reach the private
	 * updateUploadProgress.
	 */
	static void refreshUploadProgress(CSActivity activity, boolean isUpdate,
			String stat) {
		activity.updateUploadProgress(isUpdate, stat);
	}

	// update progress bar
	private void updateUploadProgress(boolean isUpdate, String stat) {
		// "1" means the upload is in progress; any other value is treated as failure and only
		// closes the dialog.
		if (stat.equals("1")) {
			try {
				// The same preferences file whose "path" and "can" entries onRestart reads when it
				// starts an upload.
				SharedPreferences settings = getApplicationContext()
						.getSharedPreferences(
								"csup_" + AppConfig.getUserId(),
								Context.MODE_PRIVATE);
				String _title = settings.getString("name", "");
				maxSize = Long.parseLong(settings.getString("maxsize", "0"));
				minSize = Long.parseLong(settings.getString("minsize", "0"));
				uploadTitle.setText("正在上传" + _title + ":");
				// Float division, then truncation: 512 of 2048 bytes gives 25. With both defaults
				// at 0, 0f/0f is NaN and the int cast makes it 0, so the next branch shows 1%.
				int per = (int) (((float) minSize / (float) maxSize) * 100);
				if (per == 0) {
					uploadProgress.setProgress(1);
					uploadPercent.setText("1%");
				} else if (!isUpdate && per == 100) {
					uploadPercent.setText("99%");
					uploadProgress.setProgress(99);
				} else {
					uploadPercent.setText("" + per + "%");
					uploadProgress.setProgress(per);
					// Only a real update at 100% closes the dialog and resets the bar and minSize
					// for the next upload.
					if (per == 100) {
						try {
							Log.d("CS_Send", "发送完成");
							uploadDialog.dismiss();
							uploadProgress.setProgress(0);
							minSize = 0;
						} catch (Exception e) {
						}
					}
				}
			} catch (Exception e) {
				// Reached when a stored size is not a number, for example; the error is logged and
				// written to the error log, and the dialog stays as it was.
				Log.e("CS_Send", "err", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(),
						e.toString());
			}
		} else {
			try {
				Log.d("CS_Send", "发送失败");
				// The exception from dismissing is swallowed, so a failure report arriving with no
				// dialog on screen is harmless.
				uploadDialog.dismiss();
			} catch (Exception e) {
			}
		}
	}

	// get type tag
	final String getTypeTag() {
		// Maps tabType 0 to 5 to the folder tag used by buildItems and showMoveFolderPicker; any
		// other value yields an empty tag.
		String tag = "";
		switch (tabType) {
		case 0:
			tag = "@doc";
			break;
		case 1:
			tag = "@pic";
			break;
		case 2:
			tag = "@mus";
			break;
		case 3:
			tag = "@mov";
			break;
		case 4:
			tag = "@pln";
			break;
		case 5:
			tag = "@otr";
			break;
		}
		return tag;
	}

	// show the folder picker to move a file
	static void showMoveFolderPicker(CSActivity activity, String file) {
		// Non-admins get only a toast. Admins see the action panel replaced by the picker, and the
		// click listener is rebound with this file each time so that a pick applies to the right
		// record.
		if (activity.currentPath.indexOf(AppConfig.getUserId()) != -1) {
			activity.actionPanel.setVisibility(View.GONE);
			activity.folderPicker.setVisibility(View.VISIBLE);
			String[] details = file.split("~~", -1);
			activity.folderNames = new ArrayList();
			String[] folders;
			// The last "~~" field is the file's current folder; empty means it sits at the root.
			// Otherwise that folder's entry is replaced by the root
			// entry, so the file can be moved to the root but is not offered its own folder.
			if (details[details.length - 1].equals("")) {
				// Both branches split the same list; they differ only in the replacement step
				// below.
				folders = activity.folderList.split("\\,");
			} else {
				// the file's own folder is replaced by the root entry
				folders = activity.folderList.split("\\,");
				// Every entry equal to the file's current folder is swapped for the root label,
				// which contains no "@" and so passes the tab filter below.
				for (int i = 0; i < folders.length; i++) {
					if (folders[i].equals(details[details.length - 1])) {
						folders[i] = "根目录";
					}
				}
			}
			for (String folder : folders) {
				// Same tab filter as buildItems, plus a check that drops the blank entry an empty
				// folderList produces.
				if (folder.length() > 0
						&& (folder.indexOf(activity.getTypeTag()) != -1
						|| folder.indexOf("@") == -1)) {
					activity.folderNames.add(folder);
				}
			}
			// The adapter is built once and afterwards only notified.
			if (activity.folderAdapter == null) {
				activity.folderAdapter = new FolderListAdapter(activity);
				activity.folderListView.setAdapter(activity.folderAdapter);
			} else {
				activity.folderAdapter.notifyDataSetChanged();
			}
			activity.folderListView
					.setOnItemClickListener(new FolderItemClickListener(
							activity, file));
		} else {
			Toast.makeText(activity.getApplicationContext(), "只有管理员能移动文件",
					Toast.LENGTH_SHORT).show();
		}
	}

	// folder names may contain only chinese characters, digits, letters and spaces
	static boolean isValidFolderName(String name) {
		// The class covers the CJK ideograph range U+4E00 to U+9FA5, digits, ASCII letters and
		// spaces, and "+" needs at least one character: "Q3 计划" matches, while "a_b" and "" do
		// not.
		return Pattern.compile("^[\u4e00-\u9fa5 0-9 a-z A-Z ]+$")
				.matcher(name).matches();
	}

	// get response from server
	final void parseResponse(String str) {
		// The -1 limit keeps empty fields, and the reply needs at least nine "|" fields because
		// index 8 is read; "ok||||||||" has exactly nine.
		String[] arr = str.split("\\|", -1);
		for (String _s : arr) {
			Log.d("CS_Http", "企业文档列表返回:" + _s);
		}
		Log.d("CS_Http", "列表长度:" + arr.length);
		statList = new ArrayList();
		// add stats to list
		statList.add(arr[2]);
		// Server fields are paired and swapped into tab order: tab 0 takes field 2, tab 1 field 1,
		// tab 2 field 4, tab 3 field 3, tab 4 field 6, tab 5 field 5.
		statList.add(arr[1]);
		statList.add(arr[4]);
		statList.add(arr[3]);
		statList.add(arr[6]);
		statList.add(arr[5]);
		if (initialStatList == null) {
			initialStatList = new ArrayList();
			initialStatList.addAll(statList);
		}
		currentPath = arr[7];
		// folder list
		folderList = arr[8];
		// send update
		uiHandler.post(new CsStatusUpdater(CSActivity.this));
	}

	// refresh the counters, the tab icons and the file list of the current tab
	static void refreshTab(CSActivity activity) {
		// Each counter is the number of "$$" pieces in its stat, so "a$$b$$c" shows 3; a stat of
		// one character or less shows 0, and a failure while counting also shows 0 after logging.
		int type = activity.tabType;
		for (int i = 0; i < activity.statList.size(); i++) {
			try {
				String stat = (String) activity.statList.get(i);
				if (stat.length() > 1) {
					String[] files = stat.split("\\$\\$", -1);
					activity.setStatText(i, "" + files.length);
				} else {
					activity.setStatText(i, "0");
				}
			} catch (Exception e) {
				Log.e("CS_Http", "err", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(),
						e.toString());
				activity.setStatText(i, "0");
			}
		}
		// Sets the title for the active tab and gives only that tab's icon its "b" drawable,
		// resetting the other five.
		switch (type) {
		case 0:
			activity.titleText.setText("网盘文档");
			activity.tab1Icon.setBackgroundResource(R.drawable.cs_main_1b);
			activity.tab2Icon.setBackgroundResource(R.drawable.cs_main_2);
			activity.tab3Icon.setBackgroundResource(R.drawable.cs_main_3);
			activity.tab4Icon.setBackgroundResource(R.drawable.cs_main_4);
			activity.tab5Icon.setBackgroundResource(R.drawable.cs_main_5);
			activity.tab6Icon.setBackgroundResource(R.drawable.cs_main_6);
			break;
		case 1:
			activity.titleText.setText("网盘图片");
			activity.tab1Icon.setBackgroundResource(R.drawable.cs_main_1);
			activity.tab2Icon.setBackgroundResource(R.drawable.cs_main_2b);
			activity.tab3Icon.setBackgroundResource(R.drawable.cs_main_3);
			activity.tab4Icon.setBackgroundResource(R.drawable.cs_main_4);
			activity.tab5Icon.setBackgroundResource(R.drawable.cs_main_5);
			activity.tab6Icon.setBackgroundResource(R.drawable.cs_main_6);
			break;
		case 2:
			activity.titleText.setText("网盘音频");
			activity.tab1Icon.setBackgroundResource(R.drawable.cs_main_1);
			activity.tab2Icon.setBackgroundResource(R.drawable.cs_main_2);
			activity.tab3Icon.setBackgroundResource(R.drawable.cs_main_3b);
			activity.tab4Icon.setBackgroundResource(R.drawable.cs_main_4);
			activity.tab5Icon.setBackgroundResource(R.drawable.cs_main_5);
			activity.tab6Icon.setBackgroundResource(R.drawable.cs_main_6);
			break;
		case 3:
			activity.titleText.setText("网盘视频");
			activity.tab1Icon.setBackgroundResource(R.drawable.cs_main_1);
			activity.tab2Icon.setBackgroundResource(R.drawable.cs_main_2);
			activity.tab3Icon.setBackgroundResource(R.drawable.cs_main_3);
			activity.tab4Icon.setBackgroundResource(R.drawable.cs_main_4b);
			activity.tab5Icon.setBackgroundResource(R.drawable.cs_main_5);
			activity.tab6Icon.setBackgroundResource(R.drawable.cs_main_6);
			break;
		case 4:
			activity.titleText.setText("网盘计划");
			activity.tab1Icon.setBackgroundResource(R.drawable.cs_main_1);
			activity.tab2Icon.setBackgroundResource(R.drawable.cs_main_2);
			activity.tab3Icon.setBackgroundResource(R.drawable.cs_main_3);
			activity.tab4Icon.setBackgroundResource(R.drawable.cs_main_4);
			activity.tab5Icon.setBackgroundResource(R.drawable.cs_main_5b);
			activity.tab6Icon.setBackgroundResource(R.drawable.cs_main_6);
			break;
		case 5:
			activity.titleText.setText("网盘其它");
			activity.tab1Icon.setBackgroundResource(R.drawable.cs_main_1);
			activity.tab2Icon.setBackgroundResource(R.drawable.cs_main_2);
			activity.tab3Icon.setBackgroundResource(R.drawable.cs_main_3);
			activity.tab4Icon.setBackgroundResource(R.drawable.cs_main_4);
			activity.tab5Icon.setBackgroundResource(R.drawable.cs_main_5);
			activity.tab6Icon.setBackgroundResource(R.drawable.cs_main_6b);
			break;
		}
		// tabType must be 0 to 5 here, or get throws.
		String stat = (String) activity.statList.get(activity.tabType);
		String[] files = stat.split("\\$\\$", -1);
		// The same list object is kept and cleared rather than replaced.
		if (activity.fileEntries == null) {
			activity.fileEntries = new ArrayList();
		} else {
			activity.fileEntries.clear();
		}
		// Only pieces longer than one character become list entries, so the list can hold fewer
		// items than the counter shows.
		if (stat.length() > 1) {
			for (String file : files) {
				if (file.length() > 1) {
					activity.fileEntries.add(file);
				}
			}
		}
		// buildItems also rebuilds folderIndexMap, and the tree receives the handler and
		// currentPath along with the items.
		activity.treeList.bindData(activity,
				activity.buildItems(activity.fileEntries), activity.uiHandler,
				activity.currentPath);
	}

	// warn about a login from another place, or close when in background
	static void showRemoteLoginAlert(CSActivity activity) {
		// In the background it cancels all notifications and finishes instead of showing anything.
		Log.d("TAG", "mainerr" + activity.isForeground);
		if (activity.isForeground) {
			Thread thread = new CsTimeoutThread(activity);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("异地登陆");
			builder.setMessage("异地登陆请即时修改密码!");
			builder.setPositiveButton("确定", new CancelSyncClickListener(
					activity, thread));
			AlertDialog dialog = builder.create();
			// Without this gate, every repeated alert would start another CsTimeoutThread; the
			// dialog itself is shown each time.
			if (activity.dialogShown) {
				activity.dialogShown = false;
				thread.start();
			}
			dialog.show();
			// keep the dialog open after a button click
			try {
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				// Makes a button click leave the dialog open; allowDialogDismiss sets the field
				// back to true.
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.d("error", "main");
			activity.notificationManager = (NotificationManager) activity
					.getSystemService(Context.NOTIFICATION_SERVICE);
			activity.notificationManager.cancelAll();
			activity.finish();
		}
	}

	// show dialog to input a new folder name
	static void showNewFolderDialog(CSActivity activity) {
		// Non-admins get only a toast; folderNameInput is replaced on every call, so it always
		// holds the input of the newest dialog.
		if (activity.currentPath.indexOf(AppConfig.getUserId()) != -1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("新建文件夹");
			LinearLayout formView = new LinearLayout(activity);
			activity.folderNameInput = new EditText(activity);
			activity.folderNameInput.setHint("请输入新文件夹名");
			activity.folderNameInput.setTextColor(Color.BLACK);
			activity.folderNameInput.setBackgroundColor(Color.WHITE);
			activity.folderNameInput.setHintTextColor(Color.GRAY);
			activity.folderNameInput.setGravity(Gravity.CENTER);
			formView.setGravity(Gravity.CENTER);
			formView.addView(activity.folderNameInput);

			int screenWidth = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			ViewGroup.LayoutParams para = activity.folderNameInput
					.getLayoutParams();
			// getLayoutParams returns the params assigned by the addView above, so addView must
			// come first; a 720-pixel-wide screen gives a 540-pixel field.
			para.width = (int) (screenWidth * 0.75);
			activity.folderNameInput.setLayoutParams(para);
			builder.setView(formView);
			builder.setPositiveButton("确定", new NewFolderClickListener(
					activity));
			builder.setNegativeButton("取消", null);
			builder.show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "只有管理员能修改文件夹",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Lets the next remote-login alert start its timeout thread again.
	 */
	static void resetRemoteLoginFlag(CSActivity activity) {
		activity.dialogShown = true;
	}

	// load the list again from the server
	final void reload() {
		// Same team condition as onCreate. The loading dialog is created on first use and reused
		// after that, and a failure to show it does not stop the fetch thread.
		if (team != null && team.length() > 1) {
			if (loadingDialog == null) {
				loadingDialog = DialogUtil.createProgressDialog(
						CSActivity.this, "获取信息", "正在获取信息,请稍后...");
			}
			try {
				loadingDialog.show();
			} catch (Exception ex) {
			}
			new CsFetchThread(this).start();
		}
	}

	public final void sendOpenChannel() {
		// Sends message code 60 only while ReceiveMessage.refreshFlag is set; any failure is
		// logged and written to the error log.
		if (ReceiveMessage.refreshFlag) {
			try {
				Message msg = Message.obtain(null, 60, 0, 0);
				serviceMessenger.send(msg);
			} catch (Exception e) {
				Log.e("rmlog", "打开图片通道", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(),
						e.toString());
				e.printStackTrace();
			}
		}
	}

	public final void openFile(int type, File file) {
		switch (type) {
		case 0:
			try {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(Uri.fromFile(file), "image/*");
				startActivity(intent);
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "打开图片失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			try {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(Uri.fromFile(file), "video/*");
				startActivity(intent);
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "打开视频失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			try {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(Uri.fromFile(file), "audio/*");
				startActivity(intent);
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "打开音频失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			try {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				String mType = "application/*";
				intent.setDataAndType(Uri.fromFile(file), mType);
				startActivity(intent);
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "打开文件失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/*
	 * application methods
	 */
	// update file item when selected
	public final void onItemSelected(TreeNode item) {
		// A node with subtitle "file" is remembered and brings up the move and delete panel; any
		// other node is treated as a folder and, for admins only, gets a rename dialog.
		if (item.getSubtitle().equals("file")) {
			selectedItem = item;
			moveButton.setText("移动文件");
			deleteButton.setText("删除文件");
			actionPanel.setVisibility(View.VISIBLE);
		} else {
			// judge permission
			if (currentPath.indexOf(AppConfig.getUserId()) != -1) {
				// show dialog to input folder name
				AlertDialog.Builder builder = new AlertDialog.Builder(
						CSActivity.this);
				builder.setTitle("修改文件夹");
				LinearLayout formView1 = new LinearLayout(
						CSActivity.this);
				folderNameInput = new EditText(
						CSActivity.this);
				folderNameInput.setHint("请输入新文件夹名");
				folderNameInput.setTextColor(Color.BLACK);
				folderNameInput.setBackgroundColor(Color.WHITE);
				folderNameInput.setHintTextColor(Color.GRAY);
				folderNameInput.setGravity(Gravity.CENTER);
				formView1.setGravity(Gravity.CENTER);
				formView1.addView(folderNameInput);

				int screenWidth = getWindowManager().getDefaultDisplay()
						.getWidth();
				ViewGroup.LayoutParams para = folderNameInput
						.getLayoutParams();
				// Same width rule as the new-folder dialog: 75% of the screen width, applied after
				// addView has set params.
				para.width = (int) (screenWidth * 0.75);
				folderNameInput.setLayoutParams(para);
				builder.setView(formView1);
				// The listener receives the tapped node, so it knows which folder to rename.
				builder.setPositiveButton("确定",
						new RenameFolderClickListener(this, item));
				builder.setNegativeButton("取消", null);
				builder.show();
			} else {
				Toast.makeText(getApplicationContext(), "只有管理员能修改文件夹",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// comfirm file deletion
	public final void confirmDelete(String file) {
		// Without the -1 limit, trailing empty fields are dropped, so a record must have six
		// non-trailing fields or nothing happens at all.
		String[] details = file.split("~~");
		if (details.length >= 6) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					CSActivity.this);
			builder.setTitle("删除文件");
			builder.setMessage("是否删除此文件");
			// set listener for dialog
			builder.setPositiveButton("确定", new DeleteClickListener(this, file));
			builder.setNegativeButton("取消", null);
			try {
				// The action panel is hidden before the confirmation appears, and errors while
				// showing are swallowed.
				actionPanel.setVisibility(View.GONE);
				builder.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A field initializer, so the connection exists before onCreate binds the service with it.
	 */
	private ServiceConnection serviceConnection = new MessengerConnection(this);

	// add tab click listener
	View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * Views are looked up first, then the dialogs are built, then the service is bound and the
	 * receiver registered, and only then is data loaded, so callbacks from the load can use all of
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cs_main);
		// record use;
		if (AppConfig.getCustomFlag(getApplicationContext()).equals("0"))
			AppConfig.recordFeatureUse("团队共享", getApplicationContext());
		else
			AppConfig.recordFeatureUse("企业网盘", getApplicationContext());
		/* main tab */
		titleText = (TextView) findViewById(R.id.cs_main_title);
		listLayout = (RelativeLayout) findViewById(R.id.cs_main_listlay);
		treeList = (CSTreeListView) findViewById(R.id.cs_main_list);
		tabButton1 = (Button) findViewById(R.id.cs_main_dbtn1);
		tabButton2 = (Button) findViewById(R.id.cs_main_dbtn2);
		tab1Layout = (RelativeLayout) findViewById(R.id.cs_main_img1lay);
		tab1Icon = (ImageView) findViewById(R.id.cs_main_img1);
		statText1 = (TextView) findViewById(R.id.cs_main_text1);
		tab2Layout = (RelativeLayout) findViewById(R.id.cs_main_img2lay);
		tab2Icon = (ImageView) findViewById(R.id.cs_main_img2);
		statText2 = (TextView) findViewById(R.id.cs_main_text2);
		tab3Layout = (RelativeLayout) findViewById(R.id.cs_main_img3lay);
		tab3Icon = (ImageView) findViewById(R.id.cs_main_img3);
		statText3 = (TextView) findViewById(R.id.cs_main_text3);
		tab4Layout = (RelativeLayout) findViewById(R.id.cs_main_img4lay);
		tab4Icon = (ImageView) findViewById(R.id.cs_main_img4);
		statText4 = (TextView) findViewById(R.id.cs_main_text4);
		tab5Layout = (RelativeLayout) findViewById(R.id.cs_main_img5lay);
		tab5Icon = (ImageView) findViewById(R.id.cs_main_img5);
		statText5 = (TextView) findViewById(R.id.cs_main_text5);
		tab6Layout = (RelativeLayout) findViewById(R.id.cs_main_img6lay);
		tab6Icon = (ImageView) findViewById(R.id.cs_main_img6);
		statText6 = (TextView) findViewById(R.id.cs_main_text6);

		// team init
		team = getIntent().getStringExtra("team");
		TextView titleView = (TextView) findViewById(R.id.header_title);

		// A team equal to the public team gets the fixed drive title, any other team gets its name
		// before the suffix, and a null team gets the default title.
		if (team != null) {
			if (AppConfig.getPublicTeam(getApplicationContext()) != null) {
				if (team.equals(AppConfig
						.getPublicTeam(getApplicationContext()))) {
					titleView.setText("企业网盘");
				} else {
					titleView.setText(team + "网盘");
				}
			} else {
				titleView.setText(team + "网盘");
			}
		} else {
			titleView.setText("团队网盘");
		}
		headerButton = (Button) findViewById(R.id.header_btn);
		headerButton.setText("新建");
		headerButton.setVisibility(View.GONE);
		Button filter = (Button) findViewById(R.id.filter);
		filter.setText("返回");
		filter.setVisibility(View.VISIBLE);
		// The visible "back" button, wired to a FinishClickListener2.
		filter.setOnClickListener(new FinishClickListener2(this));

		// actionPanel
		actionPanel = (RelativeLayout) findViewById(R.id.cs_glay);
		moveButton = (Button) findViewById(R.id.cs_g1);
		deleteButton = (Button) findViewById(R.id.cs_g2);
		cancelButton = (Button) findViewById(R.id.cancel);
		// folder move init picker
		folderPicker = (RelativeLayout) findViewById(R.id.demodig);
		folderPicker.setOnClickListener(new CSClickListener(this));
		pickerTitle = (TextView) findViewById(R.id.demodia_title);
		pickerTitle.setText("选择文件夹");
		// dir select list
		folderListView = (ListView) findViewById(R.id.demo_list);

		// delete dialog
		deleteDialog = DialogUtil.createProgressDialog(CSActivity.this,
				"删除文件", "删除中,请稍后...");
		// moving dialog
		processingDialog = DialogUtil.createProgressDialog(CSActivity.this,
				"正在处理", "正在处理中,请稍后...");

		AlertDialog.Builder builder = new AlertDialog.Builder(CSActivity.this);
		builder.setTitle("上传文件");
		LayoutInflater inflater = LayoutInflater
				.from(getApplicationContext());
		View item = inflater.inflate(R.layout.wf_send_item, null);
		// init view
		uploadProgress = (ProgressBar) item
				.findViewById(R.id.wf_senditem_pro);
		uploadPercent = (TextView) item
				.findViewById(R.id.wf_senditem_persend);
		uploadTitle = (TextView) item
				.findViewById(R.id.wf_senditem_text);
		builder.setView(item);
		// Runs before uploadDialog is created; with isUpdate false the dismiss branch cannot be
		// reached, so only the bar and labels are touched.
		updateUploadProgress(false, "1");
		uploadDialog = builder.create();

		/* receieve message */
		bindIntent = new Intent(CSActivity.this, ReceiveMessage.class);
		// BIND_AUTO_CREATE starts the service if needed; the Messenger arrives through
		// MessengerConnection.
		bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);

		// receive broadcast for sending
		msgReceiver = new MsgUpdateReceiver(this);
		IntentFilter inFilter = new IntentFilter();
		inFilter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(msgReceiver, inFilter);

		// Without a usable team, a nine-field reply whose stats, path and folder list are all
		// empty goes straight to parseResponse, so the screen is built without a request.
		if (team != null && team.length() > 1) {
			// load Data
			loadingDialog = DialogUtil.createProgressDialog(
					CSActivity.this, "获取信息", "正在获取信息,请稍后...");
			try {
				loadingDialog.show();
			} catch (Exception ex) {

			}
			// add dir info
			new CsFetchThread(this).start();
		} else {
			// show ui directly
			parseResponse("ok||||||||");
		}

		// set onclick
		tab1Layout.setOnClickListener(tabClickListener);
		tab2Layout.setOnClickListener(tabClickListener);
		tab3Layout.setOnClickListener(tabClickListener);
		tab4Layout.setOnClickListener(tabClickListener);
		tab5Layout.setOnClickListener(tabClickListener);
		tab6Layout.setOnClickListener(tabClickListener);
		headerButton.setOnClickListener(new CsRefreshClickListener(this));
		actionPanel.setOnClickListener(new NoOpClickListener(this));
		cancelButton.setOnClickListener(new HideViewClickListener(this));
		// moveButton and deleteButton get listeners whose class names do not describe the actions
		// here; their behaviour is in those classes.
		moveButton.setOnClickListener(new CsRetryClickListener(this));
		deleteButton.setOnClickListener(new CsSelectClickListener(this));

		tabButton1.setOnClickListener(new CsUploadClickListener(this));
		tabButton2.setOnClickListener(new OpenFileManagerClickListener(this));
		// Registered under "CSdown" so that the service can reach this activity; onDestroy removes
		// the entry.
		ReceiveMessage.openActivities.put("CSdown", this);
		// Called directly so the window-type logic also runs at creation.
		this.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		// unbindService and unregisterReceiver throw when nothing is bound or registered, so each
		// is wrapped by itself and the registry entry is still removed.
		try {
			unbindService(serviceConnection);
		} catch (Exception ex) {

		}
		try {
			unregisterReceiver(msgReceiver);
		} catch (Exception e) {
		}
		ReceiveMessage.openActivities.remove("CSdown");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home key closes every tracked activity, but the event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(CSActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		isForeground = true;
		System.gc();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// While false, showRemoteLoginAlert finishes the activity instead of showing its dialog.
		isForeground = false;
	}

	@Override
	public void onAttachedToWindow() {
		// keyguard window type
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// The keyguard window type is set only below API 14.
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// judge if needs send
		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("csup_" + AppConfig.getUserId(),
						Context.MODE_PRIVATE);
		// "无" is the default meaning no file is waiting. A task is built only when
		// ReceiveMessage.userInfo is null, so a second restart does not start another while one is
		// held.
		if (!settings.getString("path", "无").equals("无")) {
			if (ReceiveMessage.userInfo == null) {
				File newPick = new File(settings.getString("path", "无"));
				String pickPath = newPick.getName();
				// get type
				String tag = team;
				String cutExt = "    " + newPick.getName(); // padded so short names keep the suffix checks in range
				String extTag = null;
				// Only all-lowercase or all-uppercase suffixes match: "notes.TXT" gives "txt" and
				// "a.docx" matches on its last four characters as "doc", while "Report.Docx"
				// matches nothing and leaves extTag null.
				if (cutExt.substring(cutExt.length() - 3).equals("doc")
						|| cutExt.substring(cutExt.length() - 4).equals("docx")
						|| cutExt.substring(cutExt.length() - 3).equals("DOC")
						|| cutExt.substring(cutExt.length() - 4).equals("DOCX")) {
					extTag = "doc";
				} else if (cutExt.substring(cutExt.length() - 3).equals("ppt")
						|| cutExt.substring(cutExt.length() - 4).equals("pptx")
						|| cutExt.substring(cutExt.length() - 3).equals("PPT")
						|| cutExt.substring(cutExt.length() - 4).equals("PPTX")) {
					extTag = "ppt";
				} else if (cutExt.substring(cutExt.length() - 3).equals("xls")
						|| cutExt.substring(cutExt.length() - 4).equals("xlsx")
						|| cutExt.substring(cutExt.length() - 3).equals("XLS")
						|| cutExt.substring(cutExt.length() - 4).equals("XLSX")) {
					extTag = "xls";
				} else if (cutExt.substring(cutExt.length() - 3).equals("zip")
						|| cutExt.substring(cutExt.length() - 3).equals("ZIP")) {
					extTag = "zip";
				} else if (cutExt.substring(cutExt.length() - 3).equals("rar")
						|| cutExt.substring(cutExt.length() - 3).equals("RAR")) {
					extTag = "rar";
				} else if (cutExt.substring(cutExt.length() - 3).equals("txt")
						|| cutExt.substring(cutExt.length() - 3).equals("TXT")) {
					extTag = "txt";
				} else if (cutExt.substring(cutExt.length() - 3).equals("mp3")
						|| cutExt.substring(cutExt.length() - 3).equals("MP3")) {
					extTag = "mp3";
				} else if (cutExt.substring(cutExt.length() - 3).equals("jpg")
						|| cutExt.substring(cutExt.length() - 3).equals("JPG")) {
					extTag = "jpg";
				} else if (cutExt.substring(cutExt.length() - 3).equals("png")
						|| cutExt.substring(cutExt.length() - 3).equals("PNG")) {
					extTag = "png";
				} else if (cutExt.substring(cutExt.length() - 3).equals("mp4")
						|| cutExt.substring(cutExt.length() - 3).equals("MP4")) {
					extTag = "mp4";
				} else if (cutExt.substring(cutExt.length() - 2).equals("7z")
						|| cutExt.substring(cutExt.length() - 2).equals("7Z")) {
					extTag = "7z";
				}
				// The team name is passed as the tag, together with the extension tag, uiHandler
				// and the activity, which receives progress through refreshUploadProgress.
				UploadTask upTask = new UploadTask(newPick, pickPath, tag,
						extTag, uiHandler, CSActivity.this);
				upTask.setCanList(settings.getString("can", ""));
				Log.d("CST", "folder:" + treeList.getCurrentFolder());
				// The upload goes into the folder open in the tree at this moment.
				upTask.setFolder(treeList.getCurrentFolder());
				// Held in a static field, so it outlives this activity and blocks further uploads
				// while it is set.
				ReceiveMessage.userInfo = upTask;
				if (ReceiveMessage.refreshFlag) {
					try {
						// Code 160 is sent only while refreshFlag is set; failures are logged and
						// written to the error log.
						Message msg = Message.obtain(null, 160, 0, 0);
						serviceMessenger.send(msg);
					} catch (Exception e) {
						Log.e("rmlog", "打开图片通道", e);
						AppConfig.writeErrorLog("error", e.getStackTrace(),
								e.toString());
						e.printStackTrace();
					}
				}
				// Shown whether or not the message was sent; the later progress calls close it at
				// 100% or on failure.
				uploadDialog.show();
			}
		}
	}
}
