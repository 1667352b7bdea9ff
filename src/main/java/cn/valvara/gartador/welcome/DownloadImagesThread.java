/*
 * Fetches the two files named by the single matched channel before that channel becomes the
 * member. It splits vip's raw value on commas and records the first two names in fileNames. It
 * then shows the status list and, for each name, either marks it OK without a download, downloads
 * it into the order directory, or marks it ERROR. Each success increments activity.stage. When
 * stage reaches 2 the vip is stored and submitted; otherwise ShowProgressRunnable is posted and
 * stage is reset. The "OK"/"ERROR" strings at items 0 and 1 are shared with ItemClickListener and
 * DownloadItemThread, which retry single files.
 */
package cn.valvara.gartador.welcome;

import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.ChannelInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

final class DownloadImagesThread extends Thread {
	/**
	 * Holds the two file names at indexes 0 and 1; DownloadItemThread looks a name up by the
	 * tapped row's position.
	 */
	ArrayList fileNames;
	final CustomQueryThread queryThread;

	DownloadImagesThread(CustomQueryThread thread) {
		queryThread = thread;
	}

	/**
	 * Compares canonical paths, so a name with ".." or a link that resolves outside the order
	 * directory is rejected; an IOException also counts as outside.
	 */
	private static boolean isInOrderDir(File file) {
		try {
			String base = StoragePaths.getOrderDir().getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public final void run() {
		String[] paths = queryThread.host.activity.vip.getRawValue().split(",");
		// Fewer than two comma-separated names skips the downloads and uses the default member at
		// the end; e.g. "a.png,b.png" gives two names.
		if(paths.length > 1) {
			if(fileNames != null) {
				fileNames.clear();
			}
			fileNames = new ArrayList();
			fileNames.add(paths[0]);
			fileNames.add(paths[1]);
			queryThread.host.activity.handler.post(new ShowProgressTask(this));
			// The click listener is installed before the downloads, so a row left at ERROR can be
			// tapped to retry.
			queryThread.host.activity.listView.setOnItemClickListener(new ItemClickListener(this));
			// 下载第1个，0 到 5 不需要下载
			if (!paths[0].equals("0") && !paths[0].equals("1") && !paths[0].equals("2") && !paths[0].equals("3")
					&& !paths[0].equals("4") && !paths[0].equals("5")) {
				// The reserved values 0 to 5 skip this block entirely and count as a success
				// without any file.
				File targetFile = new File(StoragePaths.getOrderDir()
						.getPath()
						+ "/" + paths[0]);
				// A rejected path is marked ERROR with no download and no stage increment.
				if (!isInOrderDir(targetFile)) {
					queryThread.host.activity.items.set(0,"ERROR");
				} else if (!targetFile.exists()) {
					try {
						// The final argument 30 is passed through as the timeout; a return value
						// starting with "ERROR" counts as a failure.
						String ret = ServiceClient
								.downloadFileWithTimeout(
										"http://download.example:4587/orderFiles/"
												+ paths[0], targetFile
												.getPath(), 30);
						if (!ret.startsWith("ERROR")) {
							queryThread.host.activity.stage++;
							queryThread.host.activity.items.set(0,"OK");
						} else {
							queryThread.host.activity.items.set(0,"ERROR");
						}
					} catch (Exception e1) {
						queryThread.host.activity.items.set(0,"ERROR");
						Log.e("error","err",e1);
					}
				} else {
					// An existing file counts as a success without downloading again; its size and
					// content are not checked.
					queryThread.host.activity.stage++;
					queryThread.host.activity.items.set(0,"OK");
				}
			} else {
				queryThread.host.activity.stage++;
				queryThread.host.activity.items.set(0,"OK");
			}
			// The refresh is posted between the two downloads so the first row's status shows
			// while the second is fetched.
			queryThread.host.activity.handler.post(new OuterAdapterRefresher(this));
			// 下载第2个
			File targetFile = new File(StoragePaths.getOrderDir()
					.getPath()
					+ "/" + paths[1]);
			// The second name has no reserved-value shortcut and is always treated as a file.
			if (!isInOrderDir(targetFile)) {
				queryThread.host.activity.items.set(1,"ERROR");
			} else if (!targetFile.exists()) {
				try {
					String ret = ServiceClient
							.downloadFileWithTimeout(
									"http://download.example:4587/orderFiles/"
											+ paths[1], targetFile
											.getPath(), 30);
					if (!ret.startsWith("ERROR")) {
						queryThread.host.activity.stage++;
						queryThread.host.activity.items.set(1,"OK");
					} else {
						queryThread.host.activity.items.set(1,"ERROR");
					}
				} catch (Exception e1) {
					queryThread.host.activity.items.set(1,"ERROR");
					Log.e("error","err",e1);
				}
			} else {
				queryThread.host.activity.stage++;
				queryThread.host.activity.items.set(1,"OK");
			}
			queryThread.host.activity.handler.post(new InnerAdapterRefresher(this));
			// stage counts this run's successes from zero. E.g. a reserved first name plus a
			// downloaded second file gives 2 and submits; one failure leaves 1.
			if (queryThread.host.activity.stage == 2) {
				Log.d("test", "两张图都下载成功");
				AppConfig.setMember(queryThread.host.activity.vip);
				CustomActivity.handleSubmitResult(queryThread.host.activity,"OK|" + queryThread.host.activity.vip.getKey(),
						queryThread.phone, AppConfig.getMember());
			} else {
				Log.d("test", "okflag=" + queryThread.host.activity.stage);
				queryThread.host.activity.handler.post(new ShowProgressRunnable(this));
				// Reset so the count starts from zero next time; retries in DownloadItemThread
				// check items rather than stage.
				queryThread.host.activity.stage = 0;
			}
		} else {
			// 0 表示默认返回的数值
			ChannelInfo mb1 = new ChannelInfo("0", "掌上社区", "无");
			AppConfig.setMember(mb1);
			CustomActivity.handleSubmitResult(queryThread.host.activity, "OK|0", queryThread.phone, AppConfig.getMember());
		}
	}
}
