/*
 * Click handler that finishes the shActivity it was built with, closing that screen.
 */
package cn.gartador.more;

import android.view.View;

final class CloseActivityClickListener6 implements View.OnClickListener {
	final shActivity activity;

	CloseActivityClickListener6(shActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
