/*
 * Opens a chooser to send mail to the address in field 9 of VisActivity's current "~~"-separated
 * record. Nothing happens when that field has fewer than two characters.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

final class SendEmailClickListener implements View.OnClickListener {
	final VisActivity activity;

	SendEmailClickListener(VisActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void onClick(View v) {
		String text = activity.filteredRecords.get(activity.pageCount);
		// The -1 limit keeps empty trailing fields, so index 9 exists once the record has nine
		// separators.
		String array[] = text.split("~~", -1);

		if (array[9] != null && array[9].length() > 1) {
			String[] tos = { array[9].toString() };
			Intent data = new Intent(
					"android.intent.action.SEND");
			data.setType("plain/text");
			data.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
			activity.startActivity(Intent.createChooser(
					data, "mail test"));

		}

	}
}
