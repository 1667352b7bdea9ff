/*
 * Click listener that does nothing; it holds a CSActivity reference but never reads it.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

	final CSActivity activity;

	NoOpClickListener(CSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {}
}
