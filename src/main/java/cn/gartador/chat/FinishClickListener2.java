/*
 * Click listener that closes the given publicActivity by calling finish on it.
 */
package cn.gartador.chat;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	final publicActivity activity;

	FinishClickListener2(publicActivity publicactivity) {
		activity = publicactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
