/*
 * Shows one image, chosen by the "down" intent extra, on its own screen. onCreate looks the key up
 * in NetImageStore. When a row exists, its first column is taken as a file path. If that file
 * exists, it is read with readFileBytes, turned into a Bitmap by decodeBitmap and shown at once.
 * Otherwise a not-downloaded row is inserted and a QuestImageUploadThread is started with this
 * activity. While open, the activity is registered in ReceiveMessage.openActivities under
 * "all_img", and onDestroy removes it again.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ALLimgAcitvity extends Activity{
	String imageKey = null;
	Handler handler = new Handler();
	private Bitmap bitmap;
	ImageView imageView;
	ProgressDialog progressDialog;
	/**
	 * Method decodeBitmap.
	 * 
	 * @function decodeBitmap 将字节流解析成位图
	 * @param buffer
	 *            字节流
	 * @return Bitmap 位图对象
	 */
	public static Bitmap decodeBitmap(byte[] buffer) {
		// Any failure yields null. A null buffer throws at buffer.length, and an undecodable array
		// makes decodeByteArray return null so the log line throws; both exceptions are swallowed
		// here.
		Bitmap bm = null;
		try {
			bm = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
			Log.d("test", "高:" + bm.getHeight() + " 宽:" + bm.getWidth());
		} catch (Exception e) {
		}
		return bm;
	}
	/**
	 * Formats the current moment in the default time zone on a 24-hour clock: eight date digits,
	 * an underscore, then six time digits.
	 */
	public static String currentTimestamp() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
		return format.format(new Date());
	}
	/**
	 * Returns the whole file content, or null when reading fails. A missing file first gets its
	 * parent directories created; the open below then throws FileNotFoundException, which is
	 * caught, so null is returned.
	 */
	public static byte[] readFileBytes(File file) {
		byte[] buffer = null;
		FileInputStream fis = null;
		try {
			if(!file.exists()){
				File parentFile = new File(file.getParent());
				parentFile.mkdirs();
			}
			fis = new FileInputStream(file);
			byte[] b = new byte[1024];
			int n;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Copies in 1024-byte chunks until read returns -1, so files longer than one chunk are
			// collected whole.
			while ((n = fis.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			buffer = bos.toByteArray();
			Log.d("TAG", bos.toByteArray().length+"");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		return buffer;
	}

	@Override
	public void onAttachedToWindow() {
		// Only below API 14 is the window switched to the keyguard type; on newer releases this
		// method does nothing. onCreate also calls it directly at its end.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(
					WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiboimg);
		progressDialog = DialogUtil.createProgressDialog(this, "下载图片",
				"图片下载中,请稍后...");
		imageView = (ImageView) findViewById(R.id.weiboimg_img);
		imageView.setOnClickListener(new AllImgFinishListener(this));
		TextView head = (TextView) findViewById(R.id.header_title);
		head.setText("图片");
		Button closeButton = (Button) findViewById(R.id.filter);
		closeButton.setText("返回");
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new CloseActivityClickListener(this));
		Intent intent = this.getIntent();
		imageKey = intent.getStringExtra("down");

		try {
			progressDialog.show();
		} catch (Exception e) {
		}
		NetImageStore store = new NetImageStore(this.getApplicationContext());
		store.open();
		// Placeholder kept when the store has no row or the query throws. It is not a stored file
		// path, so the existence check below sends control to the thread branch.
		String url = "未下载";
		// 如果图片已经下载过
		Cursor cursor = store.queryHave(imageKey);
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToNext();
				url = cursor.getString(0);
			} else {
				store.insertNotDownloaded(imageKey);
			}
		} catch (Exception e) {
			Log.e("blog", "err", e);
			AppConfig.writeErrorLog("error", e.getStackTrace(),e.toString());
		}
		cursor.close();
		store.close();
		File tp = new File(url);
		// The progress dialog is dismissed only on this cached path; on the thread branch it is
		// left showing.
		if (tp.exists() && tp.isFile()) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
			this.imageView.setImageBitmap(decodeBitmap(readFileBytes(tp)));
		} else {
			// 下载
			new QuestImageUploadThread(this).start();
		}
		ReceiveMessage.openActivities.put("all_img", this);
		this.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		try {
			if (this.bitmap != null) {
				this.bitmap.recycle();
				this.bitmap = null;
			}
		} catch (Exception e) {
			this.bitmap = null;
		}
		ReceiveMessage.openActivities.remove("all_img");
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On Home, ReceiveMessage.exitAllActivities runs with this activity, and the key event is
		// still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
