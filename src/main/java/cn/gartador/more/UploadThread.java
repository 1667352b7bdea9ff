/*
 * Sends a scheduled message on a background thread and reports the outcome through toast tasks
 * posted to the activity's uiHandler. tabMode chooses the call: 1 sends to the selected team, 2
 * sends to the recipients held in logBuffer, and any other mode makes no network call. The reply
 * is decoded with CodeCipher and matched in order against "timeout", an "OK|" prefix with an
 * optional failure count, "ERROR|088", and finally anything else.
 */
package cn.gartador.more;

import android.util.Log;

import java.io.IOException;


import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class UploadThread extends Thread {

	UploadThread(final tgActivity tgActivity) {
		super();
		this.owner = tgActivity;
	}

	public final void run() {
		try {
			String code = "";
			switch (this.owner.tabMode) {
			case 1:
				// The send time is the date field, a space, the time field and an appended ":00"
				// for seconds.
				code = ServerApi.sendTeamMessage(
						this.owner.groupSelector.getText().toString(),
						this.owner.contentEdit.getText().toString(),
						this.owner.dateEdit.getText().toString() + " "
								+ this.owner.timeEdit.getText().toString()
								+ ":00");
				// The traffic counter grows by a fixed 0.416 for each send, whatever the message
				// length.
				AppConfig.addTraffic(this.owner.getApplicationContext(), 0.416f);
				break;
			case 2:
				// A missing buffer, or one holding at most one character, counts as having no
				// recipients.
				if (this.owner.logBuffer != null
						&& this.owner.logBuffer.toString().length() > 1) {
					Log.d("erroe", "sb:" + this.owner.logBuffer.toString());
					code = ServerApi.sendPrivateMessage(
							this.owner.groupSelector.getText().toString(),
							this.owner.contentEdit.getText().toString(),
							this.owner.logBuffer.toString(),
							this.owner.dateEdit.getText().toString() + " "
									+ this.owner.timeEdit.getText().toString()
									+ ":00");
					AppConfig.addTraffic(this.owner.getApplicationContext(), 0.416f);
				} else {
					// An encoded "timeout" is substituted so that the shared decode step routes
					// this case to TimeoutToast.
					code = CodeCipher.encodeOrNull("timeout");
				}
				break;
			default:
				code = CodeCipher.encodeOrNull("timeout");
			}
			final String decoded = CodeCipher.decode(code);
			Log.d("test", "string:" + decoded);
			if (decoded.equals("timeout")) {
				this.owner.uiHandler.post(new TimeoutToast(this));
			} else if (decoded.startsWith("OK|")) {
				// The pipe is escaped because split takes a regex. "OK|2" gives ["OK","2"] and
				// goes to PartialFailToast. "OK|0" goes to the success toast. "OK|" gives ["OK"],
				// because trailing empty strings are dropped, and goes to ScheduleDoneToast.
				final String[] args = decoded.split("\\|");
				if (args.length > 1) {
					if (args[1].equals("0")) {
						this.owner.uiHandler.post(new ScheduleSuccessToast(
								this));
					} else {
						this.owner.uiHandler.post(new PartialFailToast(this,
								args));
					}
				} else {
					this.owner.uiHandler.post(new ScheduleDoneToast(this));
				}
			} else if (decoded.equals("ERROR|088")) {
				this.owner.uiHandler.post(new NoScheduleToast(this));
			} else {
				this.owner.uiHandler.post(new UploadFailToast(this));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
			// Each failure path still posts a task that dismisses the upload dialog.
			this.owner.uiHandler.post(new UploadFailToast(this));
		} catch (IOException e) {
			e.printStackTrace();
			this.owner.uiHandler.post(new UploadFailToast(this));
		}

	}
    final tgActivity owner;
}
