/*
 * Handles a click by hiding the mode layout and branching on activity.mode. Modes 0 and 2 upload
 * single or department daily sales. Mode 1 builds a chart locally without a request. It reads the
 * key list from the stored "achi" info and walks the sale and task date logs. It gathers this
 * month's per-date values from date-specific preference stores into "|"-delimited text. It then
 * resets the activity's paging and range state, passes the sections to parseSalesData and draws
 * the first row's chart.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

final class SingleSaleClickListener
  implements View.OnClickListener
{
  final upsaleActivity activity;

  SingleSaleClickListener(upsaleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.modeLayout.setVisibility(View.GONE);
    switch (activity.mode)
    {
    case 0:
      activity.uploadSales("UpSaleSingle", "singlesale");
      break;
    case 1:
    {
      String[] achiParts = activity.getApplicationContext().getSharedPreferences("infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString("achi", "").split("%%");
      // Fewer than two "%%" parts means there is no key list, so a no-records toast is shown and
      // nothing is drawn.
      if (achiParts.length < 2)
      {
        Toast.makeText(activity.getApplicationContext(), "无记录", Toast.LENGTH_SHORT).show();
        break;
      }
      String[] keys = achiParts[1].split(",");
      // These summary stores hold the date_log. The per-date values live in separate stores whose
      // names insert the date before the user id.
      SharedPreferences salePrefs = activity.getSharedPreferences("UpSaleSingle_singlesale_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
      SharedPreferences taskPrefs = activity.getSharedPreferences("UpTaskSingle_singletask_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
      String saleLog = salePrefs.getString("date_log", "");
      String taskLog = taskPrefs.getString("date_log", "");
      // Build the chart data from the locally saved records
      StringBuffer buffer = new StringBuffer();
      // Layout: "OK|", then the sale entries, then "|", then the task entries. Each entry is
      // date~~v1,...,vn$$, with one value per key and "0" for a missing key. For example, keys [a,
      // b] and sale date d with a=5 give "OK|d~~5,0$$|".
      buffer.append("OK|");
      String month = upsaleActivity.currentMonthSegment();
      // With both logs empty, the method stops here, before any activity state is changed.
      if ((saleLog.length() <= 0) && (taskLog.length() <= 0))
      {
        Toast.makeText(activity.getApplicationContext(), "无记录", Toast.LENGTH_SHORT).show();
        break;
      }
      if (saleLog.length() > 0)
      {
        String[] saleDates = saleLog.split("###");
        for (int i = 0; i < saleDates.length; i++)
        {
          String date = saleDates[i];
          // A logged date is kept only if it contains the current month segment as a substring.
          if (date.indexOf(month) != -1)
          {
            SharedPreferences datePrefs = activity.getSharedPreferences("UpSaleSingle_singlesale_" + date + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
            buffer.append(date + "~~");
            for (int j = 0; j < keys.length; j++)
            {
              String key = keys[j];
              if (j == -1 + keys.length)
                buffer.append(datePrefs.getString(key, "0") + "$$");
              else
                buffer.append(datePrefs.getString(key, "0") + ",");
            }
          }
        }
      }
      // This separator is added even when the sale log is empty, so sale entries and task entries
      // always fall into separate sections.
      buffer.append("|");
      if (taskLog.length() > 0)
      {
        String[] taskDates = taskLog.split("###");
        for (int i = 0; i < taskDates.length; i++)
        {
          String date = taskDates[i];
          if (date.indexOf(month) != -1)
          {
            SharedPreferences datePrefs = activity.getSharedPreferences("UpTaskSingle_singletask_" + date + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
            buffer.append(date + "~~");
            for (int j = 0; j < keys.length; j++)
            {
              String key = keys[j];
              if (j == -1 + keys.length)
                buffer.append(datePrefs.getString(key, "0") + "$$");
              else
                buffer.append(datePrefs.getString(key, "0") + ",");
            }
          }
        }
      }
      Log.d("upsale", "手动作成:" + buffer.toString());
      // Paging restarts at page 1 with no row selected, and all four range bounds are set to -1
      // before parsing.
      activity.currentPage = 1;
      activity.selectedIndex = -1;
      activity.tmax = -1;
      activity.tmin = -1;
      activity.fmax = -1;
      activity.fmin = -1;
      // The list is created on first use and emptied otherwise, so entries from an earlier chart
      // are not mixed in.
      if (activity.salesItems == null)
        activity.salesItems = new ArrayList();
      else
        activity.salesItems.clear();
      // String.split drops trailing empty strings, so an empty task part leaves only two sections.
      String[] sections = buffer.toString().split("\\|");
      activity.parseSalesData(sections);
      // Selecting row 0 makes the swipe listener move between rows once a row's pages run out.
      activity.selectedIndex = 0;
      activity.departName = AppConfig.getDepartment(activity.getApplicationContext());
      ArrayList pageList = activity.getPage(activity.currentPage, activity.selectedIndex);
      String prefix = String.valueOf(upsaleActivity.currentMonthTitle());
      // The title is the month title, the row name and "业绩趋势(第n图)" with n = selectedIndex + 1,
      // which is 1 here. The subtitle is the row name before "(".
      activity.drawChart(pageList, prefix + activity.rowNames[activity.selectedIndex] + "业绩趋势(第" + (1 + activity.selectedIndex) + "图)", StringSlices.substringBefore(activity.rowNames[activity.selectedIndex], "("));
      break;
    }
    case 2:
      activity.uploadSales("UpDepartDaySale", "departdaysale");
      break;
    default:
      break;
    }
  }
}
