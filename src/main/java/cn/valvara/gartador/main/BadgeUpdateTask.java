/*
 * Runnable that sets the visibility and text of the titleCome badge from the size of the
 * activity's records, the same steps BadgeRefreshTask runs.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class BadgeUpdateTask implements Runnable
{
  final TeamStyleActivity activity;

  BadgeUpdateTask(TeamStyleActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // The badge is hidden when there are no records.
    if (this.activity.records.size() > 0)
      activity.titleCome.setVisibility(View.VISIBLE);
    else
      activity.titleCome.setVisibility(View.GONE);
    // Concatenating with "" turns the int count into text, e.g. 3 records give "3".
    activity.titleCome.setText("" + activity.records.size());
  }
}
