/*
 * Click handler that finishes the shreviseActivity it was built with, closing that screen.
 */
package cn.gartador.more;

import android.view.View;

final class CloseActivityListener implements View.OnClickListener {
	final shreviseActivity activity;

	CloseActivityListener(shreviseActivity owner) {
		activity = owner;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
