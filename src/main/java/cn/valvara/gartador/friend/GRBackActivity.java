/*
 * Runs a personal cloud-drive screen that sorts the user's remote files into six category tabs and
 * tracks a pending upload. onCreate wires the views, builds the delete, upload and loading
 * dialogs, binds the ReceiveMessage service, registers a broadcast receiver and starts
 * LoadFilesThread. parseFileList turns a '|'-separated server reply into six per-category strings
 * in itemList and posts ListRefreshRunnable to the UI handler. refreshFileList rebuilds tab
 * counts, icons, the title and the visible list from itemList and tabIndex. onRestart checks the
 * per-user "grbup_" preferences for a queued file, hands an UploadTask to
 * ReceiveMessage.partnerInfo and shows the upload dialog, whose progress updateSendProgress reads
 * from the same preferences.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.UploadTask;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Stays registered in ReceiveMessage.openActivities under "GRBdown" from the end of onCreate until
 * onDestroy, so the service side can reach this screen by that key.
 */
public class GRBackActivity extends Activity {
	/**
	 * Posts work from background helpers onto the UI thread; parseFileList uses it, and it is also
	 * handed to each UploadTask.
	 */
	Handler handler = new Handler();
	int tabIndex = 0; // 当前分类,0-5
	ProgressDialog deleteDialog;
	AlertDialog uploadDialog;

	private Intent serviceIntent;
	private BackMsgReceiver receiver;

	boolean pendingFlag = false;
	NotificationManager notificationManager;
	boolean loginAlertAllowed = true;
	ProgressDialog loadingDialog;
	private ProgressBar sendProgressBar;
	private TextView sendPercentText;
	private TextView sendTitleText;

	/**
	 * One raw string per tab in tab order, each holding that category's entries separated by "$$";
	 * parseFileList replaces it and refreshFileList reads it.
	 */
	ArrayList itemList;
	FileListAdapter2 adapter;
	/**
	 * Entries of the current tab only, rebuilt in place by refreshFileList so an existing adapter
	 * keeps the same list object.
	 */
	ArrayList subItems;
	TextView titleView;
	ListView listView;
	/**
	 * Snapshot of itemList from the first parseFileList call only; later replies never overwrite
	 * it.
	 */
	ArrayList originalNames;

	private RelativeLayout imgLayout1, imgLayout2, imgLayout3, imgLayout4,
			imgLayout5, imgLayout6;
	ImageView imgView1, imgView2, imgView3, imgView4, imgView5, imgView6;
	private TextView categoryLabel1, categoryLabel2, categoryLabel3, categoryLabel4,
			categoryLabel5, categoryLabel6;
	private RelativeLayout listLayout;
	private Button bottomButton1, bottomButton2, headerButton;
	private boolean fileSelectable = true;

	private boolean refreshEnabled = true;

	private boolean hasPendingLoad = true;

	@Override
	public void onAttachedToWindow() {
		// 窗口类型 keyguard
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// On releases before Ice Cream Sandwich the window is typed as a keyguard window;
			// newer releases leave the window type alone.
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	private boolean listBusy = false;
	private boolean showDeleteHint = true;
	private boolean showUploadHint = true;
	/**
	 * Total and sent byte counts, parsed from the "maxsize" and "minsize" preferences on each
	 * successful progress update.
	 */
	private long maxSize;
	private long minSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grb_main);
		AppConfig.recordFeatureUse("个人网盘", getApplicationContext());
		titleView = (TextView) findViewById(R.id.grb_main_title);
		listLayout = (RelativeLayout) findViewById(R.id.grb_main_listlay);
		listView = (ListView) findViewById(R.id.grb_main_list);
		bottomButton1 = (Button) findViewById(R.id.grb_main_dbtn1);
		bottomButton2 = (Button) findViewById(R.id.grb_main_dbtn2);
		imgLayout1 = (RelativeLayout) findViewById(R.id.grb_main_img1lay);
		imgView1 = (ImageView) findViewById(R.id.grb_main_img1);
		categoryLabel1 = (TextView) findViewById(R.id.grb_main_text1);
		imgLayout2 = (RelativeLayout) findViewById(R.id.grb_main_img2lay);
		imgView2 = (ImageView) findViewById(R.id.grb_main_img2);
		categoryLabel2 = (TextView) findViewById(R.id.grb_main_text2);
		imgLayout3 = (RelativeLayout) findViewById(R.id.grb_main_img3lay);
		imgView3 = (ImageView) findViewById(R.id.grb_main_img3);
		categoryLabel3 = (TextView) findViewById(R.id.grb_main_text3);
		imgLayout4 = (RelativeLayout) findViewById(R.id.grb_main_img4lay);
		imgView4 = (ImageView) findViewById(R.id.grb_main_img4);
		categoryLabel4 = (TextView) findViewById(R.id.grb_main_text4);
		imgLayout5 = (RelativeLayout) findViewById(R.id.grb_main_img5lay);
		imgView5 = (ImageView) findViewById(R.id.grb_main_img5);
		categoryLabel5 = (TextView) findViewById(R.id.grb_main_text5);
		imgLayout6 = (RelativeLayout) findViewById(R.id.grb_main_img6lay);
		imgView6 = (ImageView) findViewById(R.id.grb_main_img6);
		categoryLabel6 = (TextView) findViewById(R.id.grb_main_text6);

		((TextView) findViewById(R.id.header_title)).setText("个人网盘");
		headerButton = (Button) findViewById(R.id.header_btn);
		headerButton.setText("测试");
		headerButton.setVisibility(View.GONE);
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);

		// Declares the back button's click handling through FinishClickListener3, which receives
		// this activity.
		backButton.setOnClickListener(new FinishClickListener3(this));

		deleteDialog = DialogUtil.createProgressDialog(
				GRBackActivity.this, "删除文件", "删除中,请稍后...");

		// 进度条
		AlertDialog.Builder builder = new AlertDialog.Builder(GRBackActivity.this);
		builder.setTitle("上传文件");
		View content = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.wf_send_item, null);
		sendProgressBar = (ProgressBar) content
				.findViewById(R.id.wf_senditem_pro);
		sendPercentText = (TextView) content
				.findViewById(R.id.wf_senditem_persend);
		sendTitleText = (TextView) content.findViewById(R.id.wf_senditem_text);
		builder.setView(content);

		// Fills the progress views from saved preferences before the dialog exists; because
		// isUpdateSQL is false, a stored 100% shows as 99% and no dismiss is reached.
		updateSendProgress(false, "1");
		uploadDialog = builder.create();

		serviceIntent = new Intent(this, ReceiveMessage.class);
		// serviceConnection is assigned by a field initializer, which runs when the activity is
		// constructed, so it is already non-null when bindService runs here.
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

		receiver = new BackMsgReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(receiver, filter);

		loadingDialog = DialogUtil.createProgressDialog(
				GRBackActivity.this, "获取信息", "正在获取信息,请稍后...");
		// A failure to show the loading dialog is ignored so that the list load still starts.
		try {
			loadingDialog.show();
		} catch (Exception e) {
		}
		new LoadFilesThread(this).start();
		// All six tab layouts share one listener, assigned at construction through its field
		// initializer, so it is already set when these calls run.
		imgLayout1.setOnClickListener(sharedClickListener);
		imgLayout2.setOnClickListener(sharedClickListener);
		imgLayout3.setOnClickListener(sharedClickListener);
		imgLayout4.setOnClickListener(sharedClickListener);
		imgLayout5.setOnClickListener(sharedClickListener);
		imgLayout6.setOnClickListener(sharedClickListener);

		headerButton.setOnClickListener(new TestButtonListener(this));

		listView.setOnItemClickListener(new ItemClickListener(this));

		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		bottomButton1.setOnClickListener(new BottomButton1Listener(this));

		bottomButton2.setOnClickListener(new BottomButton2Listener(this));

		ReceiveMessage.openActivities.put("GRBdown", this);

		// Applies the pre-Ice Cream Sandwich window type again once the layout is set.
		this.onAttachedToWindow();
	}

	View.OnClickListener sharedClickListener = new TabClickListener2(this);

	@Override
	protected void onDestroy() {
		// Each cleanup step is wrapped separately so an unbind failure still lets the receiver be
		// unregistered and the registry entry removed.
		try {
			unbindService(serviceConnection);
		} catch (Exception e) {
		}
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		ReceiveMessage.openActivities.remove("GRBdown");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME closes every activity tracked by ReceiveMessage; the key still goes on to default
		// handling afterwards.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Used for every message sent to the service; it is null unless something assigns it, and both
	 * send sites catch the resulting exception.
	 */
	Messenger serviceMessenger;
	private ServiceConnection serviceConnection = new MessengerServiceConnection2(
			this);

	@Override
	protected void onRestart() {
		super.onRestart();

		// 检测是否有待上传到个人网盘的文件
		String share = getApplicationContext()
				.getSharedPreferences(
						"grbup_" + AppConfig.getUserId(),
						Context.MODE_PRIVATE).getString("path", "无");

		if (!share.equals("无")) {
			// A new upload is set up only when the service holds no UploadTask yet, so repeated
			// restarts do not replace one in progress.
			if (ReceiveMessage.partnerInfo == null) {
				File sharefile = new File(share);
				String filename = sharefile.getName();
				String organ = AppConfig.getPublicTeam(getApplicationContext());
				String filesort = null;
				try {
				// Matches only the exact lowercase or all-uppercase suffix, so "a.Doc" leaves
				// filesort null. For "a.docx" the three-character test sees "ocx", and the
				// four-character test matches "docx". A name shorter than three characters throws
				// at the first substring, so filesort stays null even for "7z".
				if (sharefile.getName().substring(
						sharefile.getName().length() - 3).equals("doc")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 4)
								.equals("docx")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 3)
								.equals("DOC")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 4)
								.equals("DOCX")) {
					filesort = "doc";
				} else if (sharefile.getName()
						.substring(sharefile.getName().length() - 3)
						.equals("ppt")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 4)
								.equals("pptx")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 3)
								.equals("PPT")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 4)
								.equals("PPTX")) {
					filesort = "ppt";
				} else if (sharefile.getName()
						.substring(sharefile.getName().length() - 3)
						.equals("xls")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 4)
								.equals("xlsx")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 3)
								.equals("XLS")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 4)
								.equals("XLSX")) {
					filesort = "xls";
				} else if (sharefile.getName()
						.substring(sharefile.getName().length() - 3)
						.equals("zip")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 3)
								.equals("ZIP")) {
					filesort = "zip";
				} else if (sharefile.getName()
						.substring(sharefile.getName().length() - 3)
						.equals("rar")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 3)
								.equals("RAR")) {
					filesort = "rar";
				} else if (sharefile.getName()
						.substring(sharefile.getName().length() - 3)
						.equals("txt")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 3)
								.equals("TXT")) {
					filesort = "txt";
				} else if (sharefile.getName()
						.substring(sharefile.getName().length() - 3)
						.equals("mp3")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 3)
								.equals("MP3")) {
					filesort = "mp3";
				} else if (sharefile.getName()
						.substring(sharefile.getName().length() - 3)
						.equals("jpg")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 3)
								.equals("JPG")) {
					filesort = "jpg";
				} else if (sharefile.getName()
						.substring(sharefile.getName().length() - 3)
						.equals("png")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 3)
								.equals("PNG")) {
					filesort = "png";
				} else if (sharefile.getName()
						.substring(sharefile.getName().length() - 3)
						.equals("mp4")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 3)
								.equals("MP4")) {
					filesort = "mp4";
				} else if (sharefile.getName()
						.substring(sharefile.getName().length() - 2)
						.equals("7z")
						|| sharefile.getName()
								.substring(sharefile.getName().length() - 2)
								.equals("7Z")) {
					filesort = "7z";
				}
				} catch (StringIndexOutOfBoundsException e) {
				}
				// filesort may still be null here when no suffix matched.
				UploadTask uploadTask = new UploadTask(sharefile, filename,
						organ, filesort, this.handler, GRBackActivity.this);
				ReceiveMessage.partnerInfo = uploadTask;

				try {
					// Asks the bound service to act on the new partnerInfo; if the messenger is
					// unset, the error is logged and the dialog still opens.
					Message m = Message.obtain(null, 175, 0, 0);
					serviceMessenger.send(m);
				} catch (Exception re) {
					Log.e("rmlog", "打开图片通道", re);
					re.printStackTrace();
				}

				uploadDialog.show();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// showRemoteLoginAlert reads this flag to choose between a dialog and finishing the
		// activity.
		activityVisible = true;

		System.gc();
	}

	@Override
	protected void onStop() {
		super.onStop();

		activityVisible = false;
	}

	boolean activityVisible = true;

	/**
	 * Maps tab index 0-5 to its count label; any other index is ignored.
	 */
	private void setCategoryLabel(int index, String categoryName) {
		switch (index) {
		case 0:
			categoryLabel1.setText(categoryName);
			break;
		case 1:
			categoryLabel2.setText(categoryName);
			break;
		case 2:
			categoryLabel3.setText(categoryName);
			break;
		case 3:
			categoryLabel4.setText(categoryName);
			break;
		case 4:
			categoryLabel5.setText(categoryName);
			break;
		case 5:
			categoryLabel6.setText(categoryName);
			break;
		}

	}

	// 更新发送进度
	private void updateSendProgress(boolean isUpdateSQL, String whichstate) {
		// 成功
		if (whichstate.equals("1")) {
			try {
				SharedPreferences prefs = getApplicationContext()
						.getSharedPreferences(
								"grbup_" + AppConfig.getUserId(),
								Context.MODE_PRIVATE);
				String filename = prefs.getString("name", "");
				// The sizes arrive as strings; a value that is not a number throws, and the outer
				// catch logs it and leaves the views unchanged.
				maxSize = Long.parseLong(prefs.getString("maxsize", "0"));
				minSize = Long.parseLong(prefs.getString("minsize", "0"));
				sendTitleText.setText("正在上传" + filename + ":");
				// Example: minsize 500 of maxsize 2000 gives 0.25, so 25%. With both sizes at the
				// default 0, 0f/0f is NaN, which casts to 0 and shows as 1%.
				int sendSize = (int) (((float) minSize / (float) maxSize) * 100);
				// Example: 5 of 1000 bytes gives 0.5, which truncates to 0 and is displayed as 1%
				// so that the bar never looks empty.
				if (sendSize == 0)// 小于1%按照1%计算
				{
					sendProgressBar.setProgress(1);
					sendPercentText.setText("1%");
				} else if ((isUpdateSQL == false) && (sendSize == 100)) {
					sendPercentText.setText("" + 99 + "%");
					sendProgressBar.setProgress(99);
				} else {
					sendPercentText.setText("" + sendSize + "%");
					sendProgressBar.setProgress(sendSize);
					if (sendSize == 100) {
						try {
							Log.d("grb_Send", "发送完成");
							uploadDialog.dismiss();
						} catch (Exception e) {
						}

					}
				}
			} catch (Exception e) {
				Log.e("grb_Send", "err", e);
			}

		} else {
			try {
				Log.d("grb_Send", "发送失败");
				uploadDialog.dismiss();
			} catch (Exception e) {
			}

		}
	}

	// 文件类型: 0 图片, 1 其它, 2 视频, 3 音频
	static int getFileType(String suffix) {
		if (suffix.equals("jpg") || suffix.equals("bmp") || suffix.equals("png")) {
			return 0;
		}
		if (suffix.equals("mp3")) {
			return 3;
		}
		if (suffix.equals("mp4")) {
			return 2;
		}
		return 1;
	}

	// 通过反射将对话框的 mShowing 设为 true
	static void setDialogShowing(DialogInterface dialog) {
		// Looks up the "mShowing" field declared on the dialog's direct superclass and forces it
		// to true; any lookup or access failure is only printed.
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 按文件类型打开文件
	static void openFile(GRBackActivity activity, int fileType, File file) {
		// The numbering follows getFileType, so its result can be passed straight in; each case
		// picks a MIME wildcard for ACTION_VIEW.
		switch (fileType) {
		case 0:
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "image/*");
				activity.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(activity.getApplicationContext(), "打开图片失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Cases 1 and default build the same intent. Both add FLAG_ACTIVITY_NEW_TASK; only case 1
		// has a try/catch around startActivity.
		case 1: {
			try {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/*");
				activity.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(activity.getApplicationContext(), "打开文件失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 2:
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "video/*");
				activity.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(activity.getApplicationContext(), "打开视频失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "audio/*");
				activity.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(activity.getApplicationContext(), "打开音频失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default: {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/*");
			activity.startActivity(intent);
			break;
		}
		}
	}

	// 解析服务器返回的文件列表
	static void parseFileList(GRBackActivity activity, String response) {
		// The -1 limit keeps trailing empty fields, so a reply ending in "||" still yields every
		// slot. At least seven fields are needed, or the index reads below throw out of this
		// method.
		String[] parts = response.split("\\|", -1);
		for (int i = 0; i < parts.length; i++) {
			Log.d("CS_Http", "企业文档列表返回:" + parts[i]);
		}
		Log.d("CS_Http", "列表长度:" + parts.length);
		activity.itemList = new ArrayList();
		// Server fields are swapped in pairs into tab order: for "x|a|b|c|d|e|f", itemList becomes
		// [b, a, d, c, f, e].
		activity.itemList.add(parts[2]);
		activity.itemList.add(parts[1]);
		activity.itemList.add(parts[4]);
		activity.itemList.add(parts[3]);
		activity.itemList.add(parts[6]);
		activity.itemList.add(parts[5]);
		if (activity.originalNames == null) {
			activity.originalNames = new ArrayList();
			activity.originalNames.addAll(activity.itemList);
		}
		// Parsing may run off the UI thread, so the view refresh is posted to the handler instead
		// of being run here.
		activity.handler.post(new ListRefreshRunnable(activity));
	}

	/**
	 * Static bridge that lets the helper classes reach the private updateSendProgress.
	 */
	static void applySendProgress(GRBackActivity activity, boolean isUpdateSQL,
			String whichstate) {
		activity.updateSendProgress(isUpdateSQL, whichstate);
	}

	// 刷新分类数量、标题、图标和当前列表
	static void refreshFileList(GRBackActivity activity) {
		try {
			int index = activity.tabIndex;
			for (int i = 0; i < activity.itemList.size(); i++) {
				try {
					String item = (String) activity.itemList.get(i);
					// Strings of one character or none count as an empty category. The split here
					// has no -1 limit, so trailing empty pieces are dropped: "a$$b$$" counts 2.
					if (item.length() > 1) {
						String[] files = item.split("\\$\\$");
						activity.setCategoryLabel(i, "" + files.length);
					} else {
						activity.setCategoryLabel(i, "0");
					}
				} catch (Exception e) {
					Log.e("CS_Http", "err", e);
					activity.setCategoryLabel(i, "0");
				}
			}
			// Highlights the selected tab with its "b" icon variant, resets the other five, and
			// sets the matching title.
			switch (index) {
			case 0:
				activity.titleView.setText("网盘文档");
				activity.imgView1.setBackgroundResource(R.drawable.cs_main_1b);
				activity.imgView2.setBackgroundResource(R.drawable.cs_main_2);
				activity.imgView3.setBackgroundResource(R.drawable.cs_main_3);
				activity.imgView4.setBackgroundResource(R.drawable.cs_main_4);
				activity.imgView5.setBackgroundResource(R.drawable.cs_main_5);
				activity.imgView6.setBackgroundResource(R.drawable.cs_main_6);
				break;
			case 1:
				activity.titleView.setText("网盘图片");
				activity.imgView1.setBackgroundResource(R.drawable.cs_main_1);
				activity.imgView2.setBackgroundResource(R.drawable.cs_main_2b);
				activity.imgView3.setBackgroundResource(R.drawable.cs_main_3);
				activity.imgView4.setBackgroundResource(R.drawable.cs_main_4);
				activity.imgView5.setBackgroundResource(R.drawable.cs_main_5);
				activity.imgView6.setBackgroundResource(R.drawable.cs_main_6);
				break;
			case 2:
				activity.titleView.setText("网盘音频");
				activity.imgView1.setBackgroundResource(R.drawable.cs_main_1);
				activity.imgView2.setBackgroundResource(R.drawable.cs_main_2);
				activity.imgView3.setBackgroundResource(R.drawable.cs_main_3b);
				activity.imgView4.setBackgroundResource(R.drawable.cs_main_4);
				activity.imgView5.setBackgroundResource(R.drawable.cs_main_5);
				activity.imgView6.setBackgroundResource(R.drawable.cs_main_6);
				break;
			case 3:
				activity.titleView.setText("网盘视频");
				activity.imgView1.setBackgroundResource(R.drawable.cs_main_1);
				activity.imgView2.setBackgroundResource(R.drawable.cs_main_2);
				activity.imgView3.setBackgroundResource(R.drawable.cs_main_3);
				activity.imgView4.setBackgroundResource(R.drawable.cs_main_4b);
				activity.imgView5.setBackgroundResource(R.drawable.cs_main_5);
				activity.imgView6.setBackgroundResource(R.drawable.cs_main_6);
				break;
			case 4:
				activity.titleView.setText("网盘计划");
				activity.imgView1.setBackgroundResource(R.drawable.cs_main_1);
				activity.imgView2.setBackgroundResource(R.drawable.cs_main_2);
				activity.imgView3.setBackgroundResource(R.drawable.cs_main_3);
				activity.imgView4.setBackgroundResource(R.drawable.cs_main_4);
				activity.imgView5.setBackgroundResource(R.drawable.cs_main_5b);
				activity.imgView6.setBackgroundResource(R.drawable.cs_main_6);
				break;
			case 5:
				activity.titleView.setText("网盘其它");
				activity.imgView1.setBackgroundResource(R.drawable.cs_main_1);
				activity.imgView2.setBackgroundResource(R.drawable.cs_main_2);
				activity.imgView3.setBackgroundResource(R.drawable.cs_main_3);
				activity.imgView4.setBackgroundResource(R.drawable.cs_main_4);
				activity.imgView5.setBackgroundResource(R.drawable.cs_main_5);
				activity.imgView6.setBackgroundResource(R.drawable.cs_main_6b);
				break;
			default:
				break;
			}
			// An out-of-range tabIndex or missing itemList throws here, and the outer catch
			// silently skips the list update.
			String current = (String) activity.itemList.get(activity.tabIndex);
			// Unlike the count above, this split keeps empty pieces; the loop then drops any piece
			// of length one or less. So "a$$$$b" lists two entries.
			String[] files = current.split("\\$\\$", -1);
			if (activity.subItems == null) {
				activity.subItems = new ArrayList();
			} else {
				activity.subItems.clear();
			}
			Log.d("CS_Http", "内容:" + current);
			Log.d("CS_Http", "长度:" + files.length);
			if (current.length() > 1) {
				for (String file : files) {
					if (file.length() > 1) {
						activity.subItems.add(file);
					}
				}
			}
			// The first call creates and attaches the adapter and returns early; later calls only
			// notify it, relying on subItems being the same list object.
			if (activity.adapter == null) {
				activity.adapter = new FileListAdapter2(activity);
				activity.listView.setAdapter(activity.adapter);
				return;
			}
			activity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	// 异地登陆提示
	static void showRemoteLoginAlert(GRBackActivity activity) {
		Log.d("TAG", "mainerr" + activity.activityVisible);
		// While the screen is visible, a warning dialog is shown; otherwise all notifications are
		// cancelled and the activity finishes.
		if (activity.activityVisible) {
			Thread thread = new BackTimeoutThread(activity);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("异地登陆");
			builder.setMessage("异地登陆请即时修改密码!");
			builder.setPositiveButton("确定", new ExitConfirmListener(
					activity, thread));
			AlertDialog dialog = builder.create();
			// BackTimeoutThread is started at most once until resetLoginAlert sets the flag back;
			// every call still builds a dialog, and the thread is also handed to the confirm
			// listener.
			if (activity.loginAlertAllowed) {
				activity.loginAlertAllowed = false;
				thread.start();
			}
			dialog.show();
			// 通过反射将对话框的 mShowing 设为 false
			try {
				// After showing, the same reflected "mShowing" field that setDialogShowing sets to
				// true is set to false here.
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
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

	static void openImageChannel(GRBackActivity activity) {
		// Sends nothing unless ReceiveMessage.checkFlag is set; a missing messenger is caught and
		// logged.
		if (ReceiveMessage.checkFlag) {
			try {
				Message m = Message.obtain(null, 170, 0, 0);
				activity.serviceMessenger.send(m);
			} catch (Exception re) {
				Log.e("rmlog", "打开图片通道", re);
				re.printStackTrace();
			}
		}
	}

	/**
	 * Re-arms showRemoteLoginAlert so its next call can start a new BackTimeoutThread.
	 */
	static void resetLoginAlert(GRBackActivity activity) {
		activity.loginAlertAllowed = true;
	}
}
