/*
 * Drawing screen built around a TuyaView, with seven pen swatches, layer buttons and a header
 * button handled by TuyaPickResultListener. A picture from the gallery or from the img launch
 * extra is downscaled, saved as a low-quality JPEG, and its path is published through
 * AppConfig.setTitleText before the view is told to refresh. The type extra chooses between chat
 * mode and a reduced signing mode with only two pens visible. While alive, the activity is
 * registered in ReceiveMessage.openActivities under the key tuya.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.TuyaView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TuyaActivity extends Activity {

	TuyaView tuyaView;
	private Button img1Button;
	private Button img2Button;
	private Button img3Button;
	private Button img4Button;
	HorizontalScrollView colorScrollView;
	/**
	 * The seven pen swatches; updateColorSelection indexes them 0 to 6 in this declaration order.
	 */
	ImageView colorImage1, colorImage2, colorImage3, colorImage4, colorImage5,
			colorImage6, colorImage7;
	TextView promptText;
	String peerName;
	private Button headerButton;

	/**
	 * A single listener instance is attached to all seven swatches.
	 */
	private View.OnClickListener colorClickListener = new TuyaColorListener(
			this);

	/** 标记选中的笔 (0-6)，其余显示为未选中 */
	static void updateColorSelection(TuyaActivity activity, int index) {
		// An index outside 0 to 6 leaves every swatch unchanged; otherwise exactly one swatch gets
		// tuya_head and the rest get unsel, so index 2 marks colorImage3.
		ImageView[] colorImages = { activity.colorImage1, activity.colorImage2,
				activity.colorImage3, activity.colorImage4, activity.colorImage5,
				activity.colorImage6, activity.colorImage7 };
		if (index < 0 || index >= colorImages.length) {
			return;
		}
		for (int i = 0; i < colorImages.length; i++) {
			colorImages[i].setImageResource(i == index ? R.drawable.tuya_head
					: R.drawable.unsel);
		}
	}

	/** 选择图片时 压缩 */
	private void saveScaledBitmap(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// The sample size is the mean of how many 500-pixel steps fit in height and width,
		// truncated: 2000 by 1500 gives (4 + 3) / 2 = 3, while 600 by 400 gives (1 + 0) / 2 = 0,
		// which becomes 1 below.
		int sampleSize = ((int) (options.outHeight / 500f) + (int) (options.outWidth / 500f)) / 2;
		options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// The file name joins an encoded fixed prefix, a millisecond timestamp and a _mid.jpg
		// suffix, so saves only collide within the same millisecond.
		String savePath = StoragePaths.getTuyaDir().getPath()
				+ "/"
				+ CodeCipher.encodeHexOrNull("我自己") + new SimpleDateFormat("_yyyyMMdd_HHmmssSSS").format(new Date(System.currentTimeMillis())) + "_mid.jpg";
		
		File mFile = new File(savePath);
		
		// The stream is closed in finally even when compress throws.
		FileOutputStream fOut = new FileOutputStream(mFile);
		try {
			// JPEG 质量 20
			if(bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fOut)){
				fOut.flush();
			}
		} finally {
			fOut.close();
		}
		bitmap.recycle();  
		System.gc();   
		Log.d("TAG", "文件长:"+mFile.length());
		
		// The saved path goes to AppConfig before refreshImage runs, and onDestroy resets it to
		// null.
		AppConfig.setTitleText(mFile.getPath());
		tuyaView.refreshImage();

	}

	// 扫描本地相册
	protected final void openImagePicker() {
		try {
			// 选择文件
			Intent imagePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			imagePickerIntent.setType("image/*");
			// Request code 0 is the one onActivityResult treats as a gallery pick.
			startActivityForResult(imagePickerIntent, 0);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
	}

	// 本地图册的返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored without any message.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 相册
			case 0:
				String filePath = null;
				try {
					Uri selectedImage = data.getData();

					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					// The content URI is resolved to a file path by querying its DATA column and
					// reading the first row.
					Cursor cursor = managedQuery(selectedImage,
							filePathColumn, null, null, null);

					int columnIndex = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

					cursor.moveToFirst();

					String picturePath = cursor.getString(columnIndex);
					Log.d("T", "path:" + picturePath);
					// A null path ends the pick with a failure toast and no file is written.
					if (picturePath != null) {
						filePath = picturePath;
					} else {
						Toast.makeText(getApplicationContext(),
								"获取图片失败", Toast.LENGTH_SHORT).show();
						break;
					}
					this.saveScaledBitmap(filePath);
				} catch (Exception e) {
					// Any failure while resolving, decoding or saving is logged, written to the
					// app error log and reported with the same toast.
					Log.e("error", "err", e);
					AppConfig.writeErrorLog("error", e.getStackTrace(),
							e.toString());
					Toast.makeText(this.getApplicationContext(),
							"获取图片失败", Toast.LENGTH_SHORT).show();
					break;
				}
				break;
			}
		}
	}

	/**
	 * Called both by the framework and directly at the end of onCreate; the window type changes
	 * only on releases before Ice Cream Sandwich.
	 */
	@Override
	public void onAttachedToWindow() {
		// 窗口类型 2004 (TYPE_KEYGUARD)
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(2004);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuya);

		tuyaView = (TuyaView) this.findViewById(R.id.tuya);

		img1Button = (Button) this.findViewById(R.id.tuya_img1);
		img2Button = (Button) this.findViewById(R.id.tuya_img2);
		img3Button = (Button) this.findViewById(R.id.tuya_img3);
		img4Button = (Button) this.findViewById(R.id.tuya_img4);

		this.findViewById(R.id.tuya_img1_lay);
		this.findViewById(R.id.tuya_img2_lay);
		RelativeLayout img3Relative = (RelativeLayout) this
				.findViewById(R.id.tuya_img3_lay);
		this.findViewById(R.id.tuya_img4_lay);
		promptText = (TextView) this.findViewById(R.id.tuya_tan);

		colorScrollView = (HorizontalScrollView) this
				.findViewById(R.id.tuya_colorselect);

		colorImage1 = (ImageView) this.findViewById(R.id.tuya_color_1);
		colorImage2 = (ImageView) this.findViewById(R.id.tuya_color_2);
		colorImage3 = (ImageView) this.findViewById(R.id.tuya_color_3);
		colorImage4 = (ImageView) this.findViewById(R.id.tuya_color_4);
		colorImage5 = (ImageView) this.findViewById(R.id.tuya_color_5);
		colorImage6 = (ImageView) this.findViewById(R.id.tuya_color_6);
		colorImage7 = (ImageView) this.findViewById(R.id.tuya_color_7);

		// 设置 返回按钮
		Button leftButton = (Button) this.findViewById(R.id.filter);
		leftButton.setText("返回");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new TuyaCloseListener(this));

		TextView headText = (TextView) this.findViewById(R.id.header_title);

		headerButton = (Button) this.findViewById(R.id.header_btn);
		headerButton.setText("发送");
		headerButton.setVisibility(View.VISIBLE);

		Intent intent = this.getIntent();
		// The launching intent supplies name, img and type; type must be present because equals is
		// called on it.
		peerName = intent.getStringExtra("name");
		String imgString = intent.getStringExtra("img");
		String type = intent.getStringExtra("type");
		// Chat mode shows the third layer button; any other type hides five pens, leaving
		// colorImage1 and colorImage5, hides that button and titles the screen for signing.
		if (type.equals("chat")) {
			headText.setText("涂鸦");
			// 显示第三个图层按钮
			img3Relative.setVisibility(View.VISIBLE);

		} else {
			// 隐藏一些笔
			colorImage2.setVisibility(View.GONE);
			colorImage3.setVisibility(View.GONE);
			colorImage4.setVisibility(View.GONE);
			colorImage6.setVisibility(View.GONE);
			colorImage7.setVisibility(View.GONE);

			img3Relative.setVisibility(View.GONE);

			headText.setText("签署文件");
		}
		Log.d("T", "name:" + peerName);
		// A path in the img extra becomes the starting picture; a failure is only logged and the
		// screen opens anyway.
		if (imgString != null) {
			// 设置图片
			try {
				saveScaledBitmap(imgString);

			} catch (Exception e) {
				Log.e("error", "err", e);
			}
		}
		// The clear-canvas confirmation is built once and kept in clearDialog; this class never
		// shows it itself.
		AlertDialog.Builder clearBuilder = new AlertDialog.Builder(this);
		clearBuilder.setTitle("清空画布");
		clearBuilder.setMessage("请问是否清除画布?");
		clearBuilder.setPositiveButton("确定", new TuyaDialogConfirmListener(
				this));
		clearBuilder.setNegativeButton("取消", null);
		clearDialog = clearBuilder.create();

		ViewTreeObserver.OnPreDrawListener listener = new TuyaLayoutListener(this);
		// Attached to the TuyaView's tree observer, the listener runs before each draw pass until
		// removed.
		tuyaView.getViewTreeObserver().addOnPreDrawListener(listener);

		// 绑定相应事件
		this.img1Button.setOnClickListener(new TuyaPopupShowListener(this));

		this.img2Button.setOnClickListener(new TuyaPaletteToggleListener(this));

		this.promptText.setOnClickListener(new TuyaHideControlsListener(this));

		this.img3Button.setOnClickListener(new TuyaRefreshListener(this));

		this.img4Button.setOnClickListener(new TuyaResetListener(this));

		// 发送
		headerButton.setOnClickListener(new TuyaPickResultListener(this));

		// 七个笔子
		colorImage1.setOnClickListener(colorClickListener);
		colorImage2.setOnClickListener(colorClickListener);
		colorImage3.setOnClickListener(colorClickListener);
		colorImage4.setOnClickListener(colorClickListener);
		colorImage5.setOnClickListener(colorClickListener);
		colorImage6.setOnClickListener(colorClickListener);
		colorImage7.setOnClickListener(colorClickListener);

		// Registered under tuya in ReceiveMessage's map; onDestroy removes the same key.
		ReceiveMessage.openActivities.put("tuya", this);

		// 配置活动窗口
		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("tuya");
		AppConfig.setTitleText(null);

	}

	// 监视返回键盘事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Home key closes every activity known to ReceiveMessage, and the event still goes on
		// to default handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Clear-canvas confirmation dialog, created in onCreate.
	 */
	AlertDialog clearDialog;

}
