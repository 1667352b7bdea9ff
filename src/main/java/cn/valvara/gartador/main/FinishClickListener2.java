/*
 * Calls finish on the owning questGlqueActivity when the attached view is clicked, which closes
 * that screen.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	final questGlqueActivity activity;

	FinishClickListener2(questGlqueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
