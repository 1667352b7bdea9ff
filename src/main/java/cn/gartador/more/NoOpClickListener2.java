/*
 * Click listener whose onClick does nothing. Setting it on a view consumes clicks without any
 * effect.
 */
package cn.gartador.more;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {
	final shshowActivity activity;

	NoOpClickListener2(shshowActivity showActivity) {
		activity = showActivity;
	}

	@Override
	public final void onClick(View v) {
	}
}
