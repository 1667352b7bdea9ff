/*
 * Positive button of the exit-confirmation dialog; on click it sends the user home and ends the
 * process through DialogUtil.exitToHome.
 */
package cn.valvara.gartador.dialog;

import android.content.Context;
import android.content.DialogInterface;

final class ExitListener implements DialogInterface.OnClickListener {

	private final Context context;

	ExitListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtil.exitToHome(context);
	}

}
