package cn.valvara.gartador.security.crypto;

import android.content.Context;
import android.os.Vibrator;

/**
 * Short vibration used as feedback after a copy.
 */
public final class VibrateHelper {

	/**
	 * Vibrates for the given number of milliseconds. A device without a vibrator does nothing.
	 */
	public static void vibrate2(Context context, long milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(milliseconds);
		}
	}
}
