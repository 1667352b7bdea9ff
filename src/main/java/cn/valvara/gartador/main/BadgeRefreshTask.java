/*
 * Runnable that syncs the activity's titleCome badge with the size of records: visible with the
 * count when there is at least one record, gone when there are none.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class BadgeRefreshTask implements Runnable
{
  final TeamStyleActivity activity;

  BadgeRefreshTask(TeamStyleActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (this.activity.records.size() > 0)
    {
      this.activity.titleCome.setVisibility(View.VISIBLE);
    }
    else
    {
      this.activity.titleCome.setVisibility(View.GONE);
    }
    // The text is set even when the badge is hidden, so it already holds "0" if the badge is later
    // made visible.
    this.activity.titleCome.setText("" + this.activity.records.size());
  }
}
