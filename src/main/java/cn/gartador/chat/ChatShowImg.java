/*
 * Displays a full-size chat image with step zoom, a remote-login alert and error reporting.
 * onCreate reads the "imtype", "bitmap" (download URL) and "ulength" extras, measures the screen,
 * attaches listener objects built around this instance, shows the loading dialog, registers a
 * receiver for the message-update broadcast and starts ImageLoaderThread. The static helpers take
 * the activity as a parameter and change its fields directly (scale, buttons, flags), so they need
 * an instance whose onCreate has run. isForeground follows onStart and onStop and decides whether
 * the login alert appears or the activity just finishes.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.CodeCipher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChatShowImg extends Activity implements Thread.UncaughtExceptionHandler {

	private Button backButton;
	private RelativeLayout toolbarLayout;
	ImageView bigImageView;
	Bitmap bitmap;
	ProgressDialog loadingDialog; // 查看图片时显示图片加载过程中的对话框
	TextView sizeText;
	String imageUrl; // 大图下载地址
	int screenWidth;
	int screenHeight;
	/**
	 * Cumulative zoom factors starting at 1; zoomIn and zoomOut multiply them by 1.25 or 0.8 and
	 * apply the total to the bitmap they are given rather than to the previous scaled copy.
	 */
	float scaleX = 1;
	float scaleY = 1;
	boolean isActive = true;
	AlertDialog.Builder alertBuilder;
	/**
	 * When true, the Back key returns imageUrl and filePath as an OK result; markResultReady sets
	 * it.
	 */
	boolean resultReady = false;
	MsgErrorReceiver imReceiver;
	Handler handler = new Handler();
	private int retryCount = 0;
	String imType;
	int uploadLength;
	/**
	 * True between onStart and onStop; while false, showRemoteLoginDialog finishes the activity
	 * instead of alerting.
	 */
	boolean isForeground = true;
	/** 是否可以启动异地登录提示线程 */
	boolean canShowLoginDialog = true;
	/**
	 * Sent back as the "path" extra when Back is pressed with resultReady set.
	 */
	String filePath;
	Button zoomOutButton; //图片缩小按钮
	Button zoomInButton; //图片放大按钮

	/** 按字节数换算出 30 到 60 之间的值 */
	static int lengthFromSize(int size) {
		// Works in whole KB times 1.5 with integer division, clamped to 30..60: 10240 bytes gives
		// 10*3/2=15, raised to 30; 30720 gives 45; 50000 gives 48*3/2=72, capped at 60; anything
		// up to 1024 bytes gives 30.
		int max = 60;
		if (size > 1024) {
			if (size / 1024 * 3 / 2 > 60) {
				return max;
			}
			if (size / 1024 * 3 / 2 >= 30) {
				return size / 1024 * 3 / 2;
			}
		}
		return 30;
	}

	public static Bitmap decodeBitmap(byte[] data) {
		// Returns null when the bytes cannot be decoded as an image, since BitmapFactory reports
		// that with null rather than an exception.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	static String currentTimestamp() {
		// A new formatter per call means no SimpleDateFormat instance is shared between the
		// threads that log errors.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static void dismissDialog(ProgressDialog dialog) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** 通过反射恢复对话框的显示标记,使其可以被关闭 */
	static void allowDialogDismiss(DialogInterface dialog) {
		try {
			// Pairs with the false written after show() in showRemoteLoginDialog; getSuperclass()
			// expects mShowing one level above the concrete dialog class, and a missing field is
			// only printed.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void showRemoteLoginDialog(ChatShowImg img) {
		if (img.isForeground) {
			// A thread is built on every call but started only while canShowLoginDialog is true;
			// the flag drops to false here and returns to true through resetLoginDialogFlag, so
			// repeated alerts start at most one thread until then. The unstarted thread is still
			// handed to the button listener.
			Thread thread = new ImageTimeoutThread(img);
			img.alertBuilder = new AlertDialog.Builder(img);
			img.alertBuilder.setIcon(R.drawable.icon);
			img.alertBuilder.setTitle("异地登陆");
			img.alertBuilder.setMessage("异地登陆请即时修改密码!");
			img.alertBuilder.setPositiveButton("确定", new CancelDownloadClickListener(img, thread));
			AlertDialog dialog = img.alertBuilder.create();
			if (img.canShowLoginDialog) {
				img.canShowLoginDialog = false;
				thread.start();
			}
			dialog.show();
			try {
				// 通过反射清除显示标记,点击按钮后对话框不会自动关闭
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			img.finish();
		}
	}

	static void zoomOut(ChatShowImg img, Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Log.d("TAG", "bmpWidth = " + width + ", bmpHeight = " + height);
		// Scale compounds per click, 1 then 0.8 then 0.64, and each result is rebuilt from the
		// passed bitmap with the total factor.
		img.scaleX = (float) (img.scaleX * 0.8);
		img.scaleY = (float) (img.scaleY * 0.8);
		Matrix matrix = new Matrix();
		matrix.postScale(img.scaleX, img.scaleY);
		Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		img.bigImageView.setImageBitmap(scaled);
		// Any zoom-out leaves room to zoom in again, so the opposite button is re-enabled without
		// a check.
		img.zoomInButton.setEnabled(true);
		img.zoomInButton.setTextColor(Color.MAGENTA);
		// 再缩小一次不会过小时才允许继续缩小
		if (!(img.scaleX * 0.8 * width < width / 3) && !(img.scaleY * 0.8 * height < height / 3)
				&& !(width * (img.scaleX * 0.8) < img.screenWidth / 5)
				&& !(img.scaleY * 0.8 * height < img.screenHeight / 5)) {
			// Worked example, 900 px wide bitmap on a 720 px screen: at scale 0.512 the next step
			// gives 368.6, which is at least 300 (900/3) and 144 (720/5), so the button stays on;
			// at 0.4096 the next step gives 294.9 < 300 and it is disabled. Height must pass the
			// same tests.
			img.zoomOutButton.setEnabled(true);
			img.zoomOutButton.setTextColor(Color.MAGENTA);
		} else {
			img.zoomOutButton.setEnabled(false);
			img.zoomOutButton.setTextColor(Color.GRAY);
		}
	}

	static void logError(String mark, Exception ex) {
		Log.d("error", mark + ":" + ex.toString());
		// writeChars stores every character as two bytes (UTF-16), so the log file is not
		// single-byte text.
		File errorlogFile = new File(StoragePaths.getLogDir() + "/ChatImg.txt");
		try { // 记录出错文件
			RandomAccessFile randomFile = new RandomAccessFile(errorlogFile, "rw");
			try {
				randomFile.seek(randomFile.length()); // 指到文件末尾向日志文件中写入错误日志
				randomFile.writeChars("\n" + currentTimestamp() + ":" + mark + ":" + ex.toString());
			} finally {
				randomFile.close();
			}
			// The server report runs on the calling thread and only after the local append
			// succeeded; failures in either step are caught and printed.
			Log.d("error", CodeCipher.decode(ServerApi.reportError(mark + ":" + ex.toString())));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 读取文件的全部内容 */
	public static byte[] readFileBytes(File file) {
		byte[] bytes = null;
		FileInputStream fin = null;
		try {
			// A missing file gets its parent directories created, yet FileInputStream then throws
			// FileNotFoundException, which is caught, so the result is null; read errors also give
			// null, and an empty file gives an empty array.
			if (!file.exists()) {
				File dir = new File(file.getParent());
				dir.mkdirs();
			}
			fin = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int readCount = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((readCount = fin.read(buffer)) != -1) {
				baos.write(buffer, 0, readCount);
			}
			bytes = baos.toByteArray();
			Log.d("TAG",baos.toByteArray().length+"");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bytes;
	}

	/**
	 * read content length of a remote file
	 *
	 * @param url url path
	 * @return content length, -1 if it is still unknown after 20 tries
	 * @throws IOException if the connection cannot be opened
	 */
	static int fetchContentLength(String url) throws IOException {
		int i = 0;
		URL encodedUrl;
		// The one-argument URLEncoder.encode uses the platform default charset and encodes every
		// reserved character; only ':' and '/' are restored, so scheme and path separators survive
		// while characters such as '?', '&' and '=' stay percent-encoded.
		encodedUrl = new URL(URLEncoder.encode(url).replaceAll("%3A", ":").replaceAll("%2F",
				"/"));
		HttpURLConnection httpURLConnection = (HttpURLConnection) encodedUrl
				.openConnection();
		Log.d("TAG", "msg路径" + url);
		int contentLength = 0;
		do {
			// The first getContentLength call opens the connection; -1 means the length header is
			// absent.
			contentLength = httpURLConnection.getContentLength();
			Log.d("TAG", "文件大小:" + contentLength);
			if (contentLength != -1) {
				httpURLConnection.disconnect();
				return contentLength;
			}
			i++;
			// Gives up on the 20th miss before sleeping, so at most 19 pauses of 500 ms (about 9.5
			// s) occur; an interrupt is printed and polling continues.
			if (i == 20) {
				httpURLConnection.disconnect();
				return -1;
			}
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		} while (true);

	}

	static void zoomIn(ChatShowImg img, Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Log.i("TAG", "bmpWidth = " + width + ", bmpHeight = " + height);
		// Mirrors zoomOut: from 1 the scale goes 1.25, 1.5625, 1.953, 2.441; at 2.441 the next
		// step would be about 3.05 times the bitmap, past the 3x limit, so the zoom-in button is
		// disabled. The screen limit is five times its width or height.
		img.scaleX = (float) (img.scaleX * 1.25);
		img.scaleY = (float) (img.scaleY * 1.25);
		Matrix matrix = new Matrix();
		matrix.postScale(img.scaleX, img.scaleY);
		Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		img.bigImageView.setImageBitmap(scaled);
		img.zoomOutButton.setEnabled(true);
		img.zoomOutButton.setTextColor(Color.MAGENTA);
		// 再放大一次不会过大时才允许继续放大
		if (!(img.scaleX * 1.25 * width > width * 3) && !(img.scaleY * 1.25 * height > height * 3)
				&& !(width * (img.scaleX * 1.25) > img.screenWidth * 5)
				&& !(img.scaleY * 1.25 * height > img.screenHeight * 5)) {
			img.zoomInButton.setEnabled(true);
			img.zoomInButton.setTextColor(Color.MAGENTA);
		} else {
			img.zoomInButton.setEnabled(false);
			img.zoomInButton.setTextColor(Color.GRAY);
		}
	}

	static void markResultReady(ChatShowImg img) {
		img.resultReady = true;
	}

	static void resetLoginDialogFlag(ChatShowImg img) {
		img.canShowLoginDialog = true;
	}

	@Override
	public void onAttachedToWindow() {
		// Applies only below Ice Cream Sandwich; onCreate also calls this directly, so the window
		// type may be set twice.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().setType(2004);
		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		try {
			// A layout failure ends the whole process with System.exit(0), not just this activity.
			setContentView(R.layout.chat_show_img);
		} catch (Exception e) {
			System.exit(0);
		}
		toolbarLayout = (RelativeLayout) this.findViewById(R.id.chat_lmenu);
		bigImageView = (ImageView) this.findViewById(R.id.chat_bigbmp);
		sizeText = (TextView) this.findViewById(R.id.img_size);
		backButton = (Button) this.findViewById(R.id.filter);
		zoomOutButton = (Button) this.findViewById(R.id.myButton1);
		zoomInButton = (Button) this.findViewById(R.id.myButton2);

		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		Intent intent = this.getIntent();
		imType = intent.getStringExtra("imtype");
		imageUrl = intent.getStringExtra("bitmap");
		// Defaults to 30 when the extra is absent and is passed on unchanged when
		// uncaughtException restarts the activity.
		uploadLength = intent.getIntExtra("ulength", 30);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		bigImageView.setVisibility(View.VISIBLE);
		bigImageView
				.setOnTouchListener(new ImageMatrixTouchListener());
		Button titleButton = (Button) this.findViewById(R.id.header_btn);
		titleButton.setVisibility(View.VISIBLE);
		titleButton.setText("涂鸦");
		titleButton.setOnClickListener(new SendImageClickListener(this));
		zoomOutButton.setOnClickListener(new ReloadImageClickListener(this));
		zoomInButton.setOnClickListener(new RefreshImageClickListener(this));
		loadingDialog = DialogUtil
				.createProgressDialog(ChatShowImg.this, "读取中", "图片读取中...");
		loadingDialog.show();
		imReceiver = new MsgErrorReceiver(ChatShowImg.this);
		IntentFilter imfilter = new IntentFilter();
		imfilter.addAction("com.android.flypigeon.hasMsgUpdated");
		ChatShowImg.this.registerReceiver(imReceiver, imfilter);
		// 启动线程读取大图
		new ImageLoaderThread(this).start();
		backButton.setOnClickListener(new ConfirmImageClickListener(this));

		// The "chatimg" key lets ReceiveMessage reach this instance; onDestroy removes the same
		// key.
		ReceiveMessage.openActivities.put("chatimg", this);
		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		isActive = false;
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		try {
			// Unregister failures are ignored so the map entry below is still removed.
			unregisterReceiver(imReceiver);
		} catch (Exception ex) {
		}
		ReceiveMessage.openActivities.remove("chatimg");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed by returning true; Back always finishes, attaching the result only
		// once resultReady is set, and Home closes all tracked activities through ReceiveMessage.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 如果用户点击了退出按钮
			if (resultReady) {
				Intent intent = new Intent();
				intent.putExtra("url", imageUrl);
				intent.putExtra("path", filePath);
				setResult(Activity.RESULT_OK, intent);
				setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		isForeground = true;
	}

	@Override
	protected void onStop() {
		isForeground = false;
		NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Cancels the notification with id 2 each time the activity leaves the screen.
		mgr.cancel(2);
		super.onStop();
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		Log.d("error", "Chatimg" + ":", ex);
		// getMessage() can be null, in which case the text "null" is written and reported.
		String errorMsg = ex.getMessage();
		File errorlogFile = new File(StoragePaths.getLogDir() + "/ChatImg.txt");
		try { // 记录出错文件
			RandomAccessFile randomFile = new RandomAccessFile(errorlogFile, "rw");
			try {
				long oldLength = randomFile.length(); // 得到RandomAccessFile的长度
				randomFile.seek(oldLength); // 指到文件末尾向日志文件中写入错误日志
				randomFile.writeChars("\n" + currentTimestamp() + ":Chatimg" + ":"
						+ errorMsg);
			} finally {
				randomFile.close();
			}
			String result = ServerApi
					.reportError("Chatimg" + ":"
							+ errorMsg);
			String decoded = CodeCipher.decode(result);
			Log.d("error", decoded);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A fresh instance is started with the same three extras and this one finishes; filePath
		// and resultReady are not carried over, and if starting fails the activity just finishes.
		try {
			Intent intent = new Intent(this, ChatShowImg.class);
			intent.putExtra("imtype", imType);
			intent.putExtra("bitmap", imageUrl);
			intent.putExtra("ulength", uploadLength);
			this.startActivity(intent);
			this.finish();
		} catch (Exception e) {
			this.finish();
		}
	}

}
