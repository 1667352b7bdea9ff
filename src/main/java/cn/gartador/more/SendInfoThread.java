/*
 * Background upload started by SendClickListener. It reads job and level from the current user's
 * sh_info_ preferences, encodes each form field with CodeCipher, and submits them as an uploadinfo
 * request. The reply decides which one UI-thread task is posted through the activity handler:
 * success, timeout, other failure, no response, or exception. A progress-dialog dismissal is
 * posted after any of them.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

final class SendInfoThread extends Thread {
	final SendClickListener owner;

	SendInfoThread(SendClickListener sendClickListener) {
		owner = sendClickListener;
	}

	@Override
	public final void run() {
		try {
			// The preferences file name ends with the current user id, so each user has their own
			// saved job and level. Missing keys yield empty strings.
			SharedPreferences sharedPre = this.owner.activity
					.getApplicationContext().getSharedPreferences(
							"sh_info_"
									+ AppConfig.getUserId(),
							Context.MODE_PRIVATE);
			String jobType = sharedPre.getString("job" , "");
			String positionType = sharedPre.getString("level" , "");
			// Each value is encoded on its own and appended after its literal key, for example
			// "&title=" followed by the encoded title. typeIndex is turned into a string before
			// encoding.
			String submitResult = ServerApi.submitBusiness("uploadinfo",
					new StringBuilder("&title=" )
							.append(CodeCipher.encodeOrNull(owner.activity.titleEdit
									.getText().toString()))
							.append("&content=" )
							.append(CodeCipher.encodeOrNull(owner.activity.contentEdit
									.getText().toString()))
							.append("&infotype=" ).append(
									CodeCipher
											.encodeOrNull(
											String.valueOf(owner.activity.typeIndex)))
							.append("&valid=" ).append(
									CodeCipher.encodeOrNull(owner.activity.typeValue))
							.append("&cpname=" ).append(
									CodeCipher.encodeOrNull(jobType))
							.append("&position=" ).append(
									CodeCipher.encodeOrNull(positionType))
							.append("&headpic=" ).append(
									CodeCipher.encodeOrNull(AppConfig.getHeadText()))
							.toString());
			Log.d("shHttp", "发送商讯原始返回:" + submitResult);
			if (submitResult != null) {
				String decodedResult = CodeCipher.decode(submitResult);
				Log.d("shHttp", "发送商讯返回:" + decodedResult);
				// Only the prefix is checked, so any decoded reply starting with OK counts as
				// success.
				if (decodedResult.startsWith("OK")) {
					this.owner.activity.handler.post(new SendSuccessRunnable(
							this));
				} else {
					if (decodedResult.equals("timeout")) {
						this.owner.activity.handler
								.post(new SendTimeoutRunnable(this));
					} else
						this.owner.activity.handler.post(new SendFailedRunnable(
								this));
				}
			} else {
				this.owner.activity.handler
						.post(new SendNoResponseRunnable(this));
			}
		} catch (Exception e) {
			this.owner.activity.handler.post(new SendExceptionRunnable(this));
			Log.e("shHttp", "err", e);
		}
		// Posted last, after the result task, so the handler queue runs the result toast first and
		// closes the dialog after it.
		this.owner.activity.handler.post(new DismissProgressRunnable(this));
	}
}
