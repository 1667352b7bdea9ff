/*
 * Same steps as WFImageRefreshRunnable: sets wftext from a file named pageExtra in the
 * head-picture directory, or else from imgId indexed by pageExtra, without refreshing views.
 */
package cn.gartador.more;

import android.graphics.Bitmap;
import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.File;

//为加载界面添加显示图片
final class WFImageUpdateRunnable implements Runnable {
	final WFinfoActivity activity;

	WFImageUpdateRunnable(WFinfoActivity wFinfoActivity) {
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
				// Non-numeric or out-of-range pageExtra uses imgId[1], records pageExtra in
				// ReceiveMessage.upgradeMessages and calls sendRefreshRequest.
				resId = activity.imgId[Integer.parseInt(activity.pageExtra)];
			} catch (Exception e) {
				ReceiveMessage.upgradeMessages.add(activity.pageExtra);
				resId = activity.imgId[1];
				WFinfoActivity.sendRefreshRequest(activity);
			}
			activity.wftext.setImageResource(resId);
		}

	}
}
