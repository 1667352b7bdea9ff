/*
 * Uploads bcActivity's cards in the background: reads them with getCardsContent, sends them via
 * ServerApi.syncPhoneData as "savecard" and decodes the reply. A reply starting with "OK" shows
 * nothing; "timeout", other replies, a null reply and exceptions each post a toast runnable to
 * mainHandler.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

final class UploadThread2 extends Thread {
	final UploadConfirmListener confirmListener;

	UploadThread2(UploadConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public final void run() {
		String amsString = confirmListener.uploadListener.activity
				.getCardsContent();
		Log.d("ewm", "上传内容:" + amsString);
		try {
			String response = ServerApi.syncPhoneData("savecard", amsString);
			if (response != null) {
				String result = CodeCipher.decode(response);
				if (!result.startsWith("OK")) {
					if (result.equals("timeout")) {
						confirmListener.uploadListener.activity.mainHandler
								.post(new ShowUploadTimeoutToast(this));
					} else {
						confirmListener.uploadListener.activity.mainHandler
								.post(new ShowUploadErrorToast(this));
					}
				}
			} else {
				confirmListener.uploadListener.activity.mainHandler
						.post(new ShowUploadNoResponseToast(this));
			}
		} catch (Exception e) {
			Log.e("ewm", "err", e);
			confirmListener.uploadListener.activity.mainHandler
					.post(new ShowUploadExceptionToast(this));
		}
		// Posted after every handled outcome, so the progress dialog closes after any toast is
		// queued.
		confirmListener.uploadListener.activity.mainHandler
				.post(new DismissUploadDialogRunnable(this));
	}
}
