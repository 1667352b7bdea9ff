/*
 * Worker behind the next-question button. It submits the current gain under "logic" and, on an OK
 * reply, credits points locally when the answer was right. It then stores the next question in the
 * per-user "que_lj_" preferences and on the activity, and downloads its image if one is given.
 * Each outcome posts a runnable to the activity's handler, which dismisses the loading dialog on
 * the UI thread.
 */
package cn.valvara.gartador.main;

import android.content.SharedPreferences;
import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.SalesRecord;

final class LogicRequestThread extends Thread {
	final LogicRequestClickListener parent;

	LogicRequestThread(LogicRequestClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		int gains = 0;
		try {
			// getType() must parse as an integer when the note is "right". A non-numeric type is
			// caught below and reported as a failed load.
			if (this.parent.activity.question.getNote().equals("right"))
				gains = Integer.parseInt(this.parent.activity.question
						.getType());
			String result = ServerApi.submitGame(
					"logic",
					"&gain="
							+ CodeCipher
									.encodeOrNull("" + gains));
			Log.d("quest", "逻辑题原始返回:"+result);
			if (result != null) {
				String real_result = CodeCipher.decode(result);
				Log.d("quest", "逻辑题返回:"+real_result);
				if (real_result.startsWith("OK")) {
					if (this.parent.activity.question.getNote().equals("right")) {
						// Points are added only after the server confirms, e.g. a stored 10 plus a
						// type of 3 becomes 13 in "game_<userId>".
						SharedPreferences ssp = this.parent.activity.getApplicationContext().getSharedPreferences("game_" + AppConfig.getUserId() , this.parent.activity.MODE_PRIVATE);
						int point = ssp.getInt("point", 0);
				        SharedPreferences.Editor sse = ssp.edit(); 
				        sse.putInt("point", point + gains);
				        sse.commit();
					}
					// Drops everything up to and including the first "|"; with no "|", indexOf
					// gives -1 and the whole reply is kept.
					String content = real_result.substring(real_result
							.indexOf("|") + 1);
					
					// id~~content~~img~~ans_sel~~ans_edit~~point[~~recontent]
					String[] al = content.split("~~");
					// At least six fields are needed; a seventh, recontent, is optional and stored
					// as empty when absent.
					if (al.length > 5) {
						SharedPreferences quest = this.parent.activity.getApplicationContext().getSharedPreferences("que_lj_" + AppConfig.getUserId() , this.parent.activity.MODE_PRIVATE);
						SharedPreferences.Editor ee = quest.edit();
						
						ee.putString("id", al[0]);
						ee.putString("content", al[1]);
						ee.putString("img", al[2]);
						ee.putString("ans_sel", al[3]);
						ee.putString("ans_edit", al[4]);
						ee.putString("point", al[5]);
						if (al.length > 6) {
							ee.putString("recontent", al[6]);
						} else {
							ee.putString("recontent", "");
						}
						// A fresh question starts as "wait" with zero attempts, matching the
						// SalesRecord built below.
						ee.putString("ans_flag", "wait");
						ee.putInt("ans_count", 0);
						ee.commit();
						
						// Replaced before any runnable is posted, so every posted runnable reads
						// the new question.
						this.parent.activity.question = new SalesRecord(
								al[0], al[1], al[2], al[3], al[4], al[5], al.length > 6 ? al[6] : "", "wait", 0);

						if (al[2].length() > 0) {
							String image = al[2];
							// Saves the image as a timestamped file in the "quest" image directory
							// with a timeout argument of 30. Any result but "timeout" is recorded
							// against the image URL in NetImageStore before the success runnable
							// is posted.
							String path = ServiceClient.downloadFileWithTimeout(
									image,
									StoragePaths.getImageDirForKey("quest") + "/quest"
											+ this.parent.activity
													.currentTimestamp() + ".jpg", 30);
							if (!path.equals("timeout")) {
								NetImageStore niss = new NetImageStore(this.parent.activity.getApplicationContext());
								niss.open();
								niss.insertImage(al[2], path);
								niss.close();
								this.parent.activity.handler
										.post(new LogicSuccessRunnable(this));
							} else
								this.parent.activity.handler
										.post(new LogicTimeoutRunnable(this));
						} else {
							// Questions without an image go to LogicParseRunnable, which splits
							// al[1] further.
							this.parent.activity.handler
									.post(new LogicParseRunnable(this, al));
						}
					} else {
						this.parent.activity.handler
								.post(new LogicFailRunnable(this));
					}
				} else if (real_result.equals("timeout")) {
					this.parent.activity.handler.post(new TimeoutToastRunnable(
							this));
				} else {
					// A reply containing "444" is reported through NoQuestionRunnable; any other
					// reply is a plain load failure.
					if (real_result.indexOf("444") != -1)
						this.parent.activity.handler
								.post(new NoQuestionRunnable(this));
					else
						this.parent.activity.handler
								.post(new LoadFailRunnable(this));
				}
			} else
				this.parent.activity.handler
						.post(new LoadFailDotRunnable(this));
		} catch (Exception e) {
			// Any exception in the steps above, including a non-numeric type, ends here with the
			// exception toast.
			Log.e("quest", "err", e);
			this.parent.activity.handler.post(new LoadExceptionRunnable(this));
		}
	}
}
