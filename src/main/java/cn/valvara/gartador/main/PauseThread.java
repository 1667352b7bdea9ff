/*
 * Worker behind pausing. It submits the current gain under "addgain", and on an OK reply credits
 * points locally when the answer was right. It then sets the flag in the per-user "que_lj_"
 * preferences before the activity closes. Each outcome posts a runnable to the activity handler,
 * so the dialog and toasts run on the UI thread.
 */
package cn.valvara.gartador.main;

import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class PauseThread extends Thread {
	final PauseClickListener parent;

	PauseThread(PauseClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		int gains = 0;
		try {
			// gains stays 0 unless the note is "right", so wrong or unanswered questions submit 0.
			// A non-numeric type is caught below and reported as a failed pause.
			if (this.parent.activity.question.getNote().equals("right"))
				gains = Integer.parseInt(this.parent.activity.question
						.getType());
			String result = ServerApi.submitGame(
					"addgain",
					"&gain="
							+ CodeCipher.encodeOrNull(gains+""));
			Log.d("quest", "暂停原始返回:"+result);
			if (result != null) {
				String real_result = CodeCipher.decode(result);
				Log.d("quest", "暂停返回:"+real_result);
				if (real_result.startsWith("OK")) {
					// Local points rise only after server confirmation, e.g. 20 stored plus a type
					// of 5 gives 25.
					if (this.parent.activity.question.getNote().equals("right")) {
						SharedPreferences ssp = this.parent.activity.getApplicationContext().getSharedPreferences("game_" + AppConfig.getUserId() , this.parent.activity.MODE_PRIVATE);
						int point = ssp.getInt("point", 0);
				        SharedPreferences.Editor sse = ssp.edit(); 
				        sse.putInt("point", point + gains);
				        sse.commit();
					}
					
					SharedPreferences quest = this.parent.activity.getApplicationContext().getSharedPreferences("que_lj_" + AppConfig.getUserId() , this.parent.activity.MODE_PRIVATE);
					SharedPreferences.Editor ee = quest.edit();
					// Writes only ans_flag; the stored question fields and ans_count keep their
					// values.
					ee.putString("ans_flag", "无");
					ee.commit();
					
					this.parent.activity.handler
							.post(new PauseSuccessRunnable(this));
				} else if (real_result.equals("timeout")) {
					this.parent.activity.handler
							.post(new PauseTimeoutRunnable(this));
				} else {
					this.parent.activity.handler
							.post(new PauseFailRunnable(this));
				}
			} else
				this.parent.activity.handler
						.post(new PauseNullRunnable(this));
		} catch (Exception e) {
			Log.e("quest", "err", e);
			this.parent.activity.handler
					.post(new PauseExceptionRunnable(this));
		}
	}
}
