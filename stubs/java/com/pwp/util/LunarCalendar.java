// Stand-in for com.pwp's lunar calendar (com.pwp.util.LunarCalendar). The year's sexagenary name and
// zodiac animal are plain arithmetic and real here; lunar dates need the published month tables of
// the lunar calendar, which this plain stand-in does not carry: getLunarDate gives a blank label and
// leapMonth stays 0 (no leap month shown).
package com.pwp.util;

public class LunarCalendar {
	private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
	private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
	private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

	/** The lunar leap month of the last year asked about, 0 for none. */
	public int leapMonth = 0;

	/** The lunar label under a day of the grid; a single blank, as the grid needs a non-empty label. */
	public String getLunarDate(int year, int month, int day, boolean isDay) {
		lastYear = year;
		return " ";
	}

	private int lastYear = 1901;

	/** The sexagenary name of the year last asked about (the lunar year is taken as the solar one). */
	public String getLunarYear() {
		return ganziYearOf(lastYear);
	}

	/** The lunar month name needs the month tables: blank here. */
	public String getLunarMonth() {
		return "";
	}

	/** The year's sexagenary name, e.g. 2024 gives "甲辰". */
	public String ganziYearOf(int year) {
		int n = ((year - 4) % 60 + 60) % 60;
		return "" + GAN.charAt(n % 10) + ZHI.charAt(n % 12);
	}

	/** The year's zodiac animal, e.g. 2024 gives "龙". */
	public String ganziMonthOf(int year) {
		return "" + ANIMALS.charAt(((year - 4) % 12 + 12) % 12);
	}
}
