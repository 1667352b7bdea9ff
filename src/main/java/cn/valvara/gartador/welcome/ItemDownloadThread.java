/*
 * Handles a tap on an entry in the first list, on a background thread. The entry's comma-separated
 * value gives two file names, which are kept in fileNames for later retries. The list view's click
 * handler is then switched to RetryClickListener. Each file is checked in the order directory and
 * downloaded if missing; its slot in the activity's items list is set to "OK" or "ERROR", and a
 * refresh is posted after each one. When both succeed, the entry becomes the member and is
 * submitted; otherwise a retry view is posted and the shared stage counter is reset.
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

final class ItemDownloadThread extends Thread {
	/**
	 * Listener that created this thread; the query thread, the phone and the activity are all
	 * reached through it.
	 */
	final ListItemClickListener clickListener;
	/**
	 * Index of the tapped entry in the activity's entries list.
	 */
	private final int position;
	/**
	 * The entry's first two file names, read by FileDownloadThread through RetryClickListener when
	 * a row is retried; null until run() gets past the single-name case.
	 */
	ArrayList fileNames;
	/**
	 * Static, so every instance shares it: run() holds it for its whole body, so threads from
	 * repeated taps run that body one after another and never touch stage from it at the same
	 * time.
	 */
	private static final Object STAGE_LOCK = new Object();

	ItemDownloadThread(ListItemClickListener clickListener, int position) {
		this.clickListener = clickListener;
		this.position = position;
	}

	@Override
	public final void run() {
		synchronized (STAGE_LOCK) {
		// The tapped entry is kept in the activity's vip field, where FileDownloadThread reads it
		// once a retry completes both rows.
		clickListener.setupRunnable.queryThread.host.activity.vip = (ChannelInfo) clickListener.setupRunnable.queryThread.host.activity.entries
				.get(position);
		// Only the first two names are used; for example, "x,y,z" gives x and y, and z is ignored.
		String[] names = (clickListener.setupRunnable.queryThread.host.activity.vip
				.getRawValue()).split(",");
		String str;
		// With fewer than two names nothing is downloaded; for example, "x", "x," and "" each
		// split to one element. A placeholder channel with key "0" becomes the member, and "OK|0"
		// is submitted at once.
		if (names.length <= 1) {
			AppConfig.setMember(new ChannelInfo("0", "掌上社区", "无"));
			CustomActivity.handleSubmitResult(clickListener.setupRunnable.queryThread.host.activity,
					new StringBuilder().append("OK|").append("0").toString(),
					clickListener.setupRunnable.queryThread.phone,
					AppConfig.getMember());
			return;
		}
		File file;
		if (fileNames != null)
			fileNames.clear();
		fileNames = new ArrayList();
		// Index 0 and 1 of fileNames match slots 0 and 1 of the activity's items list.
		fileNames.add(names[0]);
		fileNames.add(names[1]);
		// The list is shown and its click handler is swapped before any download, so a row can be
		// retried as soon as it is marked ERROR.
		clickListener.setupRunnable.queryThread.host.activity.handler
				.post(new ShowListRunnable(this));
		clickListener.setupRunnable.queryThread.host.activity.listView
				.setOnItemClickListener(new RetryClickListener(this));
		// Names "0" to "5" need no download.
		if ((!names[0].equals("0")) && (!names[0].equals("1"))
				&& (!names[0].equals("2"))
				&& (!names[0].equals("3"))
				&& (!names[0].equals("4"))
				&& (!names[0].equals("5"))) {
			// Only the first name gets the "0" to "5" shortcut; the second name below is always
			// looked up.
			file = new File(
					new StringBuilder().append(
							StoragePaths.getOrderDir().getPath()).append("/")
							.append(names[0]).toString());
			// A name resolving outside the order directory marks slot 0 ERROR and leaves stage
			// unchanged.
			if (!isInOrderDir(file)) {
				clickListener.setupRunnable.queryThread.host.activity.items.set(0, "ERROR");
			} else if (!file.exists()) {
				// An existing file is reused; only a missing one is fetched, with 30 passed as the
				// timeout.
				try {
					str = ServiceClient.downloadFileWithTimeout(
							new StringBuilder().append(
									"http://web.app.example:4587/orderFiles/")
									.append(names[0]).toString(),
							file.getPath(), 30);
					// A returned string starting with "ERROR" is a failure. Success both adds one
					// to stage and marks slot 0 OK.
					if (!str.startsWith("ERROR")) {
						clickListener.setupRunnable.queryThread.host.activity.stage = (1 + clickListener.setupRunnable.queryThread.host.activity.stage);
						clickListener.setupRunnable.queryThread.host.activity.items.set(0, "OK");
					} else {
						clickListener.setupRunnable.queryThread.host.activity.items.set(0, "ERROR");
					}
				} catch (Exception e) {
					// An exception leaves stage as it was, so this slot cannot count toward the
					// total of two.
					clickListener.setupRunnable.queryThread.host.activity.items.set(0, "ERROR");
					Log.e("error", "err", e);
				}
			} else {
				clickListener.setupRunnable.queryThread.host.activity.stage = (1 + clickListener.setupRunnable.queryThread.host.activity.stage);
				clickListener.setupRunnable.queryThread.host.activity.items.set(0, "OK");
			}
		} else {
			clickListener.setupRunnable.queryThread.host.activity.stage = (1 + clickListener.setupRunnable.queryThread.host.activity.stage);
			clickListener.setupRunnable.queryThread.host.activity.items.set(0, "OK");
		}
		// Posted between the two files, so the first row's status shows while the second may still
		// be downloading.
		clickListener.setupRunnable.queryThread.host.activity.handler
				.post(new FirstImageRefreshRunnable(this));
		// The second file goes through the same checks and writes slot 1.
		file = new File(new StringBuilder().append(
				StoragePaths.getOrderDir().getPath()).append("/").append(
				names[1]).toString());
		if (!isInOrderDir(file)) {
			clickListener.setupRunnable.queryThread.host.activity.items.set(1, "ERROR");
		} else if (!file.exists()) {
			try {
				str = ServiceClient.downloadFileWithTimeout(
						new StringBuilder().append(
								"http://web.app.example:4587/orderFiles/").append(
								names[1]).toString(), file.getPath(), 30);
				if (!str.startsWith("ERROR")) {
					clickListener.setupRunnable.queryThread.host.activity.stage = (1 + clickListener.setupRunnable.queryThread.host.activity.stage);
					clickListener.setupRunnable.queryThread.host.activity.items.set(1, "OK");
				} else {
					clickListener.setupRunnable.queryThread.host.activity.items.set(1, "ERROR");
				}
			} catch (Exception e) {
				clickListener.setupRunnable.queryThread.host.activity.items.set(1, "ERROR");
				Log.e("error", "err", e);
			}
		} else {
			clickListener.setupRunnable.queryThread.host.activity.stage = (1 + clickListener.setupRunnable.queryThread.host.activity.stage);
			clickListener.setupRunnable.queryThread.host.activity.items.set(1, "OK");
		}
		clickListener.setupRunnable.queryThread.host.activity.handler
				.post(new SecondImageRefreshRunnable(this));
		// Each slot ending OK adds one to stage. Starting from 0, two successes give 2 and submit
		// "OK|" plus the entry's key; one ERROR gives 1 and leads to the else branch.
		if (clickListener.setupRunnable.queryThread.host.activity.stage == 2) {
			Log.d("test", "两张图都下载成功");
			AppConfig.setMember((ChannelInfo) clickListener.setupRunnable.queryThread.host.activity.entries
					.get(position));
			CustomActivity.handleSubmitResult(clickListener.setupRunnable.queryThread.host.activity,
					new StringBuilder().append("OK|")
							.append(
									((ChannelInfo) clickListener.setupRunnable.queryThread.host.activity.entries
											.get(position)).getKey())
							.toString(),
					clickListener.setupRunnable.queryThread.phone,
					AppConfig.getMember());
		} else {
			Log.d("test",
					new StringBuilder().append("okflag=")
							.append(clickListener.setupRunnable.queryThread.host.activity.stage)
							.toString());
			// After any failure the retry view is posted and stage is set back to 0, so the next
			// tapped entry counts from zero.
			clickListener.setupRunnable.queryThread.host.activity.handler
					.post(new HolderShowViewTask(this));
			clickListener.setupRunnable.queryThread.host.activity.stage = 0;
		}
		}
	}

	/**
	 * The same rule as in FileDownloadThread: true only for canonical paths strictly inside the
	 * order directory, and false on IOException.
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
