/*
 * Shows the lunar date for the converter's stored solar date.
 */
package cn.gartador.more;

import android.view.View;

final class LunarDateClickListener implements View.OnClickListener {
	final CalendarConvert calendar;

	LunarDateClickListener(CalendarConvert calendar) {
		this.calendar = calendar;
	}

	@Override
	public final void onClick(View v) {
		// The display is the converter's lunar year, "年", the lunar month, then the text from
		// toLunarText.
		String result2 = this.calendar.toLunarText(this.calendar.year, this.calendar.month, this.calendar.day);
		this.calendar.resultText.setText(this.calendar.converter.getLunarYear() + "年"
				+ this.calendar.converter.getLunarMonth() + result2);
	}
}
