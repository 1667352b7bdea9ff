/*
 * Sets the activity's wftext image from pageExtra like WFImageLoadRunnable, but without calling
 * refreshViews afterwards. A file named pageExtra in the head-picture directory takes priority;
 * otherwise pageExtra indexes imgId.
 */
package cn.gartador.more;

import android.graphics.Bitmap;
import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.File;

final class WFImageRefreshRunnable implements Runnable {
	final WFinfoActivity activity;
	WFImageRefreshRunnable(WFinfoActivity wFinfoActivity) {
		activity = wFinfoActivity;
	}

	@Override
	public final void run() {
		File bitmapFile = new File(StoragePaths.getHeadPicDir() + "/" + activity.pageExtra);
		Log.d("seft", "bitmapPath:" + bitmapFile.getPath());
		if (bitmapFile.exists() && bitmapFile.isFile()) {
			Bitmap pic = activity.loadBitmap(bitmapFile);
			activity.wftext.setImageBitmap(pic);
		} else {
			int resId = 0;
			try {
				// Example: pageExtra "2" picks imgId[2]; "x" or an out-of-range index falls back
				// to imgId[1] and queues pageExtra in ReceiveMessage.upgradeMessages.
				resId= activity.imgId[Integer.parseInt(activity.pageExtra)];

			} catch (Exception e) {                        // 请求更新
				ReceiveMessage.upgradeMessages
						.add(activity.pageExtra);
				resId =activity.imgId[1];
				WFinfoActivity.sendRefreshRequest(activity);
			}
			activity.wftext.setImageResource(resId);
		}
	}
}
