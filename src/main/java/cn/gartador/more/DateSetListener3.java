package cn.gartador.more;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Fills the date field of tgActivity from the date picker: "yyyy-MM-dd" with two-digit month and day.
 */
final class DateSetListener3 implements DatePickerDialog.OnDateSetListener {
	final tgActivity activity;

	DateSetListener3(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		int m = month + 1;
		this.activity.dateEdit.setText(year + "-" + (m < 10 ? "0" + m : "" + m) + "-"
				+ (day < 10 ? "0" + day : "" + day));
	}
}
