/*
 * Click handler whose onClick body is empty, so attaching it makes clicks do nothing.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * 无操作事件
 * 
 * 
 */
final class NoOpClickListener3 implements View.OnClickListener {

	final bcActivity activity;

	NoOpClickListener3(bcActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {

	}
}
