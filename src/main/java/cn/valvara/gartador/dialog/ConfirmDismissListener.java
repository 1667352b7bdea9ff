/*
 * Closes the dialog on click; it is the single confirm button of the warning alert that DialogUtil
 * builds.
 */
package cn.valvara.gartador.dialog;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
