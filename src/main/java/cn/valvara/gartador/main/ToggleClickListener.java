/*
 * Forwards each click to questLjActivity.toggleMenu, passing the owning activity and the view that
 * was clicked.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final questLjActivity activity;

	ToggleClickListener(questLjActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		questLjActivity.toggleMenu(activity, v);
	}
}
