/*
 * Background thread that turns the content string into a black-and-white QR bitmap. Outside demo
 * mode it also stores the bitmap as a PNG and the content in the user's preferences. Only after
 * the bitmap is built does it post QrShowRunnable, so the main thread never sees qrBitmap unset.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.util.AppConfig;

/**
 * 生成二维码
 * 
 * 
 */
final class QrCodeGenerateThread extends Thread {

	final bcActivity activity;
	/**
	 * Written on this thread before QrShowRunnable is posted, and read by that runnable on the
	 * main thread.
	 */
	Bitmap qrBitmap;
	// 二维码源
	private final String content;
	// demo 个人名片
	private final String mode;

	QrCodeGenerateThread(bcActivity activity, String content, String mode) {
		this.activity = activity;
		this.content = content;
		this.mode = mode;
	}

	/**
	 * Draws content as a qrSize by qrSize QR bitmap. Null or empty content does nothing, so no
	 * bitmap is shown and qrProgress stays open. If WriterException is thrown, it is logged and nothing is
	 * shown.
	 */
	public final void run() {
		try {
			QRCodeWriter writer = new QRCodeWriter();
			if (content != null && !"".equals(content) && content.length() > 0) {

				// This matrix is only logged for its size; the bitmap is drawn from the second
				// encode below.
				com.google.zxing.common.BitMatrix test = new QRCodeWriter().encode(content,
						BarcodeFormat.QR_CODE, activity.qrSize, activity.qrSize);
				System.out.println("w:" + test.getWidth() + "h:"
						+ test.getHeight());
				Hashtable hst = new Hashtable();
				// UTF-8 is set as the character set so non-ASCII content is encoded as UTF-8
				// bytes.
				hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
				writer = new QRCodeWriter();
				com.google.zxing.common.BitMatrix matrix = writer.encode(
						content, BarcodeFormat.QR_CODE, activity.qrSize, activity.qrSize, hst);
				// One int per pixel in row-major order. With qrSize 300 the array holds 90000
				// entries, and pixel x=2, y=1 sits at index 300*1+2=302.
				int[] pixels = new int[activity.qrSize * activity.qrSize];
				for (int y = 0; y < activity.qrSize; y++) {
					for (int x = 0; x < activity.qrSize; x++) {
						// Set modules become opaque black and all others opaque white, with no
						// transparency.
						if (matrix.get(x, y)) {
							pixels[activity.qrSize * y + x] = 0xff000000;
						} else {
							pixels[activity.qrSize * y + x] = 0xffffffff;
						}
					}
				}
				qrBitmap = Bitmap.createBitmap(activity.qrSize, activity.qrSize,
						Bitmap.Config.ARGB_8888);
				qrBitmap.setPixels(pixels, 0, activity.qrSize, 0, 0, activity.qrSize, activity.qrSize);
				// The demo mode skips every write, so running the demo leaves the saved card and
				// preferences untouched.
				if (!mode.equals("demo")) {
					// 创建二进制流文件
					try {
						// The file is named bc_ plus the user id, inside the head picture
						// directory. An IOException is ignored, and the preference write still
						// happens.
						activity.saveBitmap(
								qrBitmap,
								new File(StoragePaths.getHeadPicDir().getPath(),
										"/bc_" + AppConfig.getUserId() + ".png"));
					} catch (IOException e) {
					}
					// The preferences file is also named bc_ plus the user id. It is the same file
					// ScanResultListener writes scanned cards into.
					SharedPreferences preferences = activity.getApplication()
							.getSharedPreferences(
									"bc_" + AppConfig.getUserId(),
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					// The key is whatever AppConfig.getBgPath() returns. ScanResultListener
					// compares scanned names against that same value.
					editor.putString(AppConfig.getBgPath(), content);
					// commit writes synchronously, which is acceptable here because this runs off
					// the main thread.
					editor.commit();
				}
				// 在主线程显示二维码
				activity.mainHandler.post(new QrShowRunnable(this));

			}

		} catch (WriterException e) {
			Log.e("error", "二维码", e);
		}
	}
}
