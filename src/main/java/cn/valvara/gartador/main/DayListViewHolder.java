/*
 * Holds the five TextViews of one day-list row, so DayListAdapter can refill a recycled row
 * without repeating findViewById.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

final class DayListViewHolder
{
  TextView dayPerformanceText;
  TextView monthPerformanceText;
  TextView nameText;
  TextView planDayText;
  TextView planMonthText;
  final DayListAdapter adapter;

  DayListViewHolder(DayListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
