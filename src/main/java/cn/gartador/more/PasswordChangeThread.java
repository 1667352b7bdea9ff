/*
 * Changes the password off the main thread. It sends the old and new text to
 * ServerApi.changePassword, decodes the reply with CodeCipher and posts one result task to the
 * activity's handler. On the reply "OK|" it first writes the new password into AppConfig and
 * stores a fresh login record through LoginStore. The reply "timeout" posts the timeout task, and
 * any other reply or any exception posts the failure task. One task is posted per run, and each
 * one dismisses the progress dialog.
 */
package cn.gartador.more;

import android.util.Log;
import android.widget.EditText;

import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class PasswordChangeThread extends Thread {
	final PasswordChangeClickListener owner;
	private final EditText oldPasswordText; private final EditText newPasswordText;

	PasswordChangeThread(PasswordChangeClickListener owner, EditText oldPasswordText, EditText newPasswordText) {
		this.owner = owner;
		this.oldPasswordText = oldPasswordText;
		this.newPasswordText = newPasswordText;
	}

	@Override
	public final void run() {
		try {
			String result = CodeCipher.decode(ServerApi.changePassword(
					PasswordChangeThread.this.oldPasswordText.getText().toString(),
					PasswordChangeThread.this.newPasswordText.getText().toString()));
			// Traffic is added before the reply is checked, so it counts for every decoded reply.
			AppConfig.addTraffic(PasswordChangeThread.this.owner.owner.activity
					.getApplicationContext(), (float) 0.416D);
			Log.d("TAG", "修改密码返回:" + result);
			if (result.equals("OK|")) {
				// The new password goes to two settings: encoded by encodeOrNull into
				// setPhoneNumber, and as plain text into setProvince. getProvince() then passes it
				// to insertLogin below.
				AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(PasswordChangeThread.this.newPasswordText.getText().toString()));
				AppConfig.setProvince(PasswordChangeThread.this.newPasswordText.getText().toString());
				LoginStore loginStore = new LoginStore(PasswordChangeThread.this.owner.owner.activity);
				loginStore.open();
				loginStore.insertLogin(
						AppConfig.getSysAddress(),
						AppConfig.getUserId(),
						AppConfig.getProvince(),
						AppConfig.getBgPath(),
						"1",
						AppConfig.getCity(),
						AppConfig.getIdenCode(2),
						AppConfig.getIdenArray(2),
						AppConfig.getCustomFlag(PasswordChangeThread.this.owner.owner.activity
								.getApplicationContext()),
						AppConfig.getNickname(), AppConfig.getEmail(),
						AppConfig.getHeadText());
				loginStore.close();
				PasswordChangeThread.this.owner.owner.activity.handler
						.post(new PasswordChangeSuccessTask(PasswordChangeThread.this));
			} else if (result.equals("timeout")) {
				PasswordChangeThread.this.owner.owner.activity.handler
						.post(new PasswordChangeTimeoutTask(PasswordChangeThread.this));
			} else {
				PasswordChangeThread.this.owner.owner.activity.handler
						.post(new PasswordChangeFailTask(PasswordChangeThread.this));
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			PasswordChangeThread.this.owner.owner.activity.handler
					.post(new PasswordChangeFailTask(PasswordChangeThread.this));
		}
	}
}
