/*
 * Performs the password change on a background thread and reports the outcome through the
 * activity's handler. The server reply is decoded; "OK|" updates the saved config and login record
 * and then posts success. "timeout", and any exception, post the timeout message. Any other reply
 * posts failure.
 */
package cn.gartador.more;

import android.widget.EditText;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class PasswordChangeThread2 extends Thread{
	final PasswordChangeListener listener;
	private final EditText oldPassword;
	private final EditText newPassword;

	PasswordChangeThread2(PasswordChangeListener listener,
			EditText oldPassword, EditText newPassword) {
		this.listener = listener;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public void run() {
		try {
			// Both EditTexts are read here, off the UI thread, when the request is sent.
			String passwordStr = CodeCipher.decode(ServerApi.changePassword(oldPassword.getText().toString(), newPassword.getText().toString()));
			// Traffic is recorded before the reply is checked, so it is counted for every decoded
			// reply.
			AppConfig.addTraffic(listener.activity.getApplicationContext(), 0.416f);
			if(passwordStr.equals("OK|"))
			{
				// Config is updated before the login row is written, so insertLogin picks up the
				// new password through getProvince.
				AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(newPassword.getText().toString()));
				AppConfig.setProvince(newPassword.getText().toString());
				LoginStore loginStore = new LoginStore(listener.activity.getApplicationContext());
				loginStore.open();
				loginStore.insertLogin(AppConfig.getSysAddress(), AppConfig.getUserId(), AppConfig.getProvince(), AppConfig.getBgPath(), "1", AppConfig.getCity(), AppConfig.getIdenCode(2),
						AppConfig.getIdenArray(2),AppConfig.getCustomFlag(listener.activity.getApplicationContext()), AppConfig.getNickname(), AppConfig.getEmail(), AppConfig.getHeadText());
				loginStore.close();
				listener.activity.handler.post(new PasswordChangeSuccessRunnable(this));
			}else if(passwordStr.equals("timeout")){
				listener.activity.handler.post(new PasswordChangeTimeoutRunnable(this));
			}else{
				listener.activity.handler.post(new PasswordChangeFailRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a failed decode or database error, is shown to the user as
			// a timeout.
			listener.activity.handler.post(new PasswordChangeTimeoutRunnable(this));
		}
		
	}

}
