/*
 * Sets mode 3 before opening the shared choice dialog, so the chosen hour becomes the start hour.
 */
package cn.gartador.chat;

import android.view.View;

final class ModeThreeClickListener implements View.OnClickListener {
	final LTActivity owner;
	
	ModeThreeClickListener(LTActivity owner) {
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		this.owner.mode = 3;
		LTActivity.showChoiceDialog(this.owner);
	}

}
