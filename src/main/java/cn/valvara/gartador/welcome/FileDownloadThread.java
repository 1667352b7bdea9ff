/*
 * Retries the download of one order file after a row that is not "OK" is tapped, on a background
 * thread. The file name comes from the fileNames list that ItemDownloadThread filled, indexed by
 * the tapped row. The outcome is written into the activity's items list as "OK" or "ERROR", and
 * then an adapter refresh is posted to the activity's handler. If both rows now read "OK", the
 * chosen channel is recorded and "OK|" plus its key is submitted; otherwise a runnable is posted
 * that shows the button again.
 */
package cn.valvara.gartador.welcome;

import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;
import java.io.IOException;

final class FileDownloadThread extends Thread {
	/**
	 * Retry listener that started this thread; both the fileNames list and the activity are
	 * reached through it.
	 */
	final RetryClickListener listener;
	/**
	 * Tapped row, used both as the index into fileNames and as the items slot to update.
	 */
	private final int position;

	FileDownloadThread(RetryClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void run() {
		try {
			// The local path is the order directory, then "/", then the server file name; the same
			// name is appended to the server URL below.
			String target = new StringBuilder().append(
					StoragePaths.getOrderDir().getPath())
					.append("/").append(
							(String) listener.thread.fileNames
									.get(position)).toString();
			// A name holding segments such as ".." could resolve outside the order directory, so
			// such a target marks the row ERROR without any network call.
			if (isInOrderDir(new File(target))) {
				String str = ServiceClient
						.downloadFileWithTimeout(
								new StringBuilder().append(
										"http://web.app.example:4587/orderFiles/")
										.append(
												(String) listener.thread.fileNames
														.get(position)).toString(),
								target,
								30);
				Log.d("test", new StringBuilder().append("返回:").append(str)
						.toString());
				// The outcome is judged only by the returned string: anything starting with
				// "ERROR" is a failure, and every other value is a success.
				if (!str.startsWith("ERROR")) {
					listener.thread.clickListener.setupRunnable.queryThread.host.activity.items.set(position, "OK");
				} else {
					listener.thread.clickListener.setupRunnable.queryThread.host.activity.items.set(position, "ERROR");
				}
			} else {
				listener.thread.clickListener.setupRunnable.queryThread.host.activity.items.set(position, "ERROR");
			}
		} catch (Exception e) {
			Log.e("test", "下载Logo:", e);
			// Any exception, including a bad index or cast, marks the row ERROR, so the refresh
			// and the completion check below still run.
			listener.thread.clickListener.setupRunnable.queryThread.host.activity.items.set(position, "ERROR");
		}
		// Posted, so the adapter is notified on the handler's thread rather than on this
		// background thread.
		listener.thread.clickListener.setupRunnable.queryThread.host.activity.handler
				.post(new FileRefreshRunnable(this));
		Log.d("test", new StringBuilder().append("两个数值分别1:")
				.append(
						(String) listener.thread.clickListener.setupRunnable.queryThread.host.activity.items
								.get(0)).append("   2:")
				.append((String) listener.thread.clickListener.setupRunnable.queryThread.host.activity.items.get(1))
				.toString());
		// Completion needs slots 0 and 1 both "OK", whichever one this thread retried. For
		// example, retrying row 1 while row 0 is already OK finishes the selection.
		if ((((String) listener.thread.clickListener.setupRunnable.queryThread.host.activity.items.get(0)).equals("OK"))
				&& (((String) listener.thread.clickListener.setupRunnable.queryThread.host.activity.items.get(1)).equals("OK"))) {
			// The channel that ItemDownloadThread stored in the activity's vip field becomes the
			// member before handleSubmitResult reads it back through getMember().
			AppConfig.setMember(listener.thread.clickListener.setupRunnable.queryThread.host.activity.vip);
			CustomActivity.handleSubmitResult(listener.thread.clickListener.setupRunnable.queryThread.host.activity,
					new StringBuilder().append("OK|")
							.append(listener.thread.clickListener.setupRunnable.queryThread.host.activity.vip.getKey())
							.toString(),
					listener.thread.clickListener.setupRunnable.queryThread.phone,
					AppConfig.getMember());
		} else {
			// The button that RefreshHideRunnable hid is shown again.
			listener.thread.clickListener.setupRunnable.queryThread.host.activity.handler
					.post(new ShowRetryRunnable(this));
		}
	}

	/**
	 * True only when the canonical path starts with the order directory's canonical path plus a
	 * separator, so the directory itself and sibling names sharing its prefix fail. An IOException
	 * gives false.
	 */
	private static boolean isInOrderDir(File file) {
		try {
			String base = StoragePaths.getOrderDir().getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
