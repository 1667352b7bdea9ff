/*
 * Dialog button handler that only closes its dialog; DialogUtil.showAlert uses it as the back
 * button of the exit confirmation.
 */
package cn.valvara.gartador.dialog;

import android.content.DialogInterface;

final class BackDismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
