package cn.valvara.gartador.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirms the removal of the old app (package cn.valvara.kingfly) found on the phone.
 */
final class DeleteOldVersionListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	DeleteOldVersionListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:cn.valvara.kingfly"));
		activity.startActivity(intent);
	}
}
