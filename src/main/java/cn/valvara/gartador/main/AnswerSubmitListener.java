/*
 * Grades the chosen answer against the current question on click. It records a "right" or "wrong"
 * flag and an incremented attempt count, both on the question object and in the per-user "que_lj_"
 * preferences, then redraws the question. A null answer shows a toast instead of grading, but the
 * redraw still runs.
 */
package cn.valvara.gartador.main;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class AnswerSubmitListener implements View.OnClickListener {
	final questLjActivity activity;

	AnswerSubmitListener(questLjActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			String ans = questLjActivity.getAnswerText(this.activity);
			if (ans != null) {
				// The file name is per user, e.g. "que_lj_42" for user id 42, the same file
				// LogicRequestThread and PauseThread write.
				SharedPreferences quest = this.activity.getApplicationContext().getSharedPreferences("que_lj_" + AppConfig.getUserId() , this.activity.MODE_PRIVATE);
				SharedPreferences.Editor e = quest.edit();
				// equals means an exact match with getOwner(), so case and spacing count.
				if (ans.equals(this.activity.question.getOwner())) {
					e.putString("ans_flag", "right");
					this.activity.question.setNote("right");
					this.activity.question.setCount(this.activity.question.getCount() + 1);
					e.putInt("ans_count", this.activity.question.getCount());
				} else {
					e.putString("ans_flag", "wrong");
					this.activity.question.setNote("wrong");
					this.activity.question.setCount(this.activity.question.getCount() + 1);
					e.putInt("ans_count", this.activity.question.getCount());
				}
				e.commit();
				
			} else {
				Toast.makeText(this.activity.getApplicationContext(), "找不到答案", Toast.LENGTH_SHORT)
				.show();
			}
			
			// Reached whether or not an answer was found; an exception earlier is logged by the
			// catch and skips the redraw.
			this.activity.refreshQuestion();
		} catch (Exception e) {
			Log.e("quest", "err", e);
		}
	}
}
