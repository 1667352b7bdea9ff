package cn.gartador.chat;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog click handler that restarts AddressActivity: it starts a fresh instance and then finishes
 * the current one, which the new instance replaces.
 */
final class RestartAddressListener implements
		android.content.DialogInterface.OnClickListener {

	RestartAddressListener(AddressActivity addressActivity) {
		activity = addressActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, AddressActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	final AddressActivity activity;
}
