/*
 * Handles a click by hiding the mode layout and branching on activity.mode. Mode 0 uploads the
 * single daily task, mode 1 opens upsaledayActivity, mode 2 uploads the department daily task, and
 * any other mode does nothing.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

final class TaskOptionClickListener
  implements View.OnClickListener
{
  final upsaleActivity activity;

  TaskOptionClickListener(upsaleActivity activity)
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
      activity.uploadSales("UpTaskSingle", "singletask");
      break;
    case 1:
    {
      Intent intent = new Intent(activity.getApplicationContext(), upsaledayActivity.class);
      activity.startActivity(intent);
      break;
    }
    case 2:
      activity.uploadSales("UpDepartDayTask", "departdaytask");
      break;
    default:
      break;
    }
  }
}
