/*
 * Reports whether the device has an active network, and appends a timestamped line to Login.txt in
 * the log directory when the active network's type name is unexpected. Only a null active network
 * yields false; every branch that sees a non-null network returns true.
 */
package cn.valvara.gartador.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.gartador.chat.StoragePaths;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class NetworkUtil {

	private static void logError(String msg) {
		Log.d("error", msg);
		File fLog = new File(StoragePaths.getLogDir() + "/Login.txt");
		RandomAccessFile raf = null;
		try {

			// Mode rw creates the file if it is missing, and seeking to its length appends.
			// writeChars stores two bytes per character rather than UTF-8.
			raf = new RandomAccessFile(fLog, "rw");
			long fileLength = raf.length();
			raf.seek(fileLength);
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date curDate = new Date(System.currentTimeMillis());
			raf.writeChars("\n" + formatter.format(curDate) + ":" + msg);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean isNetworkAvailable(final Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		} else {
			try {
				// Known type names return at once; any other type is logged but still counts as
				// available.
				if (info.getTypeName().equals("WIFI")
						|| info.getTypeName().equals("mobile")
						|| info.getTypeName().equals("mobile_2")) {
					return true;
				} else {
					logError("NET:" + info.getTypeName());
					return true;
				}
			} catch (Exception ne) {
				logError("NET:" + info.getTypeName());
			}

		}
		return true;
	}
}
