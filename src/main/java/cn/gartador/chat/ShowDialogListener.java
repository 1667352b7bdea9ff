/*
 * Shows the add dialog if it is not already showing and silently ignores any exception that show()
 * throws.
 */
package cn.gartador.chat;

import android.view.View;

final class ShowDialogListener implements View.OnClickListener {
	final LocationOverlayDemo demo;

	ShowDialogListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClick(View v) {
		if (!demo.addDialog.isShowing()) {
			try {
				demo.addDialog.show();
			} catch (Exception e) {
			}
		}
	}
}
