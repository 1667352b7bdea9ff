/*
 * Hides the owner's centerLayout on click; unlike LinkClickListener it opens nothing.
 */
package cn.gartador.chat;

import android.view.View;

final class HideViewListener implements View.OnClickListener {
	final LTActivity owner;
	
	HideViewListener(LTActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		this.owner.centerLayout.setVisibility(View.GONE);
	}

}
