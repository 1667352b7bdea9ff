/*
 * Handles a click by hiding the mode layout and branching on activity.mode. Mode 0 uploads the
 * monthly single task, mode 1 fetches department sales, mode 2 uploads the department month task,
 * and any other mode does nothing.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class MonthTaskClickListener
  implements View.OnClickListener
{
  final upsaleActivity activity;

  MonthTaskClickListener(upsaleActivity activity)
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
      activity.uploadSales("UpMonthSingleTask", "monthsingletask");
      break;
    case 1:
    {
      // Only the number of comma-separated keys in the second "%%" part is sent. For example,
      // "a,b,c" passes "3". With fewer than two parts the fetch is skipped silently.
      String[] achiParts = activity.getApplicationContext().getSharedPreferences("infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString("achi", "").split("%%");
      if (achiParts.length < 2)
      {
        break;
      }
      String[] keys = achiParts[1].split(",");
      String userId = AppConfig.getUserId();
      String bgPath = AppConfig.getBgPath();
      String bm = AppConfig.getDepartment(activity.getApplicationContext());
      activity.fetchSales(userId, bgPath, bm, "GetDepartSales", "departdaysale", String.valueOf(keys.length));
      break;
    }
    case 2:
      activity.uploadSales("UpDepartMonthTask", "departmonthtask");
      break;
    default:
      break;
    }
  }
}
