/*
 * Composes and submits one workflow item on a screen whose title and mode come from the "type"
 * intent extra, split on "^^". Attachments picked by camera or gallery are kept as "###"-joined
 * path and name strings in the "wf_up_<userId>" preferences, which the result handler, onStart,
 * clearAttachments and onDestroy all read or reset, with backPaths mirroring the path string. The
 * static helpers take the activity as a parameter so the listener, receiver and thread classes can
 * drive its dialogs and flags. submit marks the screen busy, shows a progress dialog or an upload
 * alert, and starts a WFSendThread. updateProgress redraws the upload bar from byte counts stored
 * in the same preferences.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 工作流发送,根据传入的类型生成界面
 */
public class WFSendActivity extends Activity {

	/*
	 * 临时变量
	 */
	ProgressDialog sendDialog;
	private ListView listView;
	private RelativeLayout fastLayout;
	/**
	 * Inflated from wflist_back in initMemberPopup; holds the team_list view whose adapter and
	 * click listener are set there.
	 */
	View popupView; // 弹窗布局
	AlertDialog alertDialog;
	private RelativeLayout dummyUnused;
	RelativeLayout glLayout;
	private Button glButton1;
	private Button glButton3;
	private Button glButton2;
	private Button glButton4;
	/* 中转数据 */
	private SendInfoAdapter infoAdapter;
	ArrayList<String> popupItems;
	String fromValue;
	String toValue;
	String tarName;
	/**
	 * The "type" extra split on "^^": index 0 is the header title, index 1 is parsed into
	 * sendParts, and index 2, read only when there are more than two parts, selects the attendance
	 * mode.
	 */
	String[] typeParts;
	/**
	 * typeParts[1] split on "),".
	 */
	String[] sendParts;
	String forWhat ;
	/*
	 * 时间选择
	 */
	TimePicker timePicker;
	DatePicker datePicker;
	SimpleDateFormat dateFormat; // 时间转换
	SimpleDateFormat dateTimeFormat;
	/*
	 * 内容控件
	 */
	TextView calendarTitle; // 日历标题
	private Button calendarButton;
	RelativeLayout calendarLayout; // 日历布局
	EditText titleEdit; // 输入标题
	EditText contentEdit; //输入内容
	TextView fileText; // 显示已选择的文件
	private Button headerButton; // 发送按钮
	private Button getFileButton; // 获取文件
	/*
	 * 判断
	 */
	int selectedIndex;
	/**
	 * showRemoteLoginDialog shows its warning only while this is true and otherwise finishes the
	 * activity.
	 */
	boolean offlineLogin = true;
	/**
	 * Stays false after one watchdog thread has started, so repeated calls to
	 * showRemoteLoginDialog start no second thread until allowThreadStart sets it back.
	 */
	boolean canStartThread = true;
	Handler handler = new Handler();
	/*
	 * 中间数据
	 */
	String midId;
	String userName;
	String formCode;
	String levelCode;
	/**
	 * Mirror of the "back" preference, e.g. "/a.jpg###/b.png###"; submit treats any value longer
	 * than one character as having attachments.
	 */
	String backPaths;
	String tagValue;
	String sessionKey;
	boolean fastMode = false;
	boolean idle = true;//提交开始时置为false
	boolean fileSelected = false;
	/*
	 * 控制获取相片
	 */
	String imageName;
	private String imagePath;	
	AlertDialog sendAlert;
	/**
	 * 上传进度
	 */
	private TextView uploadLabel;
	private ProgressBar uploadProgress;
	private TextView percentText;
	/**
	 * Uploaded and total byte counts, parsed by updateProgress from the string preferences
	 * "minsize" and "maxsize".
	 */
	private long curSize;
	private long maxSize;
	/**
	 * Public team name when that team appears in the filtered city list built in initViews,
	 * otherwise null.
	 */
	private String matchedName;
	TeamListAdapter4 teamAdapter;
	/**
	 * Flat list of display strings: each department entry ends in "{部门}" and is followed by the
	 * member strings that contain that department name; null when loading fails.
	 */
	ArrayList memberList;
	private SendResultReceiver resultReceiver;
	AlertDialog.Builder alertBuilder;
	StringBuffer pathBuffer;
	StringBuffer nameBuffer;
	ProgressDialog loadingDialog;

	/**
	 * 已上传大小清零
	 */
	static void resetUploadedSize(WFSendActivity activity) {
		// Writes the string "0" rather than clearing the key, so Long.parseLong in updateProgress
		// keeps working; commit writes synchronously.
		SharedPreferences.Editor editor = activity.getSharedPreferences("wf_up_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
		editor.putString("minsize", "0");
		editor.commit();
	}

	static void markIdle(WFSendActivity activity) {
		activity.idle = true;
	}

	/**
	 * 关闭提交中的对话框
	 */
	static void dismissDialogs(WFSendActivity activity) {
		// Each dismissal has its own try so that an exception from the first dialog, such as a
		// null field, does not stop the second from closing.
		try {
			if (activity.sendDialog.isShowing()) {
				activity.sendDialog.dismiss();
			}
		} catch (Exception e) {
		}
		try {
			if (activity.sendAlert.isShowing()) {
				activity.sendAlert.dismiss();
			}
		} catch (Exception e) {
		}
	}

	static void allowThreadStart(WFSendActivity activity) {
		activity.canStartThread = true;
	}

	/**
	 * 读取公共部门成员，按部门整理到memberList，失败时为null
	 */
	static void loadMembers(WFSendActivity activity) {
		// Uses the member string cached under "memberex" in "pubteam_<team>"; the default "无"
		// means nothing is cached, and only then is the server asked. A null reply becomes
		// "timeout", which fails the "OK|" test below and leaves memberList null.
		try {
			SharedPreferences prefs = activity.getApplicationContext()
					.getSharedPreferences("pubteam_" + AppConfig.getPublicTeam(activity.getApplicationContext()), Context.MODE_PRIVATE);
			String result = prefs.getString("memberex", "无");
			if (result.equals("无")) {
				String response = ServerApi.fetchMembers(AppConfig.getPublicTeam(activity.getApplicationContext()),
						activity.getApplicationContext());
				if (response != null) {
					result = CodeCipher.decode(response);
				} else {
					result = "timeout";
				}
			}
			Log.d("T", "-----------------------------------------");
			Log.d("T", "meet返回:" + result);
			Log.d("T", "-----------------------------------------");
			// The reply has the form "OK|m1$$m2$$m3": the text after the first "|" is split on
			// "$$" into member strings.
			if (result.startsWith("OK|")) {
				prefs.edit().putString("memberex", result);
				String[] members = result.split("\\|")[1].split("\\$\\$");
				activity.memberList = new ArrayList();
				// Departments come from the "achi" preference split on "%%", fourth part, split on
				// ","; e.g. "a%%b%%c%%D1,D2" gives D1 then D2. A member whose string contains two
				// department names is listed under both, and an "achi" with fewer than four parts
				// throws and is caught, leaving memberList null.
				for (String dept : activity.getApplicationContext()
						.getSharedPreferences("infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString("achi", "")
						.split("%%")[3].split(",")) {
					activity.memberList.add(dept + "{部门}");
					for (String member : members) {
						Log.d("T", member);
						if (member.indexOf(dept) != -1) {
							activity.memberList.add(member);
						}
					}
				}
				Log.d("LT", "----------------------最终数据----------------------");
				Iterator iterator = activity.memberList.iterator();
				while (iterator.hasNext()) {
					Log.d("LT", "最终数据:" + (String) iterator.next());
				}
				Log.d("LT", "-----------------------------------------------------");
				return;
			}
			activity.memberList = null;
		} catch (Exception e) {
			activity.memberList = null;
			Log.e("error", "err", e);
		}
	}

	/**
	 * 初始化成员选择弹窗
	 */
	static void initMemberPopup(WFSendActivity activity) {
		// Measures the popup against 70% of the display, e.g. 1080x1920 gives 756 and 1344, and
		// starts with an empty popupItems list bound through TeamListAdapter4.
		activity.popupView = LayoutInflater.from(activity.getApplicationContext())
				.inflate(R.layout.wflist_back, null);
		ListView teamList = (ListView) activity.popupView.findViewById(R.id.team_list);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		activity.popupView.measure((int) (width * 0.7), (int) (height * 0.7));
		activity.popupItems = new ArrayList<String>();
		activity.teamAdapter = new TeamListAdapter4(activity);
		teamList.setAdapter(activity.teamAdapter);
		teamList.setOnItemClickListener(new MemberItemClickListener(activity));
	}

	/**
	 * 生成拍照图片的文件名
	 */
	static String buildCameraImageName() {
		// Builds the encoded prefix plus "_yyyyMMdd_HHmmssSSS" plus "_mid.jpg"; the millisecond
		// field keeps names of photos taken in quick succession distinct.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("_yyyyMMdd_HHmmssSSS");
		return CodeCipher.encodeOrNull("我自己") + format.format(date) + "_mid.jpg";
	}

	/**
	 * 根据文件名后缀取文件类型，不支持的类型返回null
	 */
	static String getFileType(String name) {
		// Matches the last three or four characters, all lower case or all upper case only, so
		// "a.Doc" returns null; "x.docx" fails the three-character test ("ocx") and passes the
		// four-character one. A null name throws, and a name under four characters that fails a
		// three-character test throws StringIndexOutOfBoundsException at the next four-character
		// substring.
		if (name.substring(name.length() - 3).equals("doc") || name.substring(name.length() - 4).equals("docx")
				|| name.substring(name.length() - 3).equals("DOC") || name.substring(name.length() - 4).equals("DOCX")) {
			return "doc";
		}
		if (name.substring(name.length() - 3).equals("ppt") || name.substring(name.length() - 4).equals("pptx")
				|| name.substring(name.length() - 3).equals("PPT") || name.substring(name.length() - 4).equals("PPTX")) {
			return "ppt";
		}
		if (name.substring(name.length() - 3).equals("xls") || name.substring(name.length() - 4).equals("xlsx")
				|| name.substring(name.length() - 3).equals("XLS") || name.substring(name.length() - 4).equals("XLSX")) {
			return "xls";
		}
		if (name.substring(name.length() - 3).equals("zip") || name.substring(name.length() - 3).equals("ZIP")) {
			return "zip";
		}
		if (name.substring(name.length() - 3).equals("rar") || name.substring(name.length() - 3).equals("RAR")) {
			return "rar";
		}
		if (name.substring(name.length() - 3).equals("txt") || name.substring(name.length() - 3).equals("TXT")) {
			return "txt";
		}
		if (name.substring(name.length() - 3).equals("mp3") || name.substring(name.length() - 3).equals("MP3")) {
			return "mp3";
		}
		if (name.substring(name.length() - 3).equals("jpg") || name.substring(name.length() - 3).equals("JPG")) {
			return "jpg";
		}
		if (name.substring(name.length() - 3).equals("png") || name.substring(name.length() - 3).equals("PNG")) {
			return "png";
		}
		if (name.substring(name.length() - 3).equals("mp4") || name.substring(name.length() - 3).equals("MP4")) {
			return "mp4";
		}
		// Two-character suffix test, e.g. "pack.7z" returns "7z".
		if (name.substring(name.length() - 2).equals("7z") || name.substring(name.length() - 2).equals("7Z")) {
			return "7z";
		}
		return null;
	}

	/**
	 * Sets a field named mShowing, looked up only on the direct superclass of the dialog's runtime
	 * class; if that class does not declare it, the exception is printed and nothing changes.
	 */
	static void markShowing(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为true，使对话框可以关闭
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 异地登陆提示，否则关闭界面
	 */
	static void showRemoteLoginDialog(WFSendActivity activity) {
		// After show, clearShowing marks the dialog as not showing, so the automatic dismiss on a
		// button click does nothing and the dialog stays up until something calls markShowing and
		// dismisses it.
		if (activity.offlineLogin) {
			Thread thread = new TimeoutWatchdogThread3(activity);
			activity.alertBuilder = new AlertDialog.Builder(activity);
			activity.alertBuilder.setIcon(R.drawable.icon);
			activity.alertBuilder.setTitle("异地登陆");
			activity.alertBuilder.setMessage("异地登陆请即时修改密码!");
			activity.alertBuilder.setPositiveButton("确定", new CancelSendDialogListener(activity, thread));
			AlertDialog dialog = activity.alertBuilder.create();
			// A new watchdog thread is created on each call and handed to the button listener, but
			// it is started only when canStartThread allows it.
			if (activity.canStartThread) {
				activity.canStartThread = false;
				thread.start();
			}
			dialog.show();
			clearShowing(dialog);
		} else {
			activity.finish();
		}
	}

	/**
	 * 提交工作流
	 */
	static void submit(WFSendActivity activity, String target, String purpose) {
		// Null tarName and forWhat fields become "" before the send thread reads them; the target
		// and purpose arguments are passed to the thread unchanged.
		Log.d("WF", "tar:" + target);
		Log.d("WF", "forwhat:" + purpose);
		if (activity.tarName == null) {
			activity.tarName = "";
		}
		if (activity.forWhat == null) {
			activity.forWhat = "";
		}
		activity.idle = false;
		try {
			// 有附件时显示上传进度
			if (activity.backPaths != null && activity.backPaths.length() > 1) {
				activity.sendAlert.show();
			} else {
				activity.sendDialog.show();
			}
		} catch (Exception e) {
			Log.e("WF_Send", "err", e);
		}
		// The thread starts even if showing a dialog threw, because that exception is only logged.
		new WFSendThread(activity, target, purpose).start();
	}

	static void clearShowing(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为false，表示对话框已关闭
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新进度条
	 */
	final void updateProgress(boolean isFirst) {
		// Percent is cur/max*100 truncated, e.g. 512 of 2048 gives 25. Zero shows as 1%; max 0
		// with cur 0 gives NaN, cast to 0, so it also shows 1%. Empty strings, as written by
		// clearAttachments, make parseLong throw, which is logged and leaves the views unchanged.
		try {
			SharedPreferences prefs = getSharedPreferences("wf_up_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
			String imgName = prefs.getString("name", "");
			String mxSize = prefs.getString("maxsize", "0");
			String cursize = prefs.getString("minsize", "0");
			this.maxSize = Long.parseLong(mxSize);
			this.curSize = Long.parseLong(cursize);
			uploadLabel.setText("正在上传" + imgName + ":");
			int progress = (int) (((float) curSize / (float) maxSize) * 100);
			if (progress == 0){
				uploadProgress.setProgress(1);
				percentText.setText("1%");
			} else {
				// onCreate passes false, so a stored 100% shows as 99% there.
				if(!isFirst && progress == 100){
					// 如果不是第一次进入到上传进度，则当进度为百分百时，不视其为上传成功，百分比为99，代表着将要达到100%
					percentText.setText("99%");
					uploadProgress.setProgress(99);
				}
				else{
					percentText.setText(progress + "%");
					uploadProgress.setProgress(progress);
				}
			}
		} catch (Exception e) {
			Log.e("WF_Send","err",e);
		}
	}

	/**
	 * Returns the text before the first "~~", e.g. "A~~B" gives "A", or "" when memberList is
	 * null; a position outside the list throws.
	 */
	static String getMemberName(WFSendActivity activity, int position) {
		return activity.memberList != null ? ((String) activity.memberList.get(position)).split("~~", -1)[0] : "";
	}
	
	/**
	 * Needs the "type" extra with at least two "^^" parts, otherwise it throws outside any catch.
	 * It must run after loadingDialog is created, because it may show that dialog.
	 */
	private void initViews() {
		// 解析传过来的参数
		typeParts = this.getIntent().getStringExtra("type").split("\\^\\^");
		// 解析发送信息
		 sendParts= typeParts[1].split("\\)\\,");
		 
		 
		TextView titleText = (TextView) this.findViewById(R.id.header_title);
		
		
		calendarLayout = (RelativeLayout) this
				.findViewById(R.id.wy_infocon_calendar);
		calendarLayout.setOnClickListener(new EmptyClickListener(this));
		calendarTitle = (TextView) this.findViewById(R.id.demodia_title);
		calendarButton = (Button) this.findViewById(R.id.demodia_btn);
		datePicker = (DatePicker) this.findViewById(R.id.wf_datep);
		timePicker = (TimePicker) this.findViewById(R.id.wf_timep);
		
		
		titleText.setText(this.typeParts[0]);
		Log.d("WF","sps长:"+typeParts.length);
		try {
			if (typeParts.length > 2) {
				 pathBuffer=new StringBuffer();
				 nameBuffer=new StringBuffer();
				fromValue = "";
				toValue = "";
				StringBuffer buffer = new StringBuffer();
				// Keeps the city entries without "(" and joins them with a trailing "#", e.g.
				// "A#B(x)#C" gives "A#C#"; the public team is then matched by substring in this
				// text.
				String[] parts = AppConfig.getCity().split("#");
				int length = parts.length;
				for (int i = 0; i < length; i++) {
					if (parts[i].indexOf("(") == -1) {
						buffer.append(parts[i] + "#");
					}
				}
				
				if (AppConfig.getPublicTeam(getApplicationContext()) == null
						|| AppConfig.getPublicTeam(getApplicationContext())
						.length() <= 1) {
					//如果不在公共部门就设置null
					matchedName = null; 
				} else { 
					//在公共部门 设置部门名 
					if (buffer.toString().indexOf(AppConfig.getPublicTeam(getApplicationContext())) != -1) {
						matchedName = AppConfig.getPublicTeam(getApplicationContext());
						
						SharedPreferences prefsM = getSharedPreferences("WFSend_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
						String matchId =  prefsM.getString("tar", "");
						Log.d("WF","sps2:"+typeParts[2]);
						//未选择目标且不是考勤记录时读取成员
						if (matchId.length()==0&&!typeParts[2].equals("考勤记录")) { 
							try {
								loadingDialog.show();
							} catch (Exception e) {							
							}
							new MemberLoaderThread(this).start();
						} else {
							//考勤记录以当前用户为目标
							if(typeParts[2].equals("考勤记录")){
								// In attendance mode the current user id plus "," is stored as the
								// target, and the calendar opens asking for the leave start time.
								SharedPreferences.Editor editor = prefsM.edit();
								editor.putString("tar",AppConfig.getUserId()+",");
								editor.commit();
								calendarTitle.setText("请选择请假开始时间");
								calendarLayout.setVisibility(View.VISIBLE);
								
							}
						}

					} else {
						matchedName = null;
					}
				}
			} else {
				fromValue = null;
				toValue = null;

			}
			
			
		} catch (Exception e) {
			Log.e("error", "err", e);
			fromValue = null;
			toValue = null;

		}
		// Workflow identity values come from "WF_<userId>" and default to "" when absent.
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("WF_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		//读取工作流信息
		userName = prefs.getString("name", "");
		midId = prefs.getString("mid", "");
		formCode = prefs.getString("form", "");
		levelCode = prefs.getString("level", "");
		
		//返回按钮
		Button btn = (Button) findViewById(R.id.filter);
		btn.setText("返回");
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new CloseActivityClickListener3(this));

		headerButton = (Button) findViewById(R.id.header_btn);
		headerButton.setText("发送");
		headerButton.setVisibility(View.VISIBLE);
		titleEdit = (EditText) findViewById(R.id.wf_send_title);
		contentEdit = (EditText) findViewById(R.id.wf_send_con);
		fileText = (TextView) findViewById(R.id.wf_send_filetext);
		getFileButton = (Button) findViewById(R.id.wf_send_getfile);
		listView = (ListView) findViewById(R.id.wf_send_infolist);
		fastLayout = (RelativeLayout) findViewById(R.id.wf_send_fastlay);
		fastImage = (ImageView) findViewById(R.id.wf_send_fastimg);
		infoAdapter = new SendInfoAdapter(this);
		listView.setAdapter(infoAdapter);

		glLayout=(RelativeLayout) findViewById(R.id.wfs_gl);
		glButton1=(Button) findViewById(R.id.wfs_gl_b1);
		glButton2=(Button) findViewById(R.id.wfs_gl_b2);
		glButton3=(Button) findViewById(R.id.wfs_gl_b3);
		glButton4=(Button) findViewById(R.id.wfs_gl_b4);
	}

	/**
	 * 清除已选择的附件
	 */
	static void clearAttachments(WFSendActivity activity) {
		// Empties every upload key, including "minsize" and "maxsize", so updateProgress will fail
		// to parse them until resetUploadedSize writes "0".
		SharedPreferences.Editor editor = activity.getSharedPreferences("wf_up_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
		editor.putString("backname", "");
		editor.putString("back", "");
		activity.fileText.setText("");
		editor.putString("path", "");
		editor.putString("name", "");
		editor.putString("minsize", "");
		editor.putString("maxsize", "");
		editor.putString("type", "");
		editor.putString("sendflag", "");
		editor.commit();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("WF_Send", "result:" + resultCode );
		Log.d("WF_Send","OK:" + Activity.RESULT_OK);
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			Log.d("WF_Send", "reque:"+requestCode);
			switch (requestCode) {
			
			case 5001:
				// 拍照返回
				SharedPreferences prefs = getSharedPreferences("wf_up_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
				imageName = prefs.getString("imgname", "null");
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString("imgname", "null");
				edit.commit();
				if (imageName != null && !imageName.equals("null")) {
					imagePath = Environment.getExternalStorageDirectory()
							+ "/DCIM/Camer1a/" + imageName;
					Log.d("WF_Send", "拍照地址?:" + imagePath);
					if (imagePath != null) {
						SharedPreferences.Editor edt = prefs.edit();
						// Appends to the stored lists, e.g. "/p1.jpg###" becomes
						// "/p1.jpg###/p2.jpg###", and the names list grows the same way.
						StringBuffer pBuffer=new StringBuffer(prefs.getString("back",""));
						StringBuffer nBuffer=new StringBuffer(prefs.getString("backname",""));
						 pBuffer.append(imagePath + "###");
						 nBuffer.append(imageName + "###");
						 edt.putString("back", pBuffer.toString());
						 edt.putString("backname", nBuffer.toString());
						 edt.commit();
						 // split drops the trailing empty piece, so "a.jpg###b.jpg###" is shown as
						 // "a.jpg", CRLF, "b.jpg".
						 String[] backNames=prefs.getString("backname", "").split("###");
						 StringBuffer txBuffer=new StringBuffer();
						 for(int i=0;i<backNames.length;i++){
							 if(i==backNames.length-1){
								 txBuffer.append(backNames[i]);
							 }else{
								 txBuffer.append(backNames[i]+"\r\n");
							 }
						 }
						 fileText.setText(txBuffer.toString());
						backPaths = prefs.getString("back", "");
					} else {
						Toast.makeText(getApplicationContext(), "获取相片失败",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "获取相片失败",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case 5002:
				// 相册返回
				try {
					// Resolves the picked URI to a file path through the DATA column; a null
					// cursor or an empty result throws and is reported by the toast below.
					Uri uri = data.getData();
					Cursor cursor = managedQuery(uri,
							new String[] { MediaStore.MediaColumns.DATA },
							null, null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
					cursor.moveToFirst();
					imagePath = cursor.getString(column_index);

					Log.d("WF_Send", "图片地址?:" + imagePath);
					if (imagePath != null) {
						SharedPreferences prefsG = getSharedPreferences("wf_up_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
						File file = new File(imagePath);
						SharedPreferences.Editor edt = prefsG.edit();
						StringBuffer pBuffer=new StringBuffer(prefsG.getString("back",""));
						StringBuffer nBuffer=new StringBuffer(prefsG.getString("backname",""));
						pBuffer.append(file.getPath() + "###");
						nBuffer.append(file.getName() + "###");
						edt.putString("back", pBuffer.toString());
						edt.putString("backname", nBuffer.toString());
						 edt.commit();
						 String[] backNames=prefsG.getString("backname", "").split("###");
						 StringBuffer txBuffer=new StringBuffer();
						 for(int i=0;i<backNames.length;i++){
							 if(i==backNames.length-1){
								 txBuffer.append(backNames[i]);
							 }else{
								 txBuffer.append(backNames[i]+"\r\n");
							 }
						 }
						 fileText.setText(txBuffer.toString());
						backPaths = prefsG.getString("back", "");
					} else {
						Toast.makeText(getApplicationContext(), "获取相片失败",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "获取相片失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wf_send);
		try {
			// Loads the last saved login row into AppConfig by column index, skipping column 7;
			// any failure is silently ignored and the screen continues with whatever AppConfig
			// already holds.
			LoginStore handler=new LoginStore(getApplicationContext());
			handler.open();
			Cursor cursor=handler.queryAll();
			this.startManagingCursor(cursor);
			if(cursor.moveToLast()){
				AppConfig.setSysAddress(cursor.getString(0));
				AppConfig.setUserRole(CodeCipher.encodeOrNull(cursor.getString(1)));
				AppConfig.setUserId(cursor.getString(1));
				AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(cursor.getString(2)));
				AppConfig.setProvince(cursor.getString(2));
				AppConfig.setBgPath(cursor.getString(3));
				AppConfig.setCity(cursor.getString(4));
				AppConfig.setIdenCode(cursor.getString(5));
				AppConfig.setIdenArray(cursor.getString(6));
				AppConfig.setNickname(cursor.getString(8));
				AppConfig.setEmail(cursor.getString(9));
				AppConfig.setHeadText(cursor.getString(10));
				Log.d("Main", "headPic:"+cursor.getString(10));
			}
			
			AppConfig.loadAccount(this);
			this.stopManagingCursor(cursor);
			cursor.close();
			handler.close();
		} catch (Exception e) {
		}
		
		
		idle = true;
		// Non-padded patterns: single-digit months, days, hours, minutes and seconds have no
		// leading zero.
		dateFormat = new SimpleDateFormat("yyyy-M-d");
		dateTimeFormat = new SimpleDateFormat("yyyy-M-d H:m:s");
		sendDialog = DialogUtil.createProgressDialog(this, "提交工作流",
				"正在提交工作流,请稍后");
		loadingDialog = DialogUtil.createProgressDialog(this, "读取中", "读取中...");
		// The upload alert wraps the wf_send_item layout; updateProgress(false) fills it from
		// stored counts before the alert is ever shown.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提交工作流");

		View layout = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.wf_send_item, null);
		uploadProgress = (ProgressBar) layout
				.findViewById(R.id.wf_senditem_pro);
		percentText = (TextView) layout.findViewById(R.id.wf_senditem_persend);
		uploadLabel = (TextView) layout.findViewById(R.id.wf_senditem_text);
		try {
			updateProgress(false);
		} catch (Exception e) {

		}

		builder.setView(layout);
		sendAlert = builder.create();
		// initViews runs after the dialogs exist, since it may show loadingDialog.
		this.initViews();
		// 注册广播
		resultReceiver = new SendResultReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(resultReceiver, filter);

		// Listeners are attached only after initViews has looked up these buttons; earlier they
		// would still be null.
		this.getFileButton.setOnClickListener(new GetFileClickListener(this));
		this.headerButton.setOnClickListener(new SubmitClickListener(this));
		this.fastLayout.setOnClickListener(new ToggleCheckClickListener(this));
		this.calendarButton.setOnClickListener(new TimePickerClickListener(this));
		this.glLayout.setOnClickListener(new GlLayoutClickListener(this));
		this.glButton1.setOnClickListener(new TakePhotoClickListener(this));
		this.glButton2.setOnClickListener(new AttachFileClickListener(this));
		this.glButton3.setOnClickListener(new AttachClickListener(this));
		this.glButton4.setOnClickListener(new HideClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Clears the attachment keys and the chosen target, so the next opening starts without
		// files and, outside attendance mode, loads members again.
		super.onDestroy();
		unregisterReceiver(resultReceiver);
		// 清除临时数据
		SharedPreferences prefs = getSharedPreferences("wf_up_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		SharedPreferences.Editor edt = prefs.edit();
		edt.putString("back", "");
		edt.putString("backname", "");
		edt.putString("path", "");
		edt.putString("name", "");
		edt.commit();
		
		SharedPreferences prefsM = getSharedPreferences("WFSend_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editorM = prefsM.edit();
		editorM.putString("tar","");
		editorM.commit();
	}

	
	@Override
	protected void onStart() {
		super.onStart();

		// Rebuilds the file list from preferences each time the screen becomes visible, so
		// attachments added while it was stopped appear; an empty "backname" splits to one empty
		// string and shows "".
		SharedPreferences prefs = getSharedPreferences("wf_up_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
		 
		 String[] backNames=prefs.getString("backname", "").split("###");
		 StringBuffer txBuffer=new StringBuffer();
		 for(int i=0;i<backNames.length;i++){
			 if(i==backNames.length-1){
				 txBuffer.append(backNames[i]);
			 }else{
				 txBuffer.append(backNames[i]+"\r\n");
			 }
		 }
		 fileText.setText(txBuffer.toString());
		backPaths = prefs.getString("back", "");
	}
	
	
	private Drawable placeholderIcon = null;
	private GridView gridView = null;
	private boolean showFlag = true;
	private boolean loadedFlag = false;
	private String placeholderText = "";
	/**
	 * Bound to wf_send_fastimg in initViews.
	 */
	ImageView fastImage;
	long lastTick = 0;
	
}
