/*
 * Posted by WFDetailThread after a parsed record to set the wftext image from pageExtra, then call
 * refreshViews. A file named pageExtra in StoragePaths.getHeadPicDir() is loaded through
 * loadBitmap; otherwise pageExtra is read as an index into imgId.
 */
package cn.gartador.more;

import android.graphics.Bitmap;
import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.File;

//为加载界面添加显示图片
final class WFImageLoadRunnable implements Runnable {
	final WFDetailThread loader;

	WFImageLoadRunnable(WFDetailThread wFDetailThread) {
		loader = wFDetailThread;
	}

	@Override
	public final void run() {
		File bitmapFile = new File(StoragePaths.getHeadPicDir() + "/"
				+ loader.activity.pageExtra);
		Log.d("seft", "bitmapPath:" + bitmapFile.getPath());
		if (bitmapFile.exists() && bitmapFile.isFile()) {
			Bitmap pic = loader.activity.loadBitmap(bitmapFile);
			loader.activity.wftext.setImageBitmap(pic);
		} else {
			int resId = 0;
			try {
				// pageExtra "2" picks imgId[2]; a value such as "x", or an index past the array,
				// uses imgId[1], adds pageExtra to ReceiveMessage.upgradeMessages and calls
				// sendRefreshRequest.
				resId = loader.activity.imgId[Integer
						.parseInt(loader.activity.pageExtra)];
			} catch (Exception e) {
				ReceiveMessage.upgradeMessages
						.add(loader.activity.pageExtra);
				resId =loader.activity.imgId[1];
				WFinfoActivity.sendRefreshRequest(loader.activity);
			}
			loader.activity.wftext.setImageResource(resId);
		}
		// Runs after either branch, so the views refresh with the new image in place.
		WFinfoActivity.refreshViews(loader.activity);
	}
}
