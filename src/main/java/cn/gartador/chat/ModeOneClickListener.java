/*
 * Sets mode 1 before opening the shared choice dialog, so the pick selects a member and reloads
 * data.
 */
package cn.gartador.chat;

import android.view.View;

final class ModeOneClickListener implements View.OnClickListener {
	final LTActivity owner;
	
	ModeOneClickListener(LTActivity owner) {
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		this.owner.mode = 1;
		LTActivity.showChoiceDialog(this.owner);
	}
}
