/*
 * Confirm action of the deadline dialog: reads the chosen date and writes it to shsendActivity,
 * both as the typeValue sent to the server and as the visible tag label in black.
 */
package cn.gartador.more;

import android.content.DialogInterface;
import android.graphics.Color;

final class DatePickerConfirmListener implements DialogInterface.OnClickListener {
	final DatePickerClickListener owner;

	DatePickerConfirmListener(DatePickerClickListener listener) {
		owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int id) {
		int year = owner.datePicker.getYear();
		int month = owner.datePicker.getMonth();
		int day = owner.datePicker.getDayOfMonth();
		owner.activity.tagView.setTextColor(Color.BLACK);
		// DatePicker months are zero-based, so 1 is added. Month index 0 and day 5 in year Y give
		// typeValue "Y-1-5", with no zero padding.
		owner.activity.typeValue = (year + "-" + (1 + month)
				+ "-" + day);
		owner.activity.tagView.setText(year + "年" + (1 + month)
				+ "月" + day + "日" );
		try {
			dialogInterface.dismiss();
		} catch (Exception e) {
		}
	}
}
