/*
 * Retries one file after its row is tapped. It looks up the name by itemIndex in
 * DownloadImagesThread.fileNames, downloads it into the order directory, and writes "OK" or
 * "ERROR" into activity.items at that index. It then posts NotifyListTask to redraw the list. When
 * both items entries read "OK", the vip channel is stored and submitted; otherwise ShowLoadingTask
 * makes the OK button visible again.
 */
package cn.valvara.gartador.welcome;

import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;
import java.io.IOException;

final class DownloadItemThread extends Thread {
	final ItemClickListener clickListener;
	/**
	 * Row position from the click; it indexes both fileNames and items, so only 0 and 1 find a
	 * name, and any other index ends in the catch as ERROR.
	 */
	private final int itemIndex;	

	DownloadItemThread(ItemClickListener imgThread, int index) {
		clickListener = imgThread;
		itemIndex = index;
	}

	/**
	 * Unlike the version in DownloadImagesThread, an IOException propagates here and is turned
	 * into ERROR by the catch in run.
	 */
	private static boolean isInOrderDir(File file) throws IOException {
		String base = StoragePaths.getOrderDir().getCanonicalPath();
		return file.getCanonicalPath().startsWith(base + File.separator);
	}

	@Override
	public final void run() {
		try {
			String fileName = (String) clickListener.downloadThread.fileNames.get(itemIndex);
			File targetFile = new File(StoragePaths.getOrderDir().getPath() + "/" + fileName);
			if (!isInOrderDir(targetFile)) {
				// Thrown so an invalid name takes the same ERROR path as a failed download.
				throw new IOException("invalid file name: " + fileName);
			}
			// Always downloads, even when the file already exists, unlike the first pass.
			String ret = ServiceClient.downloadFileWithTimeout(
					"http://download.example:4587/orderFiles/" + fileName,
					targetFile.getPath(),
					30);
			Log.d("test", "返回:" + ret);
			if (!ret.startsWith("ERROR")) {
				clickListener.downloadThread.queryThread.host.activity.items.set(itemIndex, "OK");
			} else {
				clickListener.downloadThread.queryThread.host.activity.items.set(itemIndex, "ERROR");
			}
		} catch (Exception e1) {
			Log.e("test", "下载Logo:", e1);
			clickListener.downloadThread.queryThread.host.activity.items.set(itemIndex, "ERROR");
		}
		// Posted after items is written, so the adapter redraws with the new status.
		clickListener.downloadThread.queryThread.host.activity.handler.post(new NotifyListTask(this));
		Log.d("test", "两个数值分别1:" + (String) clickListener.downloadThread.queryThread.host.activity.items.get(0) + "   2:"
				+ (String) clickListener.downloadThread.queryThread.host.activity.items.get(1));
		// Checks items rather than stage, so an earlier success on one row plus this retry on the
		// other is enough to submit.
		if (((String) clickListener.downloadThread.queryThread.host.activity.items.get(0)).equals("OK")
				&& ((String) clickListener.downloadThread.queryThread.host.activity.items.get(1)).equals("OK")) {
			AppConfig.setMember(clickListener.downloadThread.queryThread.host.activity.vip);
			CustomActivity.handleSubmitResult(clickListener.downloadThread.queryThread.host.activity,
					"OK|" + clickListener.downloadThread.queryThread.host.activity.vip.getKey(),
					clickListener.downloadThread.queryThread.phone, AppConfig.getMember());
		} else {
			clickListener.downloadThread.queryThread.host.activity.handler.post(new ShowLoadingTask(this));
		}
	}
}
