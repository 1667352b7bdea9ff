/*
 * Submits the registration fields to the server off the UI thread and reports the outcome through
 * the activity's handler. The name, address and web fields and the head text (or "0" when that is
 * empty) are each encoded and joined into one query string. An OK reply also runs the business
 * login request on this same thread, before the success runnable opens the main screen. That login
 * reply is therefore stored, when it starts with OK, before the main screen opens.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class RegisterThread extends Thread {
	final RegisterClickListener owner;

	RegisterThread(RegisterClickListener handler) {
		this.owner = handler;
	}

	@Override
	public void run() {
		try {
			String text = owner.activity.nameInput.getText().toString();
			String entity = ServerApi.submitBusiness(
					"addman",
					"&cpname="
						+ CodeCipher.encodeOrNull(text)
						+ "&cpadd="
						+ CodeCipher.encodeOrNull(owner.activity.emailInput
								.getText().toString())
						+ "&cpweb="
						+ CodeCipher.encodeOrNull(owner.activity.jobInput.getText().toString())
						+ "&headpic="
						+ CodeCipher.encodeOrNull((AppConfig.getHeadText().length() > 0) ? AppConfig.getHeadText() : "0"));
			Log.d("shHttp", "注册原始返回:" + entity);
			if (entity != null) {
				entity = CodeCipher.decode(entity);
				Log.d("shHttp", "注册原始返回:" + entity);
				if (entity.startsWith("OK")) {
					// the new card is kept as entering the circle keeps it (its id for 我发表的 and 修改资料)
					new BusinessLoginClickListener(owner.activity).requestBusinessLogin();
					owner.activity.handler
							.post(new RegisterSuccessRunnable(this));
				} else if (entity.equals("timeout")) {
					owner.activity.handler.post(new RegisterTimeoutRunnable(
							RegisterThread.this));
				} else {
					owner.activity.handler.post(new RegisterFailedRunnable(
							RegisterThread.this));
				}
			} else {

				// A null reply gets its own failure runnable, separate from a non-OK decoded
				// reply.
				owner.activity.handler.post(new RegisterFailedNullRunnable(
						RegisterThread.this));
			}

		} catch (Exception e) {
			// Any exception lands here, including one thrown while decoding the reply or during
			// the follow-up login.
			Log.e("shHttp", "err", e);
			owner.activity.handler.post(new RegisterErrorRunnable(
					RegisterThread.this));
		}
		// The dismiss is posted after the outcome runnable from this same thread, so the handler
		// runs the two in that order.
		owner.activity.handler.post(new DismissRegisterDialogRunnable(
				RegisterThread.this));
	}
}
