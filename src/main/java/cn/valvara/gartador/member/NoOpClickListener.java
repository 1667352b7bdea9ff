/*
 * Click listener whose onClick does nothing; the stored activity is never read.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	NoOpClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	}

	final GroupActivity activity;
}
