package cn.valvara.gartador.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.model.CroppedLuminanceSource;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

//解码相机预览帧中的二维码
final class BarcodeScanCallback implements Camera.PreviewCallback {

	/**
	 * Owning activity; its crop fields, previewHelper and context are read on every frame.
	 */
	final testCamera camera;

	BarcodeScanCallback(testCamera testcamera) {
		super();
		camera = testcamera;
	}

	@Override
	public final void onPreviewFrame(byte data[], Camera camera) {
		// Only the rectangle given by the four testCamera fields is decoded, in the units
		// PreviewRectTask scales into with the same two AppConfig values.
		CroppedLuminanceSource source = new CroppedLuminanceSource(
				data, AppConfig.getScrollPos(), AppConfig.getScrollPosY(),
				this.camera.cameraIndex, this.camera.orientation,
				this.camera.frameWidth, this.camera.frameHeight);
		BinaryBitmap bitmap = new BinaryBitmap(
				new HybridBinarizer(source));
		MultiFormatReader reader = new MultiFormatReader();
		try {

			Result result = reader
					.decode(bitmap);
			Log.d("ewm",
					"BarcodeFormat:" + result.getBarcodeFormat().toString() + "  text:"
							+ result.getText());
			if (result.getText().startsWith("BEGIN:VCARD")) {
				// Newlines become "#", then runs of three, two or one "#" become one "%,%"
				// separator, longest first so a blank line leaves no empty piece: "N:Li\n\nTEL:1"
				// becomes "N:Li##TEL:1" and splits into "N:Li" and "TEL:1".
				String rstts[] = result.getText()
						.replaceAll("\n", "#")
						.replaceAll("###", "%,%")
						.replaceAll("##", "%,%")
						.replaceAll("#", "%,%")
						.split("%,%");
				String name = null;
				for (String str : rstts) {
					// Any line containing "N:" matches, "FN:" lines included, and the last match
					// wins.
					if (str.indexOf("N:") != -1) {
						name = StringSlices.substringAfter(str, ":");
					}
				}
				Log.d("ewm", "名字:" + name);

				if (name != null) {

					if (name.equals(AppConfig.getBgPath())) {
						Toast.makeText(this.camera.getApplicationContext(),
								"这是您自己的名片", Toast.LENGTH_SHORT).show();

						return;
					} else {
						SharedPreferences sp = this.camera.getApplication()
								.getSharedPreferences(
										"bc_" + AppConfig.getUserId(),
										Context.MODE_PRIVATE);
						Editor editor = sp.edit();
						String str = sp.getString("pl", "");
						// "pl" holds names joined by "###". A name already listed in it is not
						// appended again, but the vCard stored under that name is always
						// overwritten.
						if (("###" + str).indexOf("###" + name + "###") == -1) {
							str = str + name + "###";
							editor.putString("pl", str);
						}
						editor.putString(name, result.getText());
						editor.commit();
						Toast.makeText(this.camera.getApplicationContext(),
								"请注意将名片进行云存储", Toast.LENGTH_SHORT).show();
						this.camera.previewHelper
								.release();
						this.camera.finish();
						return;
					}

				} else {
					Toast.makeText(this.camera.getApplicationContext(),
							"扫描的二维码中没有包含电话号码", Toast.LENGTH_SHORT)
							.show();
					return;
				}

			} else if (result.getText().startsWith("http://")) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(result.getText()));
				this.camera.startActivity(intent);
				this.camera.previewHelper
						.release();
				this.camera.finish();
				return;
			}

		} catch (Exception _ex) {
			return;
		}
	}

}
