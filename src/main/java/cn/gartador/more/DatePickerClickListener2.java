/*
 * Opens a DatePickerDialog seeded with the converter screen's stored date and hands the chosen
 * date to DateSetListener.
 */
package cn.gartador.more;

import android.app.DatePickerDialog;
import android.view.View;

final class DatePickerClickListener2 implements View.OnClickListener {
	final CalendarConvert calendar;

	DatePickerClickListener2(CalendarConvert calendar) {
		this.calendar = calendar;
	}

	@Override
	public final void onClick(View v) {
		// DatePicker months are zero-based, while calendar.month is 1-based.
		new DatePickerDialog(calendar, new DateSetListener(this),
				calendar.year, calendar.month - 1, calendar.day).show();
	}
}
