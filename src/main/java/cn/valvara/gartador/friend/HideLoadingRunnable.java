package cn.valvara.gartador.friend;

import android.view.View;

/**
 * The search panel's cancel button: closes the panel.
 */
final class HideLoadingRunnable implements View.OnClickListener {
	final fileManeger owner;

	HideLoadingRunnable(fileManeger owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.backgroundLayout.setVisibility(View.GONE);
	}
}
