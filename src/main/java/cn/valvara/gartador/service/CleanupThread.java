package cn.valvara.gartador.service;

import android.database.Cursor;
import android.util.Log;

import cn.valvara.gartador.db.WyDao;

import java.io.File;

/**
 * Keeps the first 500 rows of queryMids. Row 500 (position 499) supplies the id passed to
 * deleteByMid. Files named by every later row are deleted unless the name is the "未下载"
 * placeholder.
 */
final class CleanupThread extends Thread {
	final MessageHandler handler;

	CleanupThread(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// The flag is cleared here rather than in the handler, and every exit path sets it
			// back to true.
			ReceiveMessage.retryFlag = false;
			WyDao wyDao = new WyDao(this.handler.service
					.getApplicationContext());
			wyDao.open();
			Cursor cursor = wyDao.queryMids();
			if (cursor.getCount() > 500) {
				try {
					cursor.moveToPosition(499);

					int overBlogId = cursor.getInt(1);

					while (cursor.moveToNext()) {
						String fileName = cursor.getString(0);
						if (!fileName.equals("未下载")) {
							Log.d("http", "deleteweibo");
							File file = new File(cursor.getString(0));
							if ((file.exists()) && (file.isFile()))
								file.delete();
						}
					}
					wyDao.deleteByMid(overBlogId);
				} catch (Exception e) {
					Log.e("error", "删除微博:", e);
					ReceiveMessage.retryFlag = true;
				}
			}
			cursor.close();
			wyDao.close();
			ReceiveMessage.retryFlag = true;
		} catch (Exception e) {
			Log.e("error", "删除微博2:", e);
			ReceiveMessage.retryFlag = true;
		}
	}
}
