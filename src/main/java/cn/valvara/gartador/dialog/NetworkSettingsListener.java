/*
 * Opens the system wireless settings screen from the stored context when clicked, without
 * dismissing the dialog; DialogUtil uses it for the network-settings prompt.
 */
package cn.valvara.gartador.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class NetworkSettingsListener implements DialogInterface.OnClickListener {
	final private Context context;

	NetworkSettingsListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent networkIntent = new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		context.startActivity(networkIntent);
	}
}
