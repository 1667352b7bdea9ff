package cn.valvara.gartador.friend;

import android.view.View;

/**
 * Tap on the dimmed background of the search panel: closes the panel.
 */
final class ShowLoadingRunnable implements View.OnClickListener {
	final fileManeger owner;

	ShowLoadingRunnable(fileManeger owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.backgroundLayout.setVisibility(View.GONE);
	}
}
