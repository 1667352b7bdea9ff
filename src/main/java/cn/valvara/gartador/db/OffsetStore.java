/*
 * Serves lookups against table gg of a prebuilt yy.db shipped in the app's assets. open2 first
 * makes sure a usable copy of that file exists in the database directory, then opens it through
 * OffsetDbHelper. queryOffset maps an exact lat and lng pair to its offsetlat and offsetlng.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class OffsetStore {

	private Context context;
	private SQLiteDatabase db = null;
	String[] columns = { "_id", "number", "phonenumber", "password" };
	private OffsetDbHelper helper;

	public OffsetStore(Context context) {
		this.context = context;
	}

	/**
	 * Writes the bytes to filePath, creating parent directories when the file is new. Errors are
	 * only printed, and the File is returned either way, so the return value does not show whether
	 * the write succeeded.
	 */
	private static File writeFile(byte[] datas, String filePath) {
		BufferedOutputStream os = null;
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				File dir = new File(file.getParent());
				dir.mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(file);
			os = new BufferedOutputStream(fos);
			os.write(datas);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	public static void copyDatabaseIfMissing(Context context) {
		final File f = context.getDatabasePath("yy.db");
		// A file under 5000 bytes, or one stored at a version below the helper's 25 (whose
		// onUpgrade would drop table gg, and onCreate copy nothing over this file), is treated as
		// missing and overwritten from the asset copy. A copy error is only logged.
		int storedVersion = 25;
		if (f.exists() && f.length() >= 5000) {
			try {
				SQLiteDatabase stored = SQLiteDatabase.openDatabase(f.getPath(), null,
						SQLiteDatabase.OPEN_READONLY);
				storedVersion = stored.getVersion();
				stored.close();
			} catch (Exception e) {
				Log.e("T", "err", e);
			}
		}
		if (!f.exists() || (f.length() < 5000) || storedVersion < 25) {
			Log.d("T", "无文件:" + f.getPath());
			InputStream in = null;
			ByteArrayOutputStream outStream = null;
			try {
				in = context.getAssets().open("yy.db");
				byte[] buf = new byte[1024];
				int len;
				outStream = new ByteArrayOutputStream();
				// Reads the whole asset into memory in 1024-byte chunks, so the target file is
				// opened only after the full asset has been read.
				while ((len = in.read(buf)) != -1) {
					outStream.write(buf, 0, len);
				}
				Log.d("T", outStream.toByteArray().length + "");
				try {
					outStream.close();
				} catch (IOException e) {
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				writeFile(outStream.toByteArray(), f.getPath());
			} catch (Exception e) {
				Log.e("T", "err", e);
			}
		} else {
			Log.d("T", "有文件:" + f.getPath());
			Log.d("T", "有文件:" + f.length());
		}

	}

	/**
	 * Matches lat and lng exactly as text. Returns null when the query throws, so callers must
	 * check for null as well as for an empty cursor.
	 */
	public Cursor queryOffset(String lat, String lng) {
		Cursor cursor = null;
		try {
			cursor = db.query("gg", new String[] { "offsetlat", "offsetlng", },
					"lat = ? and lng=?",
					new String[] { String.valueOf(lat), String.valueOf(lng) },
					null, null, null, null);
		} catch (Exception e) {
			Log.e("error", "err",e);
		}
		return cursor;
	}

	// ---opens the database---
	public void open2() {
		// The copy runs before the helper opens the file, so a missing or outdated file is
		// replaced while no connection from here holds it.
		copyDatabaseIfMissing(context);
		helper = new OffsetDbHelper(context);
		db = helper.getWritableDatabase();
	}

	// ---closes the database---
	public void close() {
		db.close();
		helper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}

}
