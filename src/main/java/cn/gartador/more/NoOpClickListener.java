/*
 * Click handler with an empty body; setting it on a view consumes that view's clicks with no
 * effect.
 */
package cn.gartador.more;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final shmaninfoActivity activity;

	NoOpClickListener(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
