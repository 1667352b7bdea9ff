package cn.valvara.gartador.main;

import cn.valvara.gartador.util.AppConfig;

final class HRDepartLoadThread
  extends Thread
{
  final HRRefreshClick clickListener;

  HRDepartLoadThread(HRRefreshClick clickListener)
  {
    this.clickListener = clickListener;
  }

  @Override
  public final void run()
  {
    // Runs off the UI thread. The dismiss is posted only after requestRecords returns.
    HRActivity.requestRecords(this.clickListener.activity, AppConfig.getUserId(), AppConfig.getBgPath(), this.clickListener.activity.selectedName, "GetDepartHR");
    this.clickListener.activity.handler.post(new HRDepartDismiss(this));
  }
}
