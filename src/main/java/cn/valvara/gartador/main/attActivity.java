/*
 * Drives an attendance ("punch") screen with six punch kinds, indexed 0 to 5. For each punch, the
 * user's stored identity, device id, department, current time and last known coordinates become
 * either a pipe-separated QR payload or an encoded query string for the server. onStart reloads
 * login details from the local login store and captures the location fix, so both feed every
 * payload built afterwards. Network results come back as runnables posted to the shared handler,
 * which switch toasts, dialogs and the record list. Photo upload progress lives in per-user shared
 * preferences named "att_up_" plus the user id; this class reads it to drive a progress bar and
 * resets it. Static methods that take the activity as a parameter give helper classes access to
 * its fields and private methods.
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
import android.graphics.Bitmap;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gartador.chat.BeaconDetector;
import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.DemoHandGuide;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class attActivity extends Activity {
	private TextView titleText;
	ImageView qrImage;
	AlertDialog.Builder dialogBuilder;
	private AttImageAdapter imageAdapter;
	private GridView gridView;
	RelativeLayout qrLayout;
	RelativeLayout listLayout;
	private Button noteButton;
	ListView listView;
	AlertDialog photoDialog;
	private ProgressDialog qrDialog;
	ProgressDialog dataDialog;
	ProgressDialog uploadDialog;
	AttRecordAdapter recordAdapter;
	/**
	 * Labels for the six punch kinds. Index i here, statusIcons[i] and the which value 0 to 5 in
	 * buildPunchInfo and buildSubmitUrl all refer to the same kind, as the titles set there show.
	 */
	String statusNames[] = new String[]{"上班","下班","外出","归来","加班","加完班"};
	int statusIcons[] = new int[]{R.drawable.att_1,R.drawable.att_2,R.drawable.att_3,
			R.drawable.att_4,R.drawable.att_5,R.drawable.att_6};
	String qrTag = "ewm";
	Handler handler = new Handler();
	/**
	 * Side length in pixels of the square QR bitmap. showQrCode recomputes it on every call as
	 * half the shorter screen side.
	 */
	int qrSize;
	TextView tipText;
	private ProgressBar progressBar;
	private TextView percentText;
	private TextView uploadNameText;
	String photoPath;
	AttStatusReceiver statusReceiver;
	/**
	 * Total and sent sizes of the current photo upload, read from preferences as strings by
	 * updateUploadProgress; their ratio gives the percentage shown.
	 */
	private long maxSize;
	private long minSize;
	/**
	 * Photo details taken from preferences in onActivityResult just before the upload thread
	 * starts; the position defaults to 100 when absent.
	 */
	int photoPosition;
	String photoWifi;
	/**
	 * Punch rows from the last "OK|..." response, one element per "$$"-separated row; each
	 * parseRecords call replaces the whole array.
	 */
	String[] records;
	/**
	 * True between onStart and onStop. While it is false, showRemoteLoginDialog finishes the
	 * activity instead of showing a dialog.
	 */
	boolean isActive = true;
	
	/**
	 * Ensures the remote-login thread is started at most once, until resetThreadStartable sets
	 * this back to true.
	 */
	boolean threadStartable = true;
	private RadioGroup radioGroup;
	RadioButton firstRadio;
	/**
	 * Mirrors which radio button onCreate preselected: false when the custom flag is "60".
	 */
	boolean firstRadioChecked = true;
	private RadioButton secondRadio;
	private TextView showButton;
	RelativeLayout demoLayout;
	String imageName;
	
	/**
	 * Created lazily on the first showDemo call and reused after that.
	 */
	DemoHandGuide demoGuide;

	/**
	 * Canned response in the format parseRecords and loadRecords expect: "OK|", then rows
	 * separated by "$$", with fields inside a row separated by "~~". Empty fields appear as
	 * adjacent separators.
	 */
	static String sampleRecords() {
		return "OK|2013-11-3~~1~~2013-11-3~~8:25:23~~18:29:53~~14:30:21~~15:30:32~~19:30:03~~21:30:12$$2013-11-4~~1~~2013-11-4~~8:27:33~~18:09:23~~15:11:21~~17:18:32~~20:03:39~~21:14:55$$2013-11-5~~1~~2013-11-5~~8:28:27~~18:14:51~~~~~~~~$$2013-11-6~~1~~2013-11-6~~8:33:23~~18:12:53~~~~~~19:35:13~~20:30:29$$2013-11-6~~1~~2013-11-7~~8:28:55~~18:32:46~~~~~~19:45:13~~21:36:33$$";
	}
	
	/**
	 * Formats with at least one integer digit and one to six fraction digits, so 5 becomes "5.0"
	 * and 0.1234567 becomes "0.123457". If formatting throws, a single space is returned.
	 */
	private static String formatDouble(double d) {
	      String s = " ";
	      try {
	            s = new DecimalFormat("######0.0#####").format(d);
	      } catch (Exception e) {
	            Log.e("error", "err", e);
	      }
	      return s;
	}
	
	/**
	 * Builds the QR payload as userId|bgPath|time(lat,lon)|kind|deviceId|department; for example,
	 * which 2 at coordinates 10.5 and 20.25 yields "...(10.5,20.25)|out|...". It also sets the
	 * title text as a side effect. For a which outside 0 to 5, the kind segment and its separator
	 * are left out and the title keeps its previous text.
	 */
	private String buildPunchInfo(int which) {
		StringBuffer result = new StringBuffer();
		result.append(AppConfig.getUserId()+"|" + AppConfig.getBgPath()+"|" + currentTime()+"("+formatDouble(AppConfig.getTouchX())+","+formatDouble(AppConfig.getTouchY())+")|");

		switch(which){
		case 0:
			result.append("on|");
			titleText.setText("上班打卡");
			break;
		case 1:
			result.append("off|");
			titleText.setText("下班打卡");
			break;
		case 2:
			result.append("out|");
			titleText.setText("外出打卡");
			break;
		case 3:
			titleText.setText("归来打卡");
			result.append("back|");
			break;
		case 4:
			titleText.setText("加班打卡");
			result.append("add|");
			break;
		case 5:
			titleText.setText("加完班打卡");
			result.append("over|");
			break;
		}

		// Only the first 8 characters of the device id are sent. If the id is shorter, substring
		// throws before anything is appended, and the catch appends the whole id instead, so no
		// half segment is ever written.
		try{
			result.append(AppConfig.getUdid(getApplicationContext()).substring(0, 8)+"|" + AppConfig.getDepartment(getApplicationContext()));
		}catch(Exception e){	
			result.append(AppConfig.getUdid(getApplicationContext())+"|" + AppConfig.getDepartment(getApplicationContext()));
		}
		return result.toString();
	}
	
	/**
	 * 拼接二维码考勤提交参数
	 */
	final String buildSubmitUrl(int which, String parameter,String headNo) {
		// Builds the server query as submit=qr&n=&w=&t=&p=&c=&l=&part=&jw=&head=, passing every
		// value through CodeCipher.encodeOrNull. w carries the same kind codes as buildPunchInfo
		// and is left empty for a which outside 0 to 5.
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("submit=qr&n="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getBgPath())+"&w=");
		
		switch(which){
		case 0:
			urlBuffer.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull("on"));
			break;
		case 1:
			urlBuffer.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull("off"));
			break;
		case 2:
			urlBuffer.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull("out"));
			break;
		case 3:
			urlBuffer.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull("back"));
			break;
		case 4:
			urlBuffer.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull("add"));
			break;
		case 5:
			urlBuffer.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull("over"));
			break;
		}
		
		// t carries the caller's parameter, encoded like every other value; p and c identify the
		// user and the company.
		urlBuffer.append("&t="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(parameter)+"&p="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getUserId())+"&c="+ cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getCompanyId(getApplicationContext()))+"&l=");


		// Follows the same 8-character device id rule as buildPunchInfo. The whole concatenation
		// is evaluated before append, so a short id falls through to the catch without leaving a
		// partial l= value. jw holds the time and coordinates in the same "time(lat,lon)" form as
		// the QR payload.
		try{
			urlBuffer.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getUdid(getApplicationContext()).substring(0, 8))+"&part="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getDepartment(getApplicationContext()))+"&jw="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(currentTime()+"("+formatDouble(AppConfig.getTouchX())+","+formatDouble(AppConfig.getTouchY())+")")+"&head="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(headNo));
		}catch(Exception e){		
			urlBuffer.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getUdid(getApplicationContext()))+"&part="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getDepartment(getApplicationContext()))+"&jw="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(currentTime()+"("+formatDouble(AppConfig.getTouchX())+","+formatDouble(AppConfig.getTouchY())+")")+"&head="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(headNo));
		}

		return urlBuffer.toString();
	}
	
	/**
	 * Static accessor to the private buildPunchInfo. It still updates the title text, so it has to
	 * run on the UI thread like any other view change.
	 */
	static String punchInfo(attActivity activity, int which) {
		return activity.buildPunchInfo(which);
	}
	
	// 将对话框标记为显示中，使其可以正常关闭
	static void restoreDialogShowing(DialogInterface dialog) {
		// Uses reflection to set the Dialog superclass's private showing flag back to true,
		// undoing the trick in showRemoteLoginDialog so that a later dismiss really closes the
		// dialog. If the direct superclass does not declare the field, the stack trace is printed
		// and nothing changes.
		try{
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * For example, a 720 by 1280 screen gives qrSize 360, so the bitmap is 360 by 360 with 129600
	 * pixels.
	 */
	static void showQrCode(attActivity activity, String text) {
		Log.i(activity.qrTag, "生成的文本："+text);
		try{
			if(activity.getWindowManager().getDefaultDisplay().getWidth()
					< activity.getWindowManager().getDefaultDisplay().getHeight()){
				activity.qrSize = activity.getWindowManager().getDefaultDisplay().getWidth() / 2;
			}else{
				activity.qrSize = activity.getWindowManager().getDefaultDisplay().getHeight() / 2;
			}
			new QRCodeWriter();
			// Null or empty text leaves the QR layout as it was. A WriterException is logged and
			// also leaves it unchanged.
			if(text != null && !"".equals(text) && text.length() > 0){
				String content = CodeCipher.encodeOrNull(text);
				com.google.zxing.common.BitMatrix plainMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, activity.qrSize, activity.qrSize);
				System.out.println("w:"+plainMatrix.getWidth()+"h:"+plainMatrix.getHeight());
				Hashtable hints = new Hashtable<>();
				hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
				new QRCodeWriter();
				// The payload is first passed through CodeCipher.encodeOrNull, then encoded with a
				// UTF-8 character-set hint at qrSize by qrSize, so the matrix has the same
				// dimensions as the pixel array below.
				com.google.zxing.common.BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, activity.qrSize, activity.qrSize, hints);
				int[] pixels = new int[activity.qrSize * activity.qrSize];
				for(int y = 0; y < activity.qrSize; y++){
					for(int x = 0; x < activity.qrSize; x++){
						if(bitMatrix.get(x, y)){
							// Pixels are stored row-major, so module (x, y) lands at qrSize*y+x.
							// Set modules become opaque black and clear ones opaque white.
							pixels[activity.qrSize * y + x] = 0xff000000;
						}else{
							pixels[activity.qrSize * y + x] = 0xffffffff;
						}
					}
				}
				Bitmap bitmap = Bitmap.createBitmap(activity.qrSize, activity.qrSize, Bitmap.Config.ARGB_8888);
				bitmap.setPixels(pixels, 0, activity.qrSize, 0, 0, activity.qrSize, activity.qrSize);
				// The layout becomes visible only after the bitmap is built, so the error and
				// empty-text paths never reveal it.
				activity.qrLayout.setVisibility(View.VISIBLE);
				activity.qrImage.setImageBitmap(bitmap);
				return;
			}
		}catch(com.google.zxing.WriterException e){
			Log.e("error", "二维码", e);
		}
	}
	
	/**
	 * Static accessor to the private updateUploadProgress.
	 */
	static void refreshUploadProgress(attActivity activity, boolean onStart) {
		activity.updateUploadProgress(onStart);
	}
	
	private void parseRecords(String resultStr) {
		// Takes the part after the first "|" and splits it on "$$". For "OK|a$$b$$" this gives
		// {"a","b"}, because String.split drops trailing empty strings. The rows are then
		// displayed by a runnable posted to the handler rather than directly.
		records = resultStr.split("\\|")[1].split("\\$\\$");
		handler.post(new AttendanceShowRunnable(this));
	}
	
	/**
	 * Reads the progress fresh from preferences on every call. After clearUploadState has stored
	 * empty strings, Long.parseLong throws and the catch only logs, leaving the bar as it was.
	 */
	private void updateUploadProgress(boolean onStart){
		try{
			SharedPreferences emailPreferences = getSharedPreferences("att_up_" +AppConfig.getUserId(), Context.MODE_PRIVATE);
			String sendingName = emailPreferences.getString("name", "");
			maxSize = Long.parseLong(emailPreferences.getString("maxsize", "0"));
			minSize = Long.parseLong(emailPreferences.getString("minsize", "0"));
			uploadNameText.setText("正在上传"+sendingName+":");
			
			// The percentage is truncated toward zero: minsize 512 and maxsize 2048 give 25. Both
			// zero give NaN, which the int cast turns into 0.
			int persend = (int) ((minSize / (float) maxSize) * 100);
			// A value of 0 is displayed as 1%. A value of 100 is shown as 99% when onStart is
			// false, and as 100% only when onStart is true.
			if(persend == 0){
				progressBar.setProgress(1);
				percentText.setText("1%");
			}else if(onStart != true && persend == 100){
				percentText.setText("99%");
				progressBar.setProgress(99);
			}else{
				percentText.setText(persend + "%");
				progressBar.setProgress(persend);
			}
		}catch(Exception ex){
			Log.e("WF_Send", "err", ex);
		}
	}

	/**
	 * Formats the current moment in the default time zone as yyyy-MM-dd HH:mm:ss. Each call
	 * creates its own formatter, so no instance is shared between callers.
	 */
	private static String currentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		return formatter.format(date);
	}
	
	static void showRemoteLoginDialog(attActivity activity) {
		if(activity.isActive){
			// A new timeout thread is created on every call, but it starts only when
			// threadStartable allows it. The confirm listener receives this same instance.
			Thread remoteLoginThread = new TimeoutThread6(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new DialogConfirmListener3(activity, remoteLoginThread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if(activity.threadStartable){
				activity.threadStartable = false;
				remoteLoginThread.start();
			}
			// The dialog is shown before the flag is cleared, because show sets it to true.
			// Clearing it afterwards turns the button's automatic dismiss into a no-op;
			// restoreDialogShowing reverses this.
			dialog.show();
			// 标记为未显示，点击按钮后对话框不会自动关闭
			try{
				Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				showingField.setAccessible(true);
				showingField.set(dialog, false);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			activity.finish();
		}
	}
	
	/**
	 * Uploads the QR parameters and reports one of four outcomes: a response starting with "OK",
	 * exactly "timeout", any other text, or null. The response is compared as returned, without
	 * decoding.
	 */
	static void submitAttendance(attActivity activity, String params) {
		String result = ServerApi.uploadQrCode(params);
		if(result != null){
			if(result.startsWith("OK")){
				activity.handler.post(new AttendSuccessToast(activity));
			}else if(result.equals("timeout")){
				activity.handler.post(new AttTimeoutToastRunnable(activity));
			}else{
				activity.handler.post(new AttFailToastRunnable(activity));
			}
		}else{
			activity.handler.post(new AttFailToastRunnable2(activity));
		}
		// Posted after the outcome toast on the same handler, so the progress dialog is dismissed
		// after the toast runnable runs, whatever the outcome.
		activity.handler.post(new DismissAttDialogRunnable(activity));
	}
	
	/**
	 * Requests duty records from the server using the action "GetDutyRecordEx" and the caller's
	 * query. Any exception, including one thrown while parsing, is logged and reported through a
	 * connection-failure toast.
	 */
	static void loadRecords(attActivity activity, String query) {
		try{
			String response = ServerApi.submitSalesRecord(AppConfig.getUserId(), AppConfig.getBgPath(),
					AppConfig.getDepartment(activity.getApplicationContext()), "", "GetDutyRecordEx", query, "",
					activity.getApplicationContext(), AppConfig.getCompanyId(activity.getApplicationContext()));
			if(response != null){
				// Unlike submitAttendance, the reply is decoded first, so the "OK" and "timeout"
				// checks run on the decoded text.
				String resultStr = CodeCipher.decode(response);
				Log.d("atts", "获取指定返回:"+resultStr);
				if(resultStr.startsWith("OK")){
					// A reply of four characters or fewer counts as having no records, including
					// "OK", "OK|" and "OK|a".
					if(resultStr.length() > 4){
						activity.parseRecords(resultStr);
					}else{
						activity.handler.post(new NoRecordToastRunnable2(activity));
					}
				}else if(resultStr.equals("timeout")){
					activity.handler.post(new ConnectTimeoutToastRunnable(activity));
				}else{
					activity.handler.post(new ConnectFailToastRunnable22(activity));
				}
			}else{
				activity.handler.post(new ConnectFailToastRunnable4(activity));
			}
		}catch(Exception e){
			Log.e("error", "err", e);
			activity.handler.post(new ConnectFailToastRunnable5(activity));
		}
	}
	
	/**
	 * Static accessor to parseRecords, for response text that is already decoded.
	 */
	static void showRecords(attActivity activity, String resultStr) {
		activity.parseRecords(resultStr);
	}
	
	// 扫描到的Wi-Fi中是否有已登记的BSSID
	static boolean hasKnownWifi(attActivity activity) {
		Log.d("erroe", "wifilist:"+AppConfig.getFolderName());
		Log.d("erroe", "-------------------------------------------------------");
		// "wifi" is the Context.WIFI_SERVICE key. getScanResults returns the results of the
		// platform's latest scan and does not start a new one.
		List<ScanResult> scanResults = ((WifiManager) activity.getSystemService("wifi")).getScanResults();
		if(scanResults != null){
			for(ScanResult result : scanResults){
				Log.d("erroe", "wifilist2:"+result.BSSID);
				// The registered list is a single string in which each BSSID must be followed by a
				// comma: with "A,B," both entries match, but with "A,B" only A does.
				if(AppConfig.getFolderName().indexOf(result.BSSID+",") != -1){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Hides the QR and record panes before the demo overlay is shown.
	 */
	static void showDemo(attActivity activity) {
		activity.qrLayout.setVisibility(View.GONE);
		activity.listLayout.setVisibility(View.GONE);
		// The first call builds and attaches the guide; later calls restart the existing one.
		if(activity.demoGuide == null){
			activity.demoGuide = new DemoHandGuide();
			activity.demoGuide.show(activity.demoLayout, activity);
		}else{
			activity.demoGuide.startDemo();
		}
		activity.demoLayout.setVisibility(View.VISIBLE);
		// The next demo step runs two seconds after the overlay becomes visible.
		activity.handler.postDelayed(new DemoStartStep(activity), 2000L);
	}
	
	static void resetThreadStartable(attActivity activity) {
		activity.threadStartable = true;
	}
	
	/**
	 * Resets only the sent size to "0", so the next progress update shows 1% while the stored
	 * total and name remain.
	 */
	static void resetUploadedSize(attActivity activity) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("att_up_" +AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
		editor.putString("minsize", "0");
		editor.commit();
	}
	
	/**
	 * Writes empty strings instead of removing keys, so readers get "" rather than their defaults.
	 * updateUploadProgress then fails to parse and leaves the bar untouched.
	 */
	static void clearUploadState(attActivity activity) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("att_up_" +AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
		editor.putString("backname", "");
		editor.putString("back", "");
		editor.putString("path", "");
		editor.putString("name", "");
		editor.putString("minsize", "");
		editor.putString("maxsize", "");
		editor.putString("type", "");
		editor.putString("sendflag", "");
		editor.commit();
	}
	
	@Override
	public void onAttachedToWindow() {
		// Below API 14, the window type is set to the keyguard type; from API 14 on, this method
		// changes nothing. onCreate also calls it directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result with request code 5003 is handled; every other result is
		// ignored.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
				
				case 5003:	
					SharedPreferences emailPreferences = getSharedPreferences("att_up_" +AppConfig.getUserId(), Context.MODE_PRIVATE);
					// Defaults are the string "null" for the image name, 100 for the position and
					// "" for the wifi value.
					imageName = emailPreferences.getString("imgname", "null");
					photoPosition = emailPreferences.getInt("position", 100);
					photoWifi = emailPreferences.getString("wifi", "");
					
					// The stored values are reset straight away, so a later result without a new
					// photo finds "null" and shows the failure toast instead of uploading the same
					// image again.
					SharedPreferences.Editor cameraPictureEditor = emailPreferences.edit();
					cameraPictureEditor.putString("imgname", "null");
					cameraPictureEditor.putInt("position", 100);					
					cameraPictureEditor.putString("wifi", "");
					cameraPictureEditor.commit();
					
					if(imageName != null && !imageName.equals("null")){
						// Builds the file path from the external storage root plus the stored
						// image name.
						photoPath = Environment.getExternalStorageDirectory() +"/DCIM/Camer1a/"+ imageName;
						Log.d("att", "拍照地址?:"+photoPath);
						if(photoPath != null){
							Log.d("att", "position:"+photoPosition);
							Log.d("att", "wifi:"+photoWifi);
							try{
								photoDialog.show();
							}catch(Exception e){}
							// The photo fields are all assigned before the thread starts.
							new AttUploadThread(this).start();							
						}else{
							Toast.makeText(getApplicationContext(), "获取相片失败", Toast.LENGTH_SHORT).show();	
						}
					}else{
						Toast.makeText(getApplicationContext(), "获取相片失败", Toast.LENGTH_SHORT).show();	
					}
					break;
				
				default:
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.att);
		// Records use of this feature under its display name before any view is built.
		AppConfig.recordFeatureUse("智能考勤", getApplicationContext());
		
		qrDialog = DialogUtil.createProgressDialog(this, "获取二维码", "正在生成二维码,请稍后");
		dataDialog = DialogUtil.createProgressDialog(this,"获取数据","正在获取数据,请稍后...");
		uploadDialog = DialogUtil.createProgressDialog(this,"上传考勤","上传考勤数据,请稍后...");
		
		AlertDialog.Builder photoBuilder = new AlertDialog.Builder(this);
		photoBuilder.setTitle("提交考勤照片");
	    View next_layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.wf_send_item, null);
	    progressBar = (ProgressBar) next_layout.findViewById(R.id.wf_senditem_pro);
		percentText = (TextView) next_layout.findViewById(R.id.wf_senditem_persend);
		uploadNameText = (TextView) next_layout.findViewById(R.id.wf_senditem_text);
	    try{
			// Fills the progress view from whatever upload state is stored, before the dialog is
			// built around it.
			updateUploadProgress(false);
		}catch(Exception e){
		}
	    photoBuilder.setView(next_layout);  
	    photoDialog = photoBuilder.create();
		
		
		tipText = (TextView)findViewById(R.id.attshow_tip);
		listView = (ListView) findViewById(R.id.attshow_list);
		listLayout = (RelativeLayout) findViewById(R.id.attshow_lay);
		Button backButton = (Button)findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackButtonListener(this));
		
		((TextView)findViewById(R.id.header_title)).setText("智能考勤");
		gridView = (GridView)findViewById(R.id.att_grid);
		noteButton = (Button)findViewById(R.id.att_note);	
		showButton = (TextView)findViewById(R.id.attshow_btn);
		
		qrLayout = (RelativeLayout) findViewById(R.id.att_showlay);
		qrImage = (ImageView) findViewById(R.id.att_emw);
		titleText = (TextView) findViewById(R.id.att_title);
		imageAdapter = new AttImageAdapter(this);
		gridView.setAdapter(imageAdapter);
		
		Button attdemoButton = (Button)findViewById(R.id.header_btn);
		attdemoButton.setText("演示");
		attdemoButton.setVisibility(View.VISIBLE);
		attdemoButton.setOnClickListener(new RefreshClickListener3(this));
		demoLayout = (RelativeLayout)findViewById(R.id.demoview);
		demoLayout.setOnClickListener(new NoOpClickListener2(this));

		radioGroup = (RadioGroup) findViewById(R.id.att_rg);
		firstRadio = (RadioButton) findViewById(R.id.att_r1);
		secondRadio = (RadioButton) findViewById(R.id.att_r2);
		Log.d("att","order:"+AppConfig.getCustomFlag(getApplicationContext()));
		
		Log.d("att","LEVEL:"+AppConfig.getLevel(getApplicationContext()));
		// A custom flag of "60" preselects the second radio button; any other value preselects the
		// first.
		if(AppConfig.getCustomFlag(getApplicationContext()).equals("60")){
			firstRadioChecked = false;
			firstRadio.setChecked(false);
			secondRadio.setChecked(true);
		}else{
			firstRadioChecked = true;
			firstRadio.setChecked(true);
			secondRadio.setChecked(false);
		}
		
		listLayout.setOnClickListener(new EmptyClickListener2(this));
    	
		gridView.setOnItemClickListener(new AttendItemClickListener(this));
		qrLayout.setOnClickListener(new HideViewClickListener4(this));
		noteButton.setOnClickListener(new ShowProgressClickListener2(this));
		showButton.setOnClickListener(new ShowProgressClickListener22(this));
		
		// The receiver listens for one custom broadcast action and is unregistered in onDestroy.
		statusReceiver = new AttStatusReceiver(this);		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(statusReceiver, filter);
		
		// Adds this instance to the shared map of open activities under "att"; onDestroy removes
		// it.
		ReceiveMessage.openActivities.put("att", this);
		onAttachedToWindow();
		// The toast appears only when there is no active network at all, so a mobile-only
		// connection also counts as connected.
		if( ((ConnectivityManager)getSystemService("connectivity")).getActiveNetworkInfo() == null){
			Toast.makeText(getApplicationContext(), "没有Wi-Fi连接,请打开", Toast.LENGTH_SHORT).show();
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered; that exception is ignored
		// here.
		ReceiveMessage.openActivities.remove("att");
		try{
			unregisterReceiver(statusReceiver);
		}catch(Exception e){}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit = false;
		// BACK finishes the activity and returns true, consuming the key. HOME opens the launcher
		// and closes the activities tracked by ReceiveMessage, but returns false. Any other key
		// returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			isExit = true;
		}else if(keyCode == KeyEvent.KEYCODE_HOME){
			Intent intent= new Intent(Intent.ACTION_MAIN);    
            intent.addCategory(Intent.CATEGORY_HOME);    
            startActivity(intent);    
            ReceiveMessage.exitAllActivities(this);					
		}
		return isExit;
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();		
		System.gc();
		isActive = true;
		
		try{
				LoginStore loginStore = new LoginStore(getApplicationContext());
				loginStore.open();
				Cursor loginCursor = loginStore.queryAll();
				startManagingCursor(loginCursor);
				// Only the last row of the login table is used. Column 1 feeds both the encoded
				// user role and the plain user id, column 2 both the encoded phone number and the
				// province, and column 7 is not read.
				if(loginCursor.moveToLast()){
					AppConfig.setSysAddress(loginCursor.getString(0));					
					AppConfig.setUserRole(CodeCipher.encodeOrNull(loginCursor.getString(1)));
					AppConfig.setUserId(loginCursor.getString(1));
					AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(loginCursor.getString(2)));
					AppConfig.setProvince(loginCursor.getString(2));
					AppConfig.setBgPath(loginCursor.getString(3));
					AppConfig.setCity(loginCursor.getString(4));					
					AppConfig.setIdenCode(loginCursor.getString(5));
					AppConfig.setIdenArray(loginCursor.getString(6));
					AppConfig.setNickname(loginCursor.getString(8));
					AppConfig.setEmail(loginCursor.getString(9));
					AppConfig.setHeadText(loginCursor.getString(10));
				}
				// loadAccount runs even when the table is empty.
				AppConfig.loadAccount(this);
				stopManagingCursor(loginCursor);
				// Any exception in this block is swallowed, so AppConfig keeps its earlier values.
				loginCursor.close();
				loginStore.close();
		}catch(Exception e){}
		// the phone's place, which a punch carries: the platform's last known fix
		Location fix = BeaconDetector.lastFix(this);
		// Latitude goes into TouchX and longitude into TouchY. With no fix, the previous values
		// stay in place and later payloads carry them.
		if(fix != null){
			AppConfig.setTouchX(fix.getLatitude());
			AppConfig.setTouchY(fix.getLongitude());
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Cleared so that showRemoteLoginDialog finishes the activity rather than showing a dialog
		// while it is stopped.
		isActive = false;
	}

}
