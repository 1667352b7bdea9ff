/*
 * Sets the owner's mode to 5 before opening the shared choice dialog, so MemberItemClickListener
 * treats the pick as a query.
 */
package cn.gartador.chat;

import android.view.View;

final class ModeFiveClickListener implements View.OnClickListener {
	final LTActivity owner;
	
	ModeFiveClickListener(LTActivity owner) {
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		this.owner.mode = 5;
		LTActivity.showChoiceDialog(this.owner);
	}
}
