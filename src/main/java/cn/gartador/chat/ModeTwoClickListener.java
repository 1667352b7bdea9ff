/*
 * Sets the owner's mode to 2 and opens the shared choice dialog, which reads mode to decide what a
 * pick means.
 */
package cn.gartador.chat;

import android.view.View;

final class ModeTwoClickListener implements View.OnClickListener {
	final LTActivity owner;
	
	ModeTwoClickListener(LTActivity owner) {
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		this.owner.mode = 2;
		LTActivity.showChoiceDialog(this.owner);
	}
}
