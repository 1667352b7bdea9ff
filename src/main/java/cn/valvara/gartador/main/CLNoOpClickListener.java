/*
 * Click listener whose onClick returns at once, so a view given it performs no action when
 * clicked.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * 不执行任何操作的点击侦听器。
 *
 */
final class CLNoOpClickListener implements View.OnClickListener {
	/**
	 * 外部类的引用。
	 */
	private final CLActivity activity;

	/**
	 * 构造器。
	 */
	CLNoOpClickListener(final CLActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty body: the click is received and ignored.
	 */
	@Override
	public final void onClick(final View v) {
	}
}
