/*
 * Click listener for an LTActivity view whose onClick body is empty, so clicks have no effect.
 */
package cn.gartador.chat;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {

	final LTActivity owner;
	NoOpClickListener2(LTActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
	}

}
