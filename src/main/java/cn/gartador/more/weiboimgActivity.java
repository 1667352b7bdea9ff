package cn.gartador.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.dialog.DialogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows one image with a progress dialog while ImageLoadThread runs, and stays registered in
 * ReceiveMessage.openActivities under "weiboimg" until destroyed.
 */
public class weiboimgActivity extends Activity {
	public ImageView imageView;
	public Handler handler = new Handler();
	public Bitmap bitmap;
	public long opId; // 操作id
	public int pushTime;
	public String downloadUrl;
	public String haveValue;
	public ProgressDialog progressDialog;

	/* 写一个byte[]转换为图片的方法 */
	public static Bitmap decodeBitmap(byte[] data) {
		// Returns null when the bytes cannot be decoded. The null bitmap makes the log call throw,
		// and the catch swallows that, as it does for null data.
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			Log.d("test", "高:" + bitmap.getHeight() + " 宽:" + bitmap.getWidth());
		} catch (Exception e) {
		}
		return bitmap;
	}

	/* 获取现在时间 */
	public static String currentTimestamp() {
		// Local time as 15 characters, date and time joined by an underscore, so the strings sort
		// as text.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		return sdf.format(new Date()); // new Date()为获取当前系统时间
	}

	/*
	 * read file
	 */
	public static byte[] readFileBytes(File file) {
		// For a missing file the parent directories are created, but opening still fails, so null
		// is returned.
		if (!file.exists()) {// 若查询的文件或文件夹不存在，则先创建他们在进行查询
			File filepath = new File(file.getParent());
			filepath.mkdirs();
		}
		FileInputStream fis;
		try {
			// Any open or read error returns null rather than throwing.
			fis = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int len = 0;
			while ((len = fis.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			Log.d("TAG", baos.toByteArray().length + "");
			return baos.toByteArray();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	// weibo/wyimgActivity (the team-blog picture) is this screen with its own loader, buttons and
	// registry key.
	protected String registryKey() {
		return "weiboimg";
	}

	protected void bindButtons(Button returnButton) {
		returnButton.setOnClickListener(new FinishOnClickListener2(this));
	}

	protected void startLoading() {
		new ImageLoadThread(this).start();
	}

	@Override
	public void onAttachedToWindow() {
		// Also called directly at the end of onCreate.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(
					WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiboimg);

		imageView = (ImageView) findViewById(R.id.weiboimg_img);
		TextView titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("图片");

		final Button returnButton = (Button) findViewById(R.id.filter);
		returnButton.setText("返回");
		returnButton.setVisibility(View.VISIBLE);
		bindButtons(returnButton);

		Intent it = this.getIntent();
		// Missing extras give 0 for opid and time, and null for down and have.
		opId = it.getLongExtra("opid", 0);
		pushTime = it.getIntExtra("time", 0);
		downloadUrl = it.getStringExtra("down");
		haveValue = it.getStringExtra("have");

		/* 进度对话框 */
		progressDialog = DialogUtil
				.createProgressDialog(this, "加载中", "加载中,请稍后...");

		try {
			// Any failure to show the dialog is ignored, and loading still starts.
			progressDialog.show();
		} catch (Exception e) {
		}

		startLoading();
		// Uses the same key that onDestroy removes.
		ReceiveMessage.openActivities.put(registryKey(), this);

		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		try {
			// The field is nulled even if recycle throws.
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
		} catch (Exception e) {
			bitmap = null;
		}
		ReceiveMessage.openActivities.remove(registryKey());
		super.onDestroy();
	}

	/* 监听键盘,点击home键时交给ReceiveMessage处理 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home closes every registered activity, and the key still goes on to default handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(weiboimgActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
