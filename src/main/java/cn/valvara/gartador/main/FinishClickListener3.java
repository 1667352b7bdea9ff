/*
 * Closes the quiz activity on click, with no server call or preference write.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener {
	final questLjActivity activity;

	FinishClickListener3(questLjActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();

	}
}
