/*
 * Submits the title and answer typed into the two edit fields. Input that fails isSafeInput is
 * rejected before any request is made. Otherwise each field is encoded with CodeCipher and sent
 * through submitGame, and a decoded reply starting with "OK|" counts as success. Each path,
 * including an exception, posts one result task to the activity handler.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class SubmitThread extends Thread {
	final SubmitClickListener listener;

	SubmitThread(SubmitClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			String title = listener.activity.levelEdit.getText().toString();
			String context = listener.activity.answerEdit.getText().toString();
			if (!questGlqueActivity.isSafeInput(title, context)) {
				listener.activity.handler.post(new IllegalCharTask(this));
				return;
			}
			// For title t and answer a the payload reads "&gltitle=" + encode(t) + "&glanswer=" +
			// encode(a).
			String data = "&gltitle="
					+ CodeCipher.encodeOrNull(title) + "&glanswer="
					+ CodeCipher.encodeOrNull(context);
			String response = ServerApi.submitGame("title", data);
			if (response != null) {
				String result = CodeCipher.decode(response);
				Log.d("quest", "返回数据:" + result);
				// A null decode result throws here and is handled by the catch block, which posts
				// SubmitErrorTask.
				if (result.startsWith("OK|")) {
					listener.activity.handler.post(new SubmitSuccessTask(this));
				} else {
					listener.activity.handler.post(new SubmitFailTask(this));
				}
			} else {
				listener.activity.handler.post(new SubmitFailNetworkTask(this));
			}
		} catch (Exception e) {
			Log.e("quest", "err", e);
			listener.activity.handler.post(new SubmitErrorTask(this));
		}
	}
}
