/*
 * Background thread that fetches one item's details. It sends a getinfo request with the encoded
 * activity.itemId, decodes the reply, and posts a matching UI-thread task through the activity
 * handler. A reply starting with OK is split on | and passed to ItemInfoUpdater. A reply equal to
 * "timeout", any other reply, and a thrown exception each post their own toast.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

final class DetailLoadThread extends Thread {
	final shshowActivity activity;

	DetailLoadThread(shshowActivity showActivity) {
		activity = showActivity;
	}

	@Override
	public final void run() {
		try {
			String submitResult = ServerApi.submitBusiness("getinfo",
					"&infoid="
							+ CodeCipher.encodeOrNull(String
									.valueOf(activity.itemId)));
			Log.d("shHttp", "获取详细原始返回:" + submitResult);
			// A null raw reply posts no message, so only the dialog dismissal below follows.
			if (submitResult != null) {
				String decodedResult = CodeCipher.decode(submitResult);
				Log.d("shHttp", "获取详细返回:" + decodedResult);
				if (decodedResult.startsWith("OK")) {
					final String[] splitResult = decodedResult.split("\\|");
					// A bare OK reply with no | field posts nothing.
					if (splitResult.length > 1) {
						activity.handler
								.post(new ItemInfoUpdater(this, splitResult));
					}
				} else if (decodedResult
						.equals("timeout" )) {
					activity.handler.post(new DetailTimeoutToast(
							this));
				} else {
					activity.handler.post(new DetailErrorToast(this));
				}
			}
		} catch (Exception ex) {
			Log.e("shHttp", "err", ex);
			activity.handler.post(new DetailRetryToast(this));
		}
		// Posted after success, failure and caught exceptions alike, so the progress dialog is
		// dismissed in each of those cases.
		activity.handler.post(new DismissDialogRunnable(this));
	}
}
