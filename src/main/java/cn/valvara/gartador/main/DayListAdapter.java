/*
 * Feeds a list with one header row plus one row per entry in the activity's achiValues. Each data
 * row shows the entry's name and four values from four SharedPreferences stores on the activity:
 * daily plan, daily performance, monthly plan and monthly performance. A daily value is shown only
 * when the last date in its store's "###"-separated date_log is today. A monthly value is shown
 * only when its date_log equals the current month key. Otherwise the cell shows "-". Rows are
 * recycled through a DayListViewHolder kept in each view's tag.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

final class DayListAdapter extends BaseAdapter
{
  final upsaledayActivity activity;

  DayListAdapter(upsaledayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    // Row 0 is the column header, so the count is one more than achiValues. For example, 3 entries
    // give 4 rows, and an empty array still gives the header row.
    return 1 + activity.achiValues.length;
  }

  @Override
  public final Object getItem(int position)
  {
    // Items are only their positions; getView reads the row data straight from the activity.
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup viewGroup)
  {
    DayListViewHolder holder;
    // Only a fresh row is inflated and bound. A recycled row reuses the holder stored in its tag,
    // so the tag must be set on every new row.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.usd_item, null);
      holder = new DayListViewHolder(this);
      holder.nameText = ((TextView)convertView.findViewById(R.id.usd_item_t1));
      holder.planDayText = ((TextView)convertView.findViewById(R.id.usd_item_t2));
      holder.dayPerformanceText = ((TextView)convertView.findViewById(R.id.usd_item_t3));
      holder.planMonthText = ((TextView)convertView.findViewById(R.id.usd_item_t4));
      holder.monthPerformanceText = ((TextView)convertView.findViewById(R.id.usd_item_t5));
      convertView.setTag(holder);
    }
    else
    {
      holder = (DayListViewHolder)convertView.getTag();
    }
    // Header row: a blank name cell, then the four column titles for today's and this month's
    // personal plan and performance.
    if (position == 0)
    {
      holder.nameText.setText("");
      holder.planDayText.setText("今日个人计划");
      holder.dayPerformanceText.setText("今日个人业绩");
      holder.planMonthText.setText("本月个人计划");
      holder.monthPerformanceText.setText("本月个人业绩");
    }
    else
    {
      // The position is shifted by one to skip the header, so position 1 maps to achiValues[0].
      String key = activity.achiValues[(position - 1)];
      // The name cell shows the part of the key before "(", while the full key is the lookup key
      // in all four stores.
      holder.nameText.setText(StringSlices.substringBefore(key, "("));
      // Besides the per-key values, each store keeps a date_log entry; the empty default means
      // nothing was logged.
      String taskLog = activity.taskPrefs.getString("date_log", "");
      String saleLog = activity.salePrefs.getString("date_log", "");
      String monthTaskLog = activity.monthTaskPrefs.getString("date_log", "");
      String monthSaleLog = activity.monthSalePrefs.getString("date_log", "");
      // Daily values only count when the last logged date is today
      if (taskLog.length() > 1)
      {
        // Only the last entry is compared with today. For example, "a###b" splits into [a, b] and
        // only b is checked. A log of length 0 or 1 skips this and shows "-".
        String[] taskDates = taskLog.split("###");
        if (taskDates[(-1 + taskDates.length)].equals(upsaledayActivity.getCurrentDate()))
          holder.planDayText.setText(activity.taskPrefs.getString(key, "-"));
        else
          holder.planDayText.setText("-");
      }
      else
        holder.planDayText.setText("-");
      if (saleLog.length() > 1)
      {
        String[] saleDates = saleLog.split("###");
        if (saleDates[(-1 + saleDates.length)].equals(upsaledayActivity.getCurrentDate()))
          holder.dayPerformanceText.setText(activity.salePrefs.getString(key, "-"));
        else
          holder.dayPerformanceText.setText("-");
      }
      else
        holder.dayPerformanceText.setText("-");
      // Monthly values only count when they were logged for the current month
      if (monthTaskLog.length() > 1)
      {
        // Unlike the daily logs, the monthly date_log is compared whole against getMonthKey(),
        // without splitting.
        if (monthTaskLog.equals(upsaledayActivity.getMonthKey()))
          holder.planMonthText.setText(activity.monthTaskPrefs.getString(key, "-"));
        else
          holder.planMonthText.setText("-");
      }
      else
        holder.planMonthText.setText("-");
      if (monthSaleLog.length() > 1)
      {
        if (monthSaleLog.equals(upsaledayActivity.getMonthKey()))
          holder.monthPerformanceText.setText(activity.monthSalePrefs.getString(key, "-"));
        else
          holder.monthPerformanceText.setText("-");
      }
      else
        holder.monthPerformanceText.setText("-");
    }
    // Every branch above overwrites all five cells, so a recycled view never keeps values from its
    // previous position.
    return convertView;
  }
}
