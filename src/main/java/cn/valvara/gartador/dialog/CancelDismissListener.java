/*
 * Closes the dialog when clicked; DialogUtil.showAlert uses it as the cancel button of the
 * network-settings prompt.
 */
package cn.valvara.gartador.dialog;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
