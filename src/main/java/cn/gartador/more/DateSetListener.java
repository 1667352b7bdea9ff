/*
 * Receives the picked date and either rejects it or stores it on the converter screen.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final DatePickerClickListener2 owner;

	DateSetListener(DatePickerClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
		// Years outside 1901–2049 only raise an alert; the stored date stays unchanged.
		if (year < 1901 || year > 2049) {
			new AlertDialog.Builder(this.owner.calendar).setTitle("错误日期")
					.setMessage("跳转日期范围(1901/1/1-2049/12/31)").setPositiveButton(
							"确认", null).show();
		} else {
			this.owner.calendar.year = year;
			// Stores the month 1-based and shows the date as, e.g., "2020年5月3".
			this.owner.calendar.month = month + 1;
			this.owner.calendar.day = dayOfMonth;
			this.owner.calendar.dateView.setText(this.owner.calendar.year + "年"
					+ this.owner.calendar.month + "月" + this.owner.calendar.day);
		}
	}
}
