package cn.gartador.more;

import android.view.View;

/**
 * Any click finishes the liuActivity this listener was built with.
 */
final class CloseClickListener4 implements View.OnClickListener {
	final liuActivity activity;

	CloseClickListener4(liuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
