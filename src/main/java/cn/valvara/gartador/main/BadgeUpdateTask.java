package cn.valvara.gartador.main;

final class BadgeUpdateTask implements Runnable
{
  final TeamStyleActivity activity;

  BadgeUpdateTask(TeamStyleActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // 0 and 8 are View.VISIBLE and View.GONE. The badge is hidden when there are no records.
    if (this.activity.records.size() > 0)
      activity.titleCome.setVisibility(0);
    else
      activity.titleCome.setVisibility(8);
    activity.titleCome.setText("" + activity.records.size());
  }
}
