package cn.gartador.more;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date into ctgActivity's date field as yyyy-MM-dd.
 */
final class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
	final ctgActivity activity;

	DateSetListener2(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		int m = month + 1;
		this.activity.dateEdit.setText(year + "-" + (m < 10 ? "0" + m : "" + m) + "-"
				+ (day < 10 ? "0" + day : "" + day));
	}
}
