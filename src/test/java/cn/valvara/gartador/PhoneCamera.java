package cn.valvara.gartador;

import android.hardware.Camera;

import java.util.Hashtable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The phone's camera, for Device (robolectric.properties names this shadow): Robolectric's, which also keeps the camera
 * that the program opened, so that show can put a QR code before it: the preview callback that the screen set gets a
 * frame of the preview's size (NV21, its grey plane first, as the camera delivers it) with the code in its middle.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
	/** The camera that the program has open (Device forgets it with the test). */
	static Camera open;

	@Implementation
	protected static Camera open() {
		return open(0);
	}

	@Implementation
	protected static Camera open(int id) {
		return open = ShadowCamera.open(id);
	}

	@Implementation
	protected void release() {
		super.release();
		if (open != null && Shadow.extract(open) == this) {
			open = null;
		}
	}

	/**
	 * The open camera, previewing, sees a QR code of text (UTF-8) in the middle of its picture, as the user moves the
	 * phone back, at 3/4, 1/2 and 1/3 of the picture, until the screen stops its preview: ZXing misses a few codes at one
	 * scale (one punch in some hundreds at 3/4) that it reads at another.
	 */
	static void show(String text) throws Exception {
		PhoneCamera camera = open == null ? null : (PhoneCamera) Shadow.extract(open);
		if (camera == null || !camera.isPreviewing()) {
			throw new Device.Refused("no camera previews");
		}
		Camera.Size size = open.getParameters().getPreviewSize();
		for (int part = 4; part <= 12 && camera.isPreviewing(); part += part / 2) {
			camera.invokePreviewCallback(frame(text, size.width, size.height, Math.min(size.width, size.height) * 3 / part));
		}
	}

	/** A camera frame (NV21) of width x height, white, with a QR code of text in its middle, 3/4 of the picture. */
	public static byte[] frame(String text, int width, int height) throws Exception {
		return frame(text, width, height, Math.min(width, height) * 3 / 4);
	}

	private static byte[] frame(String text, int width, int height, int side) throws Exception {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, hints);
		byte[] y = new byte[width * height * 3 / 2];
		java.util.Arrays.fill(y, 0, width * height, (byte) 255);
		java.util.Arrays.fill(y, width * height, y.length, (byte) 128);
		for (int r = 0; r < side; r++) {
			for (int c = 0; c < side; c++) {
				if (m.get(c, r)) {
					y[(r + (height - side) / 2) * width + c + (width - side) / 2] = 0;
				}
			}
		}
		return y;
	}
}
