/*
 * Shows and edits the user's profile screen. onCreate binds the views, shows a loading dialog and
 * starts LoadProfileThread. Static package-private helpers such as showProfile, saveHeadId and
 * showRemoteLoginAlert take the activity as an argument and read or write its fields directly. A
 * head picture comes either from the built-in icon grid or from a camera or gallery image;
 * onActivityResult shrinks that image, sends it to the system crop activity, then uploads the
 * cropped result as Base64 over SOAP and saves it under the head-picture directory. onStart
 * reloads the last stored login row into AppConfig, and errors are written to a log file and sent
 * to the server.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.db.HardsDao;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.net.TimeoutCounter;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Most fields are package-private so the listener, thread and handler classes built with this
 * activity can reach them, and so can the static helpers below.
 */
public class SelfActivity extends Activity {
	
	/**
	 * Created and shown in onCreate before LoadProfileThread starts.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Starts INVISIBLE in onCreate and is set GONE by onStart and by the back key while pickState
	 * is 1.
	 */
	RelativeLayout pickerLayout;
	private Button backButton;
	private TextView titleView;
	private Button confirmButton;
	private RelativeLayout sexLayout;
	private RelativeLayout oldsLayout;
	private RelativeLayout mingsLayout;
	TextView starView;
	
	/**
	 * 1 while the picker is marked shown by markPickerShown; 0 otherwise. onStart and the back key
	 * reset it to 0.
	 */
	int pickState = 0;
	
	String headPath;
	ImageView headImage;
	/**
	 * Holds the PNG bytes of the last cropped head picture, which are uploaded and then written to
	 * disk.
	 */
	private byte[] picBytes;
	private HashMap cache = new HashMap();
	/**
	 * Server-side name of the uploaded head picture, or "" when a built-in icon is used.
	 */
	String picName;
	/**
	 * Index into avatarIcons as a string; "49" goes with an uploaded picture, and "1" is the
	 * fallback whenever an id cannot be used.
	 */
	String avatarId;
	
	AlertDialog.Builder loginAlertBuilder;
	AlertDialog.Builder alertBuilder;
	
	EditText signInput;
	EditText sexInput;
	EditText bornInput;
	EditText oldInput;
	EditText favInput;
	EditText jobInput;
	EditText favPersonInput;
	EditText mingInput;
	
	/**
	 * Profile values read by index in showProfile. It needs at least 12 entries, because index 11
	 * is read first.
	 */
	String[] profileFields;
	/**
	 * Set to false only by finishProfileLoading.
	 */
	boolean profileLoading = true;
	/**
	 * True between onStart and onStop. showRemoteLoginAlert checks it and finishes the activity
	 * instead of showing a dialog when it is false.
	 */
	boolean activeFlag = true;
	/**
	 * Makes sure the alert thread starts only once. showRemoteLoginAlert clears it, and
	 * enableLoginAlert sets it again.
	 */
	boolean loginAlertPending = true;

	// Built-in avatar images, indexed by avatar id
	int[] avatarIcons = { R.drawable.m000, R.drawable.m001, R.drawable.m002, R.drawable.m003, R.drawable.m004,
			R.drawable.m005, R.drawable.m006, R.drawable.m007, R.drawable.m008, R.drawable.m009, R.drawable.m010,
			R.drawable.m011, R.drawable.m012, R.drawable.m013, R.drawable.m014, R.drawable.m015, R.drawable.m016,
			R.drawable.m017, R.drawable.m018, R.drawable.m019, R.drawable.m020, R.drawable.m021, R.drawable.m022,
			R.drawable.m023, R.drawable.m024, R.drawable.m025, R.drawable.m026, R.drawable.m027, R.drawable.m028,
			R.drawable.m029, R.drawable.m030, R.drawable.m031, R.drawable.m032, R.drawable.m033, R.drawable.m034,
			R.drawable.m035, R.drawable.m036, R.drawable.m037, R.drawable.m038, R.drawable.m039, R.drawable.m040,
			R.drawable.m041, R.drawable.m042, R.drawable.m043, R.drawable.m044, R.drawable.m045, R.drawable.m046,
			R.drawable.m047, R.drawable.m048, R.drawable.m049 };

	/**
	 * Returns null for null bytes. When opt.inJustDecodeBounds is set, BitmapFactory only fills
	 * opt.outWidth and opt.outHeight, which case 3024 uses to pick a sample size.
	 */
	private static  Bitmap decodeBitmap(byte[] img, BitmapFactory.Options opt) {
		
		if(img!=null){
			if (opt != null) {
				return BitmapFactory.decodeByteArray(img, 0, img.length, opt);
			} else {
				return BitmapFactory.decodeByteArray(img, 0, img.length);
			}
		}else{	
		return null;	
		}

	}

	/**
	 * Both objects are created during instance initialisation and hold a reference to this
	 * activity.
	 */
	Handler uiHandler = new UploadResultHandler(
			this);
	DatePickerDialog.OnDateSetListener dateListener =new SelfDateSetListener(this);
	

	/**
	 * Creates or overwrites the file at picPath and returns the File object even when writing
	 * failed, so callers check exists(). A null array throws at the first log call, before the try
	 * block.
	 */
	private static File saveBytesToFile(byte[] b, String picPath) {
		BufferedOutputStream stream = null;
		Log.d("self", "self合byte:"+b.length);
		Log.d("self", "filepath:"+picPath);
		File file = null;
		try {
			file = new File(picPath);
			FileOutputStream fstream = new FileOutputStream(file);
			stream = new BufferedOutputStream(fstream);
			stream.write(b);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stream != null){
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	/**
	 * Sends a SOAP request to the tempuri.org namespace with keys[i] paired to values[i]; values
	 * needs at least as many entries as keys. The call runs on an UploadThread, and this method
	 * blocks while polling it. It returns the response's string form, or "timeout|" when the call
	 * fails or runs out of time.
	 */
	private static String callWebService(String method,
			String[] keys, String[] values, Context context, int timeoutSeconds) {
		Log.d("tag", "1");
        ConnectivityManager connectivityManager = (ConnectivityManager)  
        context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo(); 
        if(activeNetInfo!=null)
        {
            String str = activeNetInfo.getTypeName();
            String str1;
            
            if(str.equals("mobile"))
            {
                str = "10.0.0.172";
                str1 = "80";        
            }
            else if(str.equals("mobile_2"))
            {
                str = "10.0.0.172";
                str1 = "80";
            }
            
        } 
        Log.d("tag", "2");
        // This needs a user id of at least three characters; a shorter one throws
        // StringIndexOutOfBoundsException, which uploadHeadPic turns into "timeout|".
        String country = AppConfig.getUserId().substring(0, 3);
		String namespace = "http://tempuri.org/";

        Log.d("tag", "3");
		String methodName = method;
		Log.d("tag", "4");
		String soapAction = "http://tempuri.org/" + methodName;
		Log.d("tag", "5");
		SoapObject request = new SoapObject(namespace, methodName);
		Log.d("tag", "6");
		for (int i = 0; i < keys.length; i++) {
			Log.d("test", "长2:"+values[i].length());
			request.addProperty(keys[i], values[i]);
		}

        Log.d("tag", "7");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope();
        Log.d("tag", "8");
        envelope.bodyOut=request;
        Log.d("tag", "9");
        // Marks the envelope as .NET style for the web service.
        envelope.dotNet = true;
        Log.d("tag", "10");
		Thread uploadThread = new UploadThread(soapAction, envelope);
		// Thread that counts the elapsed seconds
		TimeoutCounter counter = new TimeoutCounter();
		Thread counterThread = new Thread(counter);
		uploadThread.start();
		counterThread.start();

		// Caps the wait at 60 seconds whatever the caller asks for, so a 120 KB upload that
		// computes 80 still waits at most 60.
		if(timeoutSeconds>60){
			timeoutSeconds=60;
		}
		// Poll once a second until the web service thread has finished
		// or the timeout has passed
		while (counter.getSeconds() <= timeoutSeconds - 1 || !uploadThread.isAlive()) {
			// Once the upload thread has ended inside the time limit, the envelope already holds
			// the reply or the fault. Any exception from getResponse, including a SOAP fault, is
			// reported as "timeout|".
			if (!uploadThread.isAlive() && counter.getSeconds() < timeoutSeconds + 1) {
				Log.d("TAG", "超时时间=" + counter.getSeconds());
				Object response;
				Log.d("TAG", "e:" + envelope.toString());
				try {
					response =  envelope.getResponse();
					Thread.sleep(200);
					counterThread.interrupt();
					Log.d("tag", "result=" + response.toString());
					return response.toString();

				} catch (Exception e) {
					Log.d("erroe", "web1:", e);
					
					try {
						Thread.sleep(200);
						counterThread.interrupt();
						return "timeout|";
						
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}

		// The web service did not return in time
		Log.d("TAG", "超时时间=" + counter.getSeconds());
		try {
			Thread.sleep(200);
			counterThread.interrupt();
			Thread.sleep(200);
			uploadThread.interrupt();
			return "timeout|";
		} catch (InterruptedException e) {
			try {
				Thread.sleep(200);
				counterThread.interrupt();
				
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			return "timeout|";
			
		}
	   
	}

	
	/**
	 * Returns the picture name the server assigns, or null when the reply's first "|"-separated
	 * field is "timeout" or "ERROR". For example, a reply "x|name.png" yields "name.png".
	 */
	private static String uploadHeadPic(byte[] bmp, Context context) {
		Log.i("MainAct", "23");
		String picName = null;
		if (bmp.length != -1) {

			String[] keys = { "fileDate", "strPhone", "strPwd",
					"FileType" };
			// The whole image is Base64-encoded into one string property named fileDate.
			String filedate = java.util.Base64.getEncoder().encodeToString(bmp);
			String[] values = { filedate,
					AppConfig.getUserId(), AppConfig.getProvince(),
					"jpg" };
            // The wait grows with size above 45 KB: 60000 bytes gives 58 KB, then 58*2/3 = 38
            // seconds. Anything at or below 46080 bytes keeps 30 seconds.
            int timeoutSeconds =30;
			if(bmp.length>1024*45){
				timeoutSeconds = (bmp.length/1024)*2/3;
			}
			String result;
			try {
				// callWebService polls with sleeps, so this returns only after the reply arrives
				// or the timeout passes.
				result = callWebService("UpHeadPic", keys, values,context,timeoutSeconds);
				Log.i("MainAct", "====result====" + result);
			} catch (Exception e) {
				Log.d("erroe", "timeout1:",e);
				result = "timeout|";
			}
			String[] ret = result.split("\\|");
			if (ret[0].equals("timeout")||ret[0].equals("ERROR")) {
				picName = null;
			} else {
				picName = ret[1];
			}
		}
		return picName;

	}

	/**
	 * Canonicalises both paths, which resolves ".." segments and links, then requires the file to
	 * begin with the directory plus a trailing separator. That separator stops "/x/headpic2/a"
	 * from counting as inside "/x/headpic".
	 */
	private static boolean isInsideDir(String dir, File f) throws IOException {
		String base = new File(dir).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return f.getCanonicalPath().startsWith(prefix);
	}

	// Lets the dialog be dismissed again
	static void allowDialogClose(DialogInterface dialog) {
		// Looks up the field on the direct superclass of the dialog's runtime class; any
		// reflection failure is only printed. Setting it back to true undoes the false written in
		// showRemoteLoginAlert.
		try {
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// crop picture
	private void startCrop(Bitmap bmp) {
		// The crop result returns through onActivityResult with request code 3021. Because
		// return-data is true, the 50x50, 1:1 bitmap comes back in the "data" extra.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		intent.putExtra("data", bmp);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 50);
		intent.putExtra("outputY", 50);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3021);
		Log.i("MainAct", "3");
	}

	static void enableLoginAlert(SelfActivity activity) {
		activity.loginAlertPending = true;
	}

	/**
	 * Writes the same id to HardsDao, LoginStore and AppConfig. A null or empty headId falls back
	 * to the activity's current avatarId. Both stores are opened before the writes and closed
	 * after them.
	 */
	static void saveHeadId(SelfActivity activity, String headId) {
		HardsDao profileStore = new HardsDao(activity);
		LoginStore loginStore = new LoginStore(activity);
		profileStore.open();
		loginStore.open();
		if (headId != null && headId.length() > 0) {
			profileStore.updateBackup3(headId);
			loginStore.updateBackup(headId);
			AppConfig.setHeadText(headId);
		} else {
			profileStore.updateBackup3(activity.avatarId);
			loginStore.updateBackup(activity.avatarId);
			AppConfig.setHeadText(activity.avatarId);
		}
		profileStore.close();
		loginStore.close();
	}

	static void showZodiacStar(SelfActivity activity, String[] strings) {
		activity.setZodiacStar(strings);
	}

    /**
     * Appends a timestamped line to Self.txt in the log directory by seeking to the current end.
     * writeChars stores two bytes per character. It then sends the same message to the server and
     * logs the decoded reply; any failure along the way is only printed.
     */
    private static void logError(String mes,Exception e){
   	 Log.d("error", mes+":"+e.toString());
   	 File file = new File(StoragePaths.getLogDir()
   			+
   			 "/Self.txt");
   	 String time ="";
		try {
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			long fileLength = raf.length();
			raf.seek(fileLength);
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			String str = "\n"+time+":"+mes+":"+e.toString();

			 raf.writeChars(str);
			 // send the log to the server
			 String jsonRet = CodeCipher.decode(ServerApi.reportError(mes+":"+e.toString()));
			 Log.d("error", jsonRet);
		
		} catch (Exception ee) {
			ee.printStackTrace();
		}
   }

	@Override
	public void onAttachedToWindow() {
		// Runs only below API level 14, and onCreate also calls this method directly after its
		// setup.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(2004);
		}
	}

	private View.OnClickListener headClickListener = new AvatarOptionsClickListener(
			this);

	MessageUpdateReceiver msgReceiver;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.self);
		
		// An exception anywhere in this block is logged as "Self1" and the rest of the block is
		// skipped. The code after the block still runs.
		try {
		
		alertBuilder = new AlertDialog.Builder(this);
		backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new FinishClickListener4(this));

		titleView = (TextView) findViewById(R.id.header_title);

		bornInput = (EditText) findViewById(R.id.self_born);

		headImage = (ImageView) findViewById(R.id.headImage);
		signInput = (EditText) findViewById(R.id.self_qian);

		sexLayout = (RelativeLayout) findViewById(R.id.self_sex);
		oldsLayout = (RelativeLayout) findViewById(R.id.self_olds);
		mingsLayout = (RelativeLayout) findViewById(R.id.self_mings);

		sexInput = (EditText) findViewById(R.id.self_sex_edit);
		oldInput = (EditText) findViewById(R.id.self_old);
		starView = (TextView) findViewById(R.id.self_star);
		favInput = (EditText) findViewById(R.id.self_fav);
		jobInput = (EditText) findViewById(R.id.self_job); 
		favPersonInput = (EditText) findViewById(R.id.self_favperson);
		mingInput = (EditText) findViewById(R.id.self_ming);

		confirmButton = (Button) findViewById(R.id.header_btn);

		confirmButton.setText("确定");
		confirmButton.setVisibility(View.VISIBLE);

		TextView nameView = (TextView) findViewById(R.id.self_name);

		pickerLayout = (RelativeLayout) findViewById(R.id.linearLayout03);
		pickerLayout.setVisibility(View.INVISIBLE);

		

		// The name view shows the value that onStart loads from column 3 of the stored login row.
		nameView.setText(AppConfig.getBgPath());

		titleView.setText("个人资料");
		
		sexInput.setOnClickListener(new GenderClickListener(
				this));
		// Sex and birth fields are not focusable, so they are changed only through their click
		// listeners and not by typing.
		sexInput.setFocusable(false);

		bornInput.setFocusable(false);

		loadingDialog = DialogUtil.createProgressDialog(this,
				"读取中", "读取中,请稍等...");
		
		loadingDialog.show();
		
		// Loading runs off the UI thread; the profile is displayed later through showProfile.
		new LoadProfileThread(this).start();

		AppConfig.applyVipBackground((ImageView) this.findViewById(R.id.main_list_logo));
		
		} catch (Exception e) {
			logError("Self1", e);
		}
		
		// A partly transparent background is set here and restored to full opacity in onDestroy.
		signInput.getBackground().setAlpha(150);
		sexLayout.getBackground().setAlpha(150);
		oldsLayout.getBackground().setAlpha(150);
		mingsLayout.getBackground().setAlpha(150);

		headImage.setOnClickListener(headClickListener);

		
		try {
		bornInput.setOnClickListener(new BirthDatePickClickListener(this));
		} catch (Exception e) {
			logError("Self2", e);
		}
		try {
		confirmButton.setOnClickListener(new ProfileSaveClickListener(
				this));
		} catch (Exception e) {
			logError("Self3", e);
		}

		msgReceiver = new MessageUpdateReceiver(this);
	     IntentFilter filter = new IntentFilter();
	     // The receiver is unregistered in onDestroy, and the "self" entry added to openActivities
	     // is removed there too.
	     filter.addAction("com.android.flypigeon.hasMsgUpdated");
	     this.registerReceiver(msgReceiver, filter);
	     ReceiveMessage.openActivities.put("self", this);
	     this.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drawables loaded from one resource can share state. Resetting alpha keeps the
		// translucency from showing wherever the same background is used.
		signInput.getBackground().setAlpha(255);
		sexLayout.getBackground().setAlpha(255);
	    oldsLayout.getBackground().setAlpha(255);
	    mingsLayout.getBackground().setAlpha(255);
	    ReceiveMessage.openActivities.remove("self");
		try {
			this.unregisterReceiver(msgReceiver);
	     } catch (Exception e) {
	    	 logError("Member7", e);
	     }
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the picker is marked shown, Back only hides it and resets the state, then
			// falls through to return false. In every other case Back finishes the activity and
			// returns true.
			if (pickState == 1) {

				pickState = 0;
				pickerLayout.setVisibility(View.GONE);
			} else {

				this.finish();

				return true;
			}
		}

		// Home opens the launcher and then asks ReceiveMessage to close every registered activity.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent("android.intent.action.MAIN");
			intent.addCategory("android.intent.category.HOME");
			this.startActivity(intent);
			ReceiveMessage.exitAllActivities(this);
		}

		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		activeFlag = true;
		 pickState = 0;
		 // Each return to the screen starts with the picker hidden.
		 pickerLayout.setVisibility(View.GONE);
		 
		 try {
				// address load
				LoginStore store = new LoginStore(
						getApplicationContext());
				store.open();

				Cursor addressCursor = store.queryAll();
				startManagingCursor(addressCursor);

				// Only the last row of the login table is used. Column 1 is stored encoded as the
				// role and raw as the user id, column 2 encoded as the phone number and raw as the
				// province, and column 7 is not read. uploadHeadPic later sends the raw province
				// value as strPwd.
				if (addressCursor.moveToLast()) {
					AppConfig.setSysAddress(addressCursor.getString(0));

					AppConfig
							.setUserRole(CodeCipher.encodeOrNull(addressCursor.getString(1)));

					AppConfig.setUserId(addressCursor.getString(1));
					AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(addressCursor
							.getString(2)));

					AppConfig.setProvince(addressCursor.getString(2));

					AppConfig.setBgPath(addressCursor.getString(3));

					AppConfig.setCity(addressCursor.getString(4));

					AppConfig.setIdenCode(addressCursor.getString(5));

					AppConfig.setIdenArray(addressCursor.getString(6));

					AppConfig.setNickname(addressCursor.getString(8));
					AppConfig.setEmail(addressCursor.getString(9));
					AppConfig.setHeadText(addressCursor.getString(10));
				}

				AppConfig.loadAccount(this);
				
				// The cursor is released and closed before the store, and only on the success
				// path.
				stopManagingCursor(addressCursor);
				addressCursor.close();
				store.close();
		} catch (Exception e) {
			logError("Main1", e);
		} 
	}

	@Override
	protected void onStop() {
		super.onStop();

		activeFlag = false;
	}

	private void setZodiacStar(String[] strings) {

		// Expects {year, month, day} as split from "yyyy-MM-dd": "1990-03-25" gives month 3, day
		// 25, which matches the third range. A non-numeric part throws NumberFormatException to
		// the caller. A month outside 1 to 12 matches no range and leaves the text unchanged.
		if (strings.length == 3) {
			int month = Integer.valueOf(strings[1]);
			int date = Integer.valueOf(strings[2]);
			if ((month == 1 && date >= 20) || (month == 2 && date <= 18)) {
				starView.setText("水瓶座");
			}
			if ((month == 2 && date >= 19) || (month == 3 && date <= 20)) {
				starView.setText("双鱼座");

			}
			if ((month == 3 && date >= 21) || (month == 4 && date <= 19)) {
				starView.setText("白羊座");

			}
			if ((month == 4 && date >= 20) || (month == 5 && date <= 20)) {
				starView.setText("金牛座");

			}
			if ((month == 5 && date >= 21) || (month == 6 && date <= 21)) {
				starView.setText("双子座");

			}
			if ((month == 6 && date >= 22) || (month == 7 && date <= 22)) {
				starView.setText("巨蟹座");

			}
			if ((month == 7 && date >= 23) || (month == 8 && date <= 22)) {
				starView.setText("狮子座");

			}
			if ((month == 8 && date >= 23) || (month == 9 && date <= 22)) {
				starView.setText("处女座");

			}
			if ((month == 9 && date >= 23) || (month == 10 && date <= 23)) {
				starView.setText("天秤座");

			}
			if ((month == 10 && date >= 24) || (month == 11 && date <= 22)) {
				starView.setText("天蝎座");

			}
			if ((month == 11 && date >= 23) || (month == 12 && date <= 21)) {
				starView.setText("射手座");

			}
			// The last range wraps across the year end, so January dates up to the 19th match
			// here, after every earlier check has failed.
			if ((month == 12 && date >= 22) || (month == 1 && date <= 19)) {
				starView.setText("魔羯座");

			}
		} else {
			starView.setText("");
		}

	}

	/**
	 * Reads the whole file in 1 KB chunks. A missing file gets its parent directories created,
	 * then the open fails and null is returned; an IOException also returns null.
	 */
	private static byte[] readFileBytes(File f){

		 try {
		 if(!f.exists()) {
		  new File(f.getParent()).mkdirs();
		 }

		 FileInputStream in = new FileInputStream(f);
		 byte[] buffer = new byte[1024];
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();
		 while (true) {
		 int read = in.read(buffer);
		 if (read != -1) {
		  baos.write(buffer, 0, read);
		  } else {
		  		Log.d("TAG", ""+baos.toByteArray().length);
		  		
		  		return baos.toByteArray();
		   }
		 }
		 	
		 } catch (FileNotFoundException e) {
		 e.printStackTrace();
		 } catch (IOException e) {
		 e.printStackTrace();
		 }
		 return null;

		
		 }	
			
	/**
	 * Stretches to exactly 200x300 whatever the aspect ratio, so a 400x400 bitmap gets scale
	 * factors 0.5 and 0.75.
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap){
		// 得到图片的宽，高
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				int newWidth = 200;
				int newHeight = 300;
				// 计算缩放比例
				float scaleWidth = ((float) newWidth) / width;
				float scaleHeight = ((float) newHeight) / height;
				// 取得想要缩放的matrix参数
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight);
				// 得到新的图片
				return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
						true);
	}

	static void markPickerShown(SelfActivity activity) {
		activity.pickState = 1;
	}

	/**
	 * Shows the built-in icons in a grid inside a dialog; the item listener receives the dialog so
	 * a pick can close it.
	 */
	static void showAvatarGrid(SelfActivity activity) {
		GridView gridView = (GridView) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.grid_view, null);
		gridView.setAdapter(new PictureAdapter(activity, activity));
		AlertDialog dialog = new AlertDialog.Builder(activity).setView(gridView).show();
		gridView.setOnItemClickListener(new PictureItemClickListener(activity, dialog));
	}

	static void showRemoteLoginAlert(SelfActivity activity) {
		if (activity.activeFlag) {
			// A new thread object is made on every call but started only while loginAlertPending
			// is set. The OK listener is handed the same thread.
			Thread alertThread = new TimeoutWatchThread(activity);
			activity.loginAlertBuilder = new AlertDialog.Builder(activity);
			activity.loginAlertBuilder.setIcon(R.drawable.icon);
			activity.loginAlertBuilder.setTitle("异地登陆");
			activity.loginAlertBuilder.setMessage("异地登陆请即时修改密码!");
			activity.loginAlertBuilder.setPositiveButton("确定",
					new CancelDialogClickListener2(activity, alertThread));
			AlertDialog dialog = activity.loginAlertBuilder.create();
			if (activity.loginAlertPending) {
				activity.loginAlertPending = false;
				alertThread.start();
			}
			dialog.show();
			// Keep the dialog open when its button is pressed
			try {
				// Writing false here leaves the shown dialog flagged as not showing.
				// allowDialogClose writes true again.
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

	// Rejects input containing the separators used by the server protocol
	static boolean isInputValid(SelfActivity activity) {
		// Each check needs the separator to be absent, so a signature such as "a-b" or "x#y" makes
		// the whole result false.
		return activity.signInput.getText().toString().indexOf("|") == -1
				&& activity.favInput.getText().toString().indexOf("-") == -1
				&& activity.favPersonInput.getText().toString().indexOf(",") == -1
				&& activity.jobInput.getText().toString().indexOf("],") == -1
				&& activity.mingInput.getText().toString().indexOf(")[") == -1
				&& activity.signInput.getText().toString().indexOf("\\-") == -1
				&& activity.signInput.getText().toString().indexOf("-") == -1
				&& activity.signInput.getText().toString().indexOf("#") == -1
				&& activity.signInput.getText().toString().indexOf("$") == -1
				&& activity.signInput.getText().toString().indexOf("\\$") == -1
				&& activity.signInput.getText().toString().indexOf(",") == -1
				&& activity.signInput.getText().toString().indexOf("],") == -1
				&& activity.signInput.getText().toString().indexOf("](") == -1;
	}

	static void finishProfileLoading(SelfActivity activity) {
		activity.profileLoading = false;
	}

	static void showProfile(SelfActivity activity) {
		// Field 11 carries the head picture after "~~". With no second part, field 1 picks a
		// built-in icon; the literal placeholder value becomes icon 1.
		String[] headParts = activity.profileFields[11].split("~~");
		if (headParts.length <= 1) {
			activity.avatarId = activity.profileFields[1];
			if (activity.profileFields[1].equals("未知")) {
				activity.profileFields[1] = "1";
				activity.avatarId = "1";
			}
			try {
				// A non-numeric id, or one outside 0 to 49, lands in the catch and falls back to
				// icon 1.
				int icon = activity.avatarIcons[Integer.parseInt(activity.profileFields[1])];
				activity.avatarId = activity.profileFields[1];
				activity.picName = "";
				activity.headImage.setImageResource(icon);
			} catch (Exception e) {
				int icon = activity.avatarIcons[1];
				activity.avatarId = "1";
				activity.picName = "";
				activity.headImage.setImageResource(icon);
			}
		} else {
			String imageName = headParts[1];
			if (imageName.length() > 0 && !imageName.equals("null")) {
				try {
					Log.d("seft", "ImageName的长=" + imageName);
					activity.picName = imageName;
					// Any picture loaded from disk goes with avatar id 49.
					activity.avatarId = "49";
					String headPicDir = StoragePaths.getExternalStoragePath() + "/AudioRecord/headpic";
					File f = new File(headPicDir + "/" + imageName);
					// The image name comes from profile data, so the resolved file must stay
					// inside the head-picture directory; a name like "../x" throws and falls back
					// to icon 1.
					if (!isInsideDir(headPicDir, f)) {
						throw new IOException("invalid image name: " + imageName);
					}
					Log.d("self", "f的长为=" + f.getPath());
					byte[] bytes = ReceiveMessage.readFileBytes(f);
					Log.d("self", "bytes的长为=" + bytes.length);
					Bitmap bitmap = ReceiveMessage.decodeBitmap(bytes);
					Log.d("self", "bitmap=" + bitmap);
					Log.i("MainAct", "bitmap" + bitmap);
					activity.headImage.setImageBitmap(bitmap);
				} catch (Exception e) {
					int icon = activity.avatarIcons[1];
					activity.avatarId = "1";
					activity.headImage.setImageResource(icon);
				}
			} else {
				try {
					int icon = activity.avatarIcons[Integer.parseInt(activity.profileFields[1])];
					activity.headImage.setImageResource(icon);
					activity.avatarId = activity.profileFields[1];
					activity.picName = "";
				} catch (Exception e) {
					int icon = activity.avatarIcons[1];
					activity.avatarId = "1";
					activity.picName = "";
					activity.headImage.setImageResource(icon);
				}
			}
		}
		activity.signInput.setText(activity.profileFields[2]);
		activity.sexInput.setText(activity.profileFields[3]);
		activity.oldInput.setText(activity.profileFields[4]);
		// A placeholder birth date is replaced by today's date. The star sign below is then
		// computed from whatever the field holds.
		if (activity.profileFields[5].equals("未知")) {
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			activity.bornInput.setText(today);
		} else {
			activity.bornInput.setText(activity.profileFields[5]);
		}
		String[] dateParts = activity.bornInput.getText().toString().trim().split("\\-");
		try {
			activity.setZodiacStar(dateParts);
		} catch (Exception e) {
			// Reached when a date part is not a number; a string that does not split into three
			// parts clears the star instead.
			activity.starView.setText("请确定出生年月");
		}
		activity.favInput.setText(activity.profileFields[7]);
		activity.jobInput.setText(activity.profileFields[8]);
		activity.favPersonInput.setText(activity.profileFields[10]);
		// Fields 9 and 10 go to the two inputs in reverse order; field 6 is not shown.
		activity.mingInput.setText(activity.profileFields[9]);
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		Log.i("MainAct", "requestCode=" + requestCode);
		Log.i("MainAct", "resultCode=" + resultCode);

		// Cancelled picks are ignored.
		if (resultCode == RESULT_OK) {
		switch (requestCode) {
		// crop picture
		case 3021:
				// The crop activity returns its 50x50 bitmap in the "data" extra, as requested in
				// startCrop.
				Bitmap crop = data.getParcelableExtra("data");
				if(crop!=null){
					try {
						
						headImage.setImageBitmap(crop);
						Log.i("MainAct", "6");
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// PNG ignores the quality value; the 100 is only passed through.
						crop.compress(Bitmap.CompressFormat.PNG, 100, baos);
						picBytes = baos.toByteArray();
						Log.i("MainAct", "bmp.length=" + picBytes.length);
						// This call blocks until upload succeeds or times out, up to 60 seconds
						// for large images.
						String uploaded = uploadHeadPic(picBytes, this);
						// A failed upload (null) keeps the head's id and name and writes no file.
						if (uploaded == null) {
							throw new IOException("head picture not uploaded");
						}
						picName = uploaded;
                        // A successful upload switches the head to the custom-picture id 49 and
                        // the name the server returned.
                        avatarId="49";
                       
						Log.i("self", "picName"+picName);
						String headPicDir = StoragePaths.getHeadPicDir().getPath();
						String picPath = headPicDir+"/"+picName;
						// The server-supplied name must resolve inside the head-picture directory
						// before anything is written.
						if (!isInsideDir(headPicDir, new File(picPath))) {
							throw new IOException("invalid picture name: " + picName);
						}
						File f = saveBytesToFile(picBytes,picPath);
						if(f.exists()){
							Log.d("self", "file长为:"+f.length());
						}else{
							Log.d("self", "file为null");
						}

						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// Hidden whether or not the upload succeeded.
					pickerLayout.setVisibility(View.INVISIBLE);
					
				}

			break;


		case 3023:
			Log.i("MainAct", "20");
			// The camera result is expected as a bitmap in the "data" extra.
			Bitmap extras = data.getParcelableExtra("data");
			Log.i("MainAct", "15");
			if (extras != null) {
				Bitmap bitmap = extras;
				Bitmap bitmap2 = scaleBitmap(bitmap);
				// The original bitmap is sent to crop; the scaled copy is recycled right after.
				startCrop(bitmap);
				Log.i("MainAct", "....bitmap2....." + bitmap2);
				if (!bitmap2.isRecycled()) {
					bitmap2.recycle();
					bitmap2 = null;
					System.gc();
				}
				bitmap.recycle();
				bitmap = null;
				Log.i("MainAct", "....bitmap2....." + bitmap2);
			}
			break;
		case 3024:
			Log.i("MainAct", "12");
			try {
				Uri uri = data.getData();
				Log.d("MainAct", "uri:"+uri.toString());
				
				// 宽度
				int width = getWindowManager().getDefaultDisplay()
						.getWidth();
				// 高度
				int height = getWindowManager().getDefaultDisplay()
						.getHeight() / 2;

				String[] proj = { MediaStore.Images.Media.DATA };
				// Resolves the content URI to a file path through MediaStore's DATA column and
				// then reads that file directly.
				Cursor cursor = managedQuery(uri, proj, null, null, null);
				// 获得用户选择的图片的索引值
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// 将光标移至开头
				cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				String path = cursor.getString(column_index);
				Log.d("MainAct", "path:"+path);
				byte[] b =readFileBytes(new File(path));
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				// This first decode only measures, because inJustDecodeBounds is set.
				decodeBitmap(b, opt);
				Log.i("MainAct", "13");
				// For a 3000x4000 image on a 720x1280 display, the limits are 720 by 640. That
				// gives hRatio = ceil(6.25) = 7 and wRatio = ceil(4.17) = 5.
				int hRatio = (int) Math.ceil(opt.outHeight / (float) height);
				int wRatio = (int) Math.ceil(opt.outWidth / (float) width);
				// If either ratio is greater than 1, that side of the
				// image is larger than the screen
				System.out.println("hRatio:"+hRatio+"  wRatio:"+wRatio);

				// The larger ratio wins, so the example above decodes with inSampleSize 7. An
				// image that fits gets the default sample size.
				if (hRatio > 1 || wRatio > 1) {

					if (hRatio > wRatio) {
						opt.inSampleSize = hRatio;
					} else {
						opt.inSampleSize = wRatio;
					}

				}

				
				opt.inJustDecodeBounds = false;
				// The second decode actually builds the bitmap, now downsampled.
				Bitmap bitmap = decodeBitmap(b, opt);

				
				Log.i("MainAct", "14");
				
				Bitmap bmp = scaleBitmap(bitmap);
				startCrop(bmp);
				Log.i("MainAct", "15");
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
					System.gc();
				}
				bmp.recycle();
				bitmap = null;
				
			
			} catch (Exception e) {

				 // Any failure in this case, including a null URI or a missing file, ends here
				 // with a toast.
				 Toast.makeText(this.getApplicationContext(),"找不到该文件,请确认SD卡中是否存在此文件", Toast.LENGTH_SHORT).show();
				Log.e("MainAct", "=====e=====", e);
			}

			break;
		default:
			
		}
		}

	}

}
