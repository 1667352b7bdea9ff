/*
 * Sets mode 4 before opening the shared choice dialog, so the chosen hour becomes the end hour.
 */
package cn.gartador.chat;

import android.view.View;

final class ModeFourClickListener implements View.OnClickListener {
	final LTActivity owner;
	
	ModeFourClickListener(LTActivity owner) {
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		this.owner.mode = 4;
		LTActivity.showChoiceDialog(this.owner);
	}
}
