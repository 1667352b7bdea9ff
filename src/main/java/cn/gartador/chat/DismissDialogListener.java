/*
 * Closes the owner's addDialog on click, swallowing any exception the dismiss throws.
 */
package cn.gartador.chat;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	final AddsendActivity owner;
	
	DismissDialogListener(AddsendActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			this.owner.addDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
