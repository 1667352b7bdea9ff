/*
 * Writes the picked time into timeEdit as hour:minute, padding the minute to two digits but not
 * the hour.
 */
package cn.gartador.more;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimePickListener implements TimePickerDialog.OnTimeSetListener {
	final tgActivity activity;

	TimePickListener(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// For example, 9 and 5 give "9:05", and 14 and 30 give "14:30".
		if (minute < 10)
			this.activity.timeEdit.setText((new StringBuilder()).append(hourOfDay)
					.append(":0").append(minute).toString());
		else
			this.activity.timeEdit.setText((new StringBuilder()).append(hourOfDay)
					.append(":").append(minute).toString());
	}
}
