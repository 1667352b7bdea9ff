/*
 * Handles taps on chat list items according to the message type. Type 2 opens publicimgActivity
 * with the message URL. Types 3 and 4, opened as audio and video, look up the URL in
 * NetImageStore. When a usable local file is recorded there, it is opened directly; otherwise the
 * progress dialog is shown and a background thread downloads the file. Other types are ignored.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.ChatMessage;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final publicActivity activity;

	ItemClickListener(publicActivity publicactivity) {
		activity = publicactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		ChatMessage message = (ChatMessage) activity.items.get(position);
		// The URL is passed under the extra key down.
		if (message.getType().equals("2")) {
			Intent intent = new Intent(activity.getApplicationContext(),
					publicimgActivity.class);
			String url = message.getUrl();
			intent.putExtra("down", url);
			activity.startActivity(intent);
		} else if (message.getType().equals("3")) {
			try {
				String fileName;
				String url = message.getUrl();
				NetImageStore imageStore = new NetImageStore(
						activity.getApplicationContext());
				imageStore.open();
				// The first column of the first row is taken as the stored path, or as the
				// not-yet-downloaded marker compared below.
				Cursor c = imageStore.queryHave(url);
				try {
					c.moveToNext();
					fileName = c.getString(0);
				} finally {
					c.close();
					imageStore.close();
				}

				// 未下载
				if (fileName.equals("未下载")) {
					// A failure to show the dialog is swallowed so the download still starts.
					try {
						activity.progressDialog.show();
					} catch (Exception e) {
					}
					// The thread posts its open or failure runnable back through activity.handler,
					// and those runnables dismiss this dialog.
					new AudioDownloadThread(this, url, fileName).start();
				} else {
					// 文件是否存在
					File audio = new File(fileName);
					// A recorded file that is missing, empty or not a regular file is fetched
					// again with AudioRetryDownloadThread, under the same path.
					if (audio.exists() && audio.length() > 0 && audio.isFile()) {
						Intent it = new Intent(Intent.ACTION_VIEW);
						it.setDataAndType(Uri.fromFile(audio), "audio/*");
						activity.startActivity(it);
					} else {
						try {
							activity.progressDialog.show();
						} catch (Exception e) {
						}
						new AudioRetryDownloadThread(this, url, fileName).start();
					}
				}
			} catch (Exception e) {
				Log.e("error", "err", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(),
						e.toString());
				Toast.makeText(activity.getApplicationContext(), "打开失败", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (message.getType().equals("4")) {
			try {
				String fileName;
				String url = message.getUrl();
				NetImageStore imageStore = new NetImageStore(
						activity.getApplicationContext());
				imageStore.open();
				Cursor c = imageStore.queryHave(url);
				try {
					c.moveToNext();
					fileName = c.getString(0);
				} finally {
					c.close();
					imageStore.close();
				}
				// 未下载
				if (fileName.equals("未下载")) {
					try {
						activity.progressDialog.show();
					} catch (Exception e) {
					}
					new SaveMediaThread(this, url, fileName).start();
				} else {
					// 文件是否存在
					File audio = new File(fileName);
					if (audio.exists() && audio.length() > 0 && audio.isFile()) {
						Intent it = new Intent(Intent.ACTION_VIEW);
						it.setDataAndType(Uri.fromFile(audio), "video/*");
						activity.startActivity(it);
					} else {
						try {
							activity.progressDialog.show();
						} catch (Exception e) {
						}
						new SaveFileThread(this, url, fileName).start();
					}
				}
			} catch (Exception e) {
				Log.e("error", "err", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(),
						e.toString());
				Toast.makeText(activity.getApplicationContext(), "打开失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
