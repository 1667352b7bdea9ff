/*
 * Handles a click by hiding the mode layout and branching on activity.mode. Mode 0 uploads the
 * monthly single sale, mode 1 fetches department month sales, mode 2 uploads the department month
 * sale, and any other mode does nothing.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class MonthSaleClickListener
  implements View.OnClickListener
{
  final upsaleActivity activity;

  MonthSaleClickListener(upsaleActivity activity)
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
      activity.uploadSales("UpMonthSingleSale", "monthsinglesale");
      break;
    case 1:
    {
      activity.modeLayout.setVisibility(View.GONE);
      // The user's "achi" info is split on "%%", and its third part becomes the last fetchSales
      // argument. With fewer than three parts the click ends with no fetch and no message.
      String[] achiParts = activity.getApplicationContext().getSharedPreferences("infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString("achi", "").split("%%");
      if (achiParts.length < 3)
      {
        break;
      }
      String userId = AppConfig.getUserId();
      String bgPath = AppConfig.getBgPath();
      String bm = AppConfig.getDepartment(activity.getApplicationContext());
      activity.fetchSales(userId, bgPath, bm, "GetDepartMonthSales", "monthsinglesale", achiParts[2]);
      break;
    }
    case 2:
      activity.uploadSales("UpDepartMonthSale", "departmonthsale");
      break;
    default:
      break;
    }
  }
}
