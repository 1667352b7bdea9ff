package cn.gartador.more;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Writes the picked time into ctgActivity's time field as H:mm.
 */
final class TimePickListener2 implements TimePickerDialog.OnTimeSetListener {
	final ctgActivity activity;

	TimePickListener2(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hour, int minute) {
		if (minute < 10)
			this.activity.timeEdit.setText(hour + ":0" + minute);
		else
			this.activity.timeEdit.setText(hour + ":" + minute);
	}
}
