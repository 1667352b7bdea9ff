/*
 * Builds a seven-column month grid for an Android adapter. The constructor turns a base date plus
 * a month offset into a target month, then fills 49 labels of the form "day.lunar": seven weekday
 * headers, the previous month's trailing days, the month itself, then the next month's first days.
 * getView splits each label back into solar and lunar text, styles it, highlights today and shows
 * a marker icon on days listed in markedDates. The marker choice uses an inMonth flag that
 * persists between getView calls, so it depends on cells being requested in position order.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CalendarAdapter extends BaseAdapter {

	private Context context;
	private boolean leapYear = false;
	private int monthLength = 0;
	private int leadingDays = 0;
	private int prevMonthLength = 0;
	/**
	 * Seven header cells plus 42 day cells (six weeks), each stored as "solar.lunar" and split
	 * again on the dot in getView.
	 */
	private String[] dayLabels = new String[49];
	private String[] weekdayNames = new String[] { "周日", "周一", "周二", "周三",
			"周四", "周五", "周六" };
	private com.pwp.util.DateCalculator lunarConverter = null;
	private com.pwp.util.LunarCalendar lunarCalendar = null;
	private Resources resources = null;
	private Drawable currentDrawable = null;
	/**
	 * True while getView is between the current month's day 1 and the next month's day 1.
	 */
	private boolean inMonth = false;
	private String yearText = "";
	private String monthText = "";
	private String dayText = "";
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	/**
	 * Grid index of today's cell, or -1 when today falls outside the shown month.
	 */
	private int todayIndex = -1;
	/**
	 * Matched by substring search for "yyyy-M-d,", so each listed date needs a trailing comma.
	 */
	private String markedDates;
	private int[] markedPositions = null;
	private String currentYear = "";
	private String currentMonth = "";
	private String ganziYear = "";
	private String lunarDayText = "";
	private String ganziMonth = "";
	private String todayDate = "";
	private String todayYear = "";
	private String todayMonth = "";
	private String todayDay = "";
	private String ganziDay = "";
	private String lunarMonth = "";
	private String lunarDay = "";

	/**
	 * todayDate has no zero padding (e.g. "2021-3-7"), so its parts compare as strings with
	 * String.valueOf of the shown year, month and day.
	 */
	public CalendarAdapter() {
		todayDate = dateFormat.format(new Date());
		todayYear = todayDate.split("-")[0];
		todayMonth = todayDate.split("-")[1];
		todayDay = todayDate.split("-")[2];
	}

	public CalendarAdapter(Context context, android.content.res.Resources resources, int jumpMonth,
			int year, int month, int day) {
		this();
		this.context = context;
		lunarConverter = new com.pwp.util.DateCalculator();
		lunarCalendar = new com.pwp.util.LunarCalendar();
		this.resources = resources;
		// Normalises month + jumpMonth to a 1–12 month and a year: month 5 with jump 10 gives 15,
		// so year+1 and month 3; jump 7 gives 12, kept in the same year; month 1 with jump -2
		// gives -1, so year-1 and month 11; a sum of 0 gives December of the previous year.
		int stepMonth = month + jumpMonth;
		int stepYear;

		if (stepMonth > 0) {
			if (stepMonth % 12 == 0) {
				stepYear = stepMonth / 12 + year - 1;
				stepMonth = 12;
			} else {
				stepYear = stepMonth / 12 + year;
				stepMonth = stepMonth % 12;
			}
		} else {
			stepYear = year - 1 + stepMonth / 12;
			stepMonth = stepMonth % 12 + 12;
		}

		yearText = String.valueOf(stepYear);
		monthText = String.valueOf(stepMonth);
		dayText = String.valueOf(day);
		int tempYear = Integer.parseInt(yearText);
		int tempMonth = Integer.parseInt(monthText);
		// Gregorian rule: century years are leap only when divisible by 400, other years when
		// divisible by 4.
		leapYear = tempYear % 100 == 0 && tempYear % 400 == 0 ? true
				: tempYear % 100 != 0 && tempYear % 4 == 0 ? true : false;
		// Both month lengths use the shown year's leap flag.
		monthLength = lunarConverter.getDaysOfMonth(leapYear, tempMonth);
		// Number of previous-month cells placed before day 1.
		leadingDays = lunarConverter.getWeekdayOfMonth(tempYear, tempMonth);
		prevMonthLength = lunarConverter.getDaysOfMonth(leapYear, tempMonth - 1);
		int currentDayIndex = -1;
		int currentWeekdayIndex = -1;
		int dayNumber = 1;
		todayIndex = -1;

		// 7 weekday headers, then days of the previous, current and next month
		for (int i = 0; i < dayLabels.length; i++) {
			if (i < 7) {
				dayLabels[i] = weekdayNames[i] + "." + " ";
			} else if (i < leadingDays + 7) {
				currentDayIndex = i;
				currentWeekdayIndex = currentDayIndex - 7;
				// Counts back so the last leading cell is the previous month's final day; three
				// leading cells after a 30-day month give 28, 29, 30.
				int prevDay = prevMonthLength - leadingDays + 1 + currentWeekdayIndex;
				String lunarDayText = lunarCalendar.getLunarDate(tempYear, tempMonth - 1, prevDay, false);
				dayLabels[i] = prevDay + "." + lunarDayText;
			} else if (i < monthLength + leadingDays + 7) {
				currentDayIndex = i;
				// The first current-month cell, at i = 7 + leadingDays, gets day 1.
				String dayStr = String.valueOf(currentDayIndex
						- leadingDays + 1 - 7);
				String lunarDayText = lunarCalendar.getLunarDate(tempYear,tempMonth,currentDayIndex - leadingDays + 1 - 7,false);
				dayLabels[i] = (currentDayIndex - leadingDays + 1 - 7) + "."+ lunarDayText;

				if ((todayYear.equals(String.valueOf(tempYear))) && (todayMonth.equals(String.valueOf(tempMonth))) && (todayDay.equals(dayStr))) {
					todayIndex = i;
				}

				// Reassigned on every current-month cell, so the values from the last one remain.
				currentYear = String.valueOf(tempYear);
				currentMonth = String.valueOf(tempMonth);
				ganziYear = lunarCalendar.ganziYearOf(tempYear);
				// Holds lunarCalendar.leapMonth as text, or "" when it is 0.
				this.lunarDayText = (lunarCalendar.leapMonth == 0 ? ""
						: String.valueOf(lunarCalendar.leapMonth));
				ganziMonth = lunarCalendar.ganziMonthOf(tempYear);
			} else {
				// The cells after the month count up from day 1 of the next month.
				String lunarDayText = lunarCalendar.getLunarDate(tempYear, tempMonth + 1, dayNumber, false);
				dayLabels[i] = dayNumber + "." + lunarDayText;
				dayNumber++;
			}
		}
		// Joins every label with ':' into one debug log line.
		String test = "";
		for (int i = 0; i < dayLabels.length; i++) {
			test += dayLabels[i] + ":";
		}

		Log.d("DAYNUMBER", test);
	}

	/**
	 * Grid index of the current month's day 1: seven headers plus the leading cells.
	 */
	public int getLeadingCount() {
		return 7 + leadingDays;
	}

	public String getDayLabel(int position) {
		return dayLabels[position];
	}

	public void setMarkedDates(String markedDates) {
		this.markedDates = markedDates;
	}

	/**
	 * Grid index of the month's last day; three leading cells and 31 days give 40.
	 */
	public int getLastDayIndex() {
		return 7 + leadingDays + monthLength - 1;
	}

	public String getCurrentYear() {
		return currentYear;
	}

	public String getCurrentMonth() {
		return currentMonth;
	}

	public String getGanziYear() {
		return ganziYear;
	}

	public String getLunarDayText() {
		return lunarDayText;
	}

	public String getGanziMonth() {
		return ganziMonth;
	}

	@Override
	public int getCount() {
		return dayLabels.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself; the label text comes from getDayLabel.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CalendarViewHolder holder;
		// Inflates the cell and caches its two views in a holder only when there is no view to
		// recycle.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.calendar, null);
			holder = new CalendarViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.tvtext);
			holder.icon = (ImageView) convertView.findViewById(R.id.cale_iv);
			convertView.setTag(holder);
		} else {
			holder = (CalendarViewHolder) convertView.getTag();
		}

		// Header labels such as "周日. " split into the weekday name and a single space.
		String dayText = dayLabels[position].split("\\.")[0];
		String lunarText = dayLabels[position].split("\\.")[1];

		// Only cells between the two day-1 cells can show a marker, and the lookup key always uses
		// the shown year and month.
		if (inMonth) {
			if (dayText.equals("1")) {
				inMonth = false;
				holder.icon.setVisibility(View.GONE);
			} else {
				Log.d("DAY", yearText + "-" + monthText + "-" + dayText + ",");
				if (markedDates != null) {
					if (markedDates.indexOf(yearText + "-" + monthText + "-"
							+ dayText + ",") != -1) {
						holder.icon.setVisibility(View.VISIBLE);
					} else {
						holder.icon.setVisibility(View.GONE);
					}
				} else {
					holder.icon.setVisibility(View.GONE);
				}
			}
		} else {
			if (dayText.equals("1")) {
				inMonth = true;
				Log.d("DAY", yearText + "-" + monthText + "-" + dayText + ",");
				if (markedDates != null) {
					if (markedDates.indexOf(yearText + "-" + monthText + "-"
							+ dayText + ",") != -1) {
						holder.icon.setVisibility(View.VISIBLE);
					} else {
						holder.icon.setVisibility(View.GONE);
					}
				} else {
					holder.icon.setVisibility(View.GONE);
				}
			} else {
				holder.icon.setVisibility(View.GONE);
			}
		}

		// Day number bold at 1.2×, lunar text after the newline at 0.75×.
		SpannableString sp = new SpannableString(dayText + "\n" + lunarText);
		sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, dayText
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new RelativeSizeSpan(1.2f), 0, dayText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		if (lunarText != null || lunarText != "") {
			sp.setSpan(new RelativeSizeSpan(0.75f), dayText.length() + 1,
					dayLabels[position].length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		holder.title.setText(sp);
		// Gray stays for the cells of the previous and next months.
		holder.title.setTextColor(Color.GRAY);

		// Weekday headers get black text on the week_top background.
		if (position < 7) {
			holder.title.setTextColor(Color.BLACK);
			currentDrawable = resources.getDrawable(R.drawable.week_top);
			holder.title.setBackgroundDrawable(currentDrawable);
		}

		if (position < 7 + leadingDays + monthLength && position >= 7 + leadingDays) {
			holder.title.setTextColor(Color.BLACK);
			currentDrawable = resources.getDrawable(R.drawable.item);
		}

		// Today's cell takes white text on its own background, after the other styles.
		if (todayIndex == position) {
			currentDrawable = resources.getDrawable(R.drawable.current_day_bgc);
			holder.title.setBackgroundDrawable(currentDrawable);
			holder.title.setTextColor(Color.WHITE);
		}

		return convertView;
	}
}
