package cn.gartador.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Full-size view of a blog image (the microblog twin of more/weiboimgActivity). Intent extras:
 * opid, time, down (download URL) and have (local path, or "未下载").
 */
public class wyimgActivity extends Activity {
	ImageView imageView;
	Handler handler = new Handler();
	Bitmap bitmap;
	long opId;
	int pushTime;
	String downloadUrl;
	String haveUrl;
	ProgressDialog loadingDialog;

	public static Bitmap decodeBitmap(byte[] data) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			Log.d("test", "高:" + bitmap.getHeight() + " 宽:" + bitmap.getWidth());
		} catch (Exception e) {
		}
		return bitmap;
	}

	public static String currentTimestamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		return sdf.format(new Date());
	}

	public static byte[] readFileBytes(File file) {
		if (!file.exists()) {
			new File(file.getParent()).mkdirs();
		}
		try {
			FileInputStream fis = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int len = 0;
			while ((len = fis.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			fis.close();
			return baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onAttachedToWindow() {
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiboimg);

		imageView = (ImageView) findViewById(R.id.weiboimg_img);
		TextView titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("图片");

		Button returnButton = (Button) findViewById(R.id.filter);
		returnButton.setText("返回");
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setOnClickListener(new BackClickListener(this));
		imageView.setOnClickListener(new CloseClickListener(this));

		Intent it = this.getIntent();
		opId = it.getLongExtra("opid", 0);
		pushTime = it.getIntExtra("time", 0);
		downloadUrl = it.getStringExtra("down");
		haveUrl = it.getStringExtra("have");

		loadingDialog = DialogUtil.createProgressDialog(this, "加载中", "加载中,请稍后...");
		try {
			loadingDialog.show();
		} catch (Exception e) {
		}

		new LoadImageThread(this).start();
		ReceiveMessage.openActivities.put("wyimg", this);

		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		try {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
		} catch (Exception e) {
			bitmap = null;
		}
		ReceiveMessage.openActivities.remove("wyimg");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(wyimgActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
