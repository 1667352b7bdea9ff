/*
 * Closes the map screen's add dialog on click and ignores any exception the dismiss call throws.
 */
package cn.gartador.chat;

import android.view.View;

final class DismissDialogListener2 implements View.OnClickListener {
	final LocationOverlayDemo demo;

	DismissDialogListener2(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClick(View v) {
		try {
			demo.addDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
