/*
 * Loads the quest image on a background thread and hands the result to the UI through posted
 * tasks. If haveValue is the not-downloaded marker, the image is downloaded. Otherwise the local
 * file at that path is used, with a fresh download when the file is missing. A successful download
 * stores the new path in the profile and in QuestDao, and every success decodes the image into
 * activity.bitmap before posting a task that shows it. Each failure posts a distinct task that
 * dismisses the progress dialog and shows a toast.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import java.io.File;
import java.util.Date;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.QuestDao;
import cn.valvara.gartador.model.ImageInfo;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;

final class DownloadImageThread extends Thread {
	final questImgActivity activity;

	DownloadImageThread(questImgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		String result;
		// haveValue holds either the marker "未下载" or a local file path. The marker leads straight
		// to a download.
		if (activity.haveValue.equals("未下载")) {
			try {
				// Each download targets quest_<current millis>.png in the "quest" image directory,
				// so every attempt gets a new file name. The value 30 is passed as the timeout.
				result = ServiceClient.downloadFileWithTimeout(activity
						.downUrl, StoragePaths
						.getImageDirForKey("quest")
						+ "/quest_"
						+ new Date().getTime()
						+ ".png", 30);
				Log.d("quest", "下载后返回:" + result);
				// The call returns the saved file's path, or null on failure. The path also has to
				// name an existing regular file for the download to count as a success.
				if (result != null) {
					File directFile = new File(result);
					if (directFile.exists()
							&& directFile.isFile()) {
						// The new path is recorded in the profile and, through updateHave, in
						// QuestDao before decoding. A later run therefore takes the local-file
						// branch.
						ImageInfo provider = AppConfig
								.getProfile();
						provider.setImagePath(directFile
								.getPath());
						AppConfig
								.setProfile(provider);
						QuestDao database = new QuestDao(
								activity
										.getApplicationContext());
						database.open();
						database
								.updateHave(directFile
										.getPath());

						database.close();
						// bitmap is assigned before the post, so the UI task reads the decoded
						// image rather than an older one.
						activity.bitmap = activity
								.decodeBitmap(activity
										.readFileBytes(directFile));
						activity.handler
								.post(new SetDownloadedImageTask(
										this));
					} else {
						activity.handler
								.post(new DownloadFailToast(
										this));
					}
				} else {
					activity.handler
							.post(new DownloadNullFileToast(
									this));
				}
			} catch (Exception e) {
				Log.e("quest", "err", e);
				activity.handler
						.post(new DownloadExceptionToast(
								this));
			}
		} else {
			// Any value other than the marker is treated as the path of a previously saved image.
			File file = new File(
					activity.haveValue);
			if (file.exists() && file.isFile()) {
				activity.bitmap = activity
						.decodeBitmap(activity
								.readFileBytes(file));
				activity.handler
						.post(new ShowLocalImageTask(
								this));
			} else {
				// A stale path falls back to the same download and storage steps as the first
				// branch, with its own set of result tasks.
				try {
					result = ServiceClient.downloadFileWithTimeout(
							activity.downUrl,
							StoragePaths
									.getImageDirForKey("quest")
									+ "/quest_"
									+ new Date()
											.getTime()
									+ ".png", 30);
					Log.d("quest", "下载后返回:" + result);
					if (result != null) {
						File directFile = new File(result);
						if (directFile.exists()
								&& directFile.isFile()) {
							ImageInfo provider = AppConfig
									.getProfile();
							provider
									.setImagePath(directFile
											.getPath());
							AppConfig
									.setProfile(provider);
							QuestDao database = new QuestDao(
									activity
											.getApplicationContext());
							database.open();
							database
									.updateHave(directFile
											.getPath());
							database.close();
							activity.bitmap = activity
									.decodeBitmap(activity
											.readFileBytes(directFile));
							activity.handler
									.post(new ShowDownloadedImageTask(
											this));
						} else {
							activity.handler.post(new DownloadFailRetryToast(
									this));
						}
					} else {
						activity.handler
								.post(new DownloadNoResultToast(
										this));
					}
				} catch (Exception e) {
					Log.e("quest", "err", e);
					activity.handler
							.post(new DownloadErrorToast(
									this));
				}
			}
		}
	}
}
