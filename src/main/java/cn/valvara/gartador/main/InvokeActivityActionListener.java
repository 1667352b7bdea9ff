/*
 * Click handler that passes every click, from any view, to activity.action(). The clicked view is
 * ignored.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * 执行页面方法
 * 
 * 
 */
final class InvokeActivityActionListener implements View.OnClickListener {

	final bcActivity activity;

	InvokeActivityActionListener(bcActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.action();
	}
}
