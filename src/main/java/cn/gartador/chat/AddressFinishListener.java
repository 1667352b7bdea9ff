/*
 * Closes the address screen when the dialog button this listener is attached to is clicked,
 * whichever button it was.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

final class AddressFinishListener implements
		android.content.DialogInterface.OnClickListener {

	final AddressActivity activity;
	AddressFinishListener(AddressActivity addressActivity) {
		activity = addressActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
