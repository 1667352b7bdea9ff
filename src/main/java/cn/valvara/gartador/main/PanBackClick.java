/*
 * Closes the held questPanActivity by calling finish() on every click, whichever view the click
 * came from.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * 返回键的点击监听
 * 
 */
final class PanBackClick implements View.OnClickListener {
	PanBackClick(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

	final questPanActivity activity;
}
