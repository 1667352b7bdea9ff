// Stand-in for com.pwp's calendar helper (com.pwp.util.DateCalculator): days in a month and the
// weekday of its first day, for the month grid of the calendar screen.
package com.pwp.util;

import java.util.Calendar;

public class DateCalculator {
	/** Days in month (1-12); month 0 is the December before, as the grid asks for it in January. */
	public int getDaysOfMonth(boolean isLeapYear, int month) {
		switch (month) {
		case 2:
			return isLeapYear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}

	/** Weekday of the first of the month (1-12): 0 for Sunday to 6 for Saturday. */
	public int getWeekdayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
