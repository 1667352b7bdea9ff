/*
 * Click handler that finishes the given TeamGetStyleActivity whenever the view it is attached to
 * is clicked.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class FinishClickListener5 implements android.view.View.OnClickListener {
	final TeamGetStyleActivity activity;

	FinishClickListener5(TeamGetStyleActivity teamgetstyleactivity) {
		activity = teamgetstyleactivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
