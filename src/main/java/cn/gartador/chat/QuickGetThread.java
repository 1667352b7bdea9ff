/*
 * Fetches the chat peer's blog data on a background thread for the 查看日志 menu action. The encoded
 * groupId is sent as objphone in a "quickget" request, the reply is decoded, and its form picks
 * the outcome: an OK reply with data is parsed into the activity and opens wyinfoActivity, while
 * "timeout", objNoneRegister and anything else each lead to a toast. Every UI change is posted
 * through the activity's uiHandler as a small Runnable holding this thread. After the request,
 * whether it succeeded or threw, DismissLogDialogRunnable is posted last, after any toast.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

final class QuickGetThread extends Thread {
	final ChatMenuListener listener;

	QuickGetThread(ChatMenuListener chatMenuListener) {
		listener = chatMenuListener;
	}

	@Override
	public void run() {
		try {
			String params = "&objphone=";
			params += CodeCipher.encodeOrNull(listener.activity.groupId);
			String jsonString = ServerApi.submitBlog("quickget", "",
					params, listener.activity.getApplicationContext());
			Log.d("TAG", "快速进微言原始返回:" + jsonString);
			// A null reply posts no toast; only the dialog is dismissed below.
			if (jsonString != null) {
				String decodeString = CodeCipher
						.decode(jsonString);
				Log.d("TAG", "快速进微言原始返回:" + decodeString);
				if (decodeString.startsWith("OK")) {
					// "|" and "$" are regex metacharacters, hence the escapes. E.g.
					// "OK|a~~b%%c$$d" gives payload "a~~b%%c$$d", blog ["a","b"] and weiba
					// ["c","d"]; a payload of exactly "0" means the user has no blog registered.
					String[] wbg = decodeString.split("\\|");
					if (!wbg[1].equals("0")) {
						String[] data = wbg[1].split("%%");
						String[] blog = data[0].split("~~");
						String[] weiba = data[1].split("[$][$]");
						// Both parse calls run on this worker thread, before the activity is
						// opened through the handler.
						listener.activity.parseblog(blog);
						listener.activity.getWeiba(weiba);
						listener.activity.uiHandler
								.post(new OpenWyinfoRunnable(this));
					} else {
						listener.activity.uiHandler
								.post(new SelfNotRegisteredToast2(this));
					}
				} else if (decodeString.equals("timeout")) {
					// 连接超时
					listener.activity.uiHandler.post(new TimeoutToast2(this));

				} else if (decodeString != null
						&& decodeString.indexOf("objNoneRegister") != -1) {
					listener.activity.uiHandler.post(new PeerNotRegisteredToast2(this));

				} else {
					listener.activity.uiHandler
							.post(new SelfNotRegisteredFallbackToast(this));

				}
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			AppConfig.writeErrorLog("error", e
					.getStackTrace(), e.toString());
			// A malformed OK reply also lands here: e.g. "OK" with no "|" makes wbg[1] throw, so
			// the user sees the fetch-failed toast.
			listener.activity.uiHandler.post(new FetchFailedToast(this));

		}
		// Posted after any toast from above, so the dialog closes once the outcome has been
		// reported.
		listener.activity.uiHandler.post(new DismissLogDialogRunnable(this));
	}
}
