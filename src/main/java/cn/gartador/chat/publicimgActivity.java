/*
 * Viewer for a single image whose URL arrives in the "down" intent extra. onCreate shows a
 * progress dialog and starts LoadImageThread, which finds or downloads the image and posts a task
 * through handler that dismisses progressDialog and fills imageView. Tapping the image or the back
 * button finishes the activity. While alive, it is registered under "pubimg" in
 * ReceiveMessage.openActivities.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class publicimgActivity extends Activity {
	/**
	 * Shown in onCreate and dismissed by whichever SetImage task LoadImageThread posts.
	 */
	ProgressDialog progressDialog;
	ImageView imageView;
	/**
	 * Built on the UI thread; LoadImageThread posts its display tasks here.
	 */
	Handler handler = new Handler();
	/**
	 * LoadImageThread uses this both as the NetImageStore key and as the download source.
	 */
	String downloadUrl;

	/**
	 * Decodes the same way as publicActivity.decodeBitmap, returning null on null or undecodable
	 * data.
	 */
	public static Bitmap decodeBitmap(byte[] data) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Gives 15 characters: 8 date digits, an underscore and 6 time digits in local time. A new
	 * formatter is made per call because SimpleDateFormat is not thread-safe and this runs on
	 * LoadImageThread.
	 */
	public static String currentTimestamp() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		return dateFormat.format(new Date());
	}

	/**
	 * Same as publicActivity.readFileBytes except that close failures are ignored silently;
	 * returns null when the file is missing or unreadable.
	 */
	public static byte[] readFileBytes(File file) {
		try {
			if (!file.exists()) {
				new File(file.getParent()).mkdirs();
			}
			FileInputStream fileInputStream = new FileInputStream(file);
			try {
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				int len = -1;
				while ((len = fileInputStream.read(buffer)) != -1) {
					output.write(buffer, 0, len);
				}
				return output.toByteArray();
			} finally {
				try {
					fileInputStream.close();
				} catch (IOException closeException) {
				}
			}
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
		return null;
	}

	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(2004);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiboimg);
		
		imageView = (ImageView) findViewById(R.id.weiboimg_img);
		imageView.setOnClickListener(new FinishOnClickListener(this));

		// Must be assigned before LoadImageThread starts, because the thread reads it.
		downloadUrl = getIntent().getStringExtra("down");
		TextView titleText = (TextView) findViewById(R.id.header_title);
		titleText.setText("图片");
		
		Button filterButton = (Button) findViewById(R.id.filter);
		filterButton.setText("返回");
		filterButton.setVisibility(View.VISIBLE);

		filterButton.setOnClickListener(new FinishButtonClickListener(this));

		progressDialog = DialogUtil.createProgressDialog(this, "加载中",
				"加载中,请稍后...");
		// A failed show is ignored so loading still starts.
		try {
			progressDialog.show();
		} catch (Exception e) {
		}
		// Started after progressDialog, imageView and downloadUrl are set, because the thread and
		// the tasks it posts read all three.
		new LoadImageThread(this).start();
		ReceiveMessage.openActivities.put("pubimg", this);
		this.onAttachedToWindow();

	}



	@Override
	protected void onDestroy() {
		ReceiveMessage.openActivities.remove("pubimg");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME closes every registered activity and returns false, skipping the default key
		// handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
