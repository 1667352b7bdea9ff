/*
 * Starts the login screen by its action name from ActivityNames when clicked, leaving the dialog
 * open; DialogUtil attaches it to the confirm button of the leave-confirmation dialog.
 */
package cn.valvara.gartador.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class OpenLoginListener implements DialogInterface.OnClickListener {

	private final Context context;

	OpenLoginListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Context context2 = context;
		Intent intent = new Intent(ActivityNames.loginActivity);
		context2.startActivity(intent);
	}

}
