/*
 * Second step of a timed hint sequence: it shows a hint asking the user to press back to close the
 * chart, then posts AfterCloseChartRunnable to run one second later.
 */
package cn.valvara.gartador.main;

final class CloseChartRunnable
  implements Runnable
{
  final DepartRankChartRunner parent;

  CloseChartRunnable(DepartRankChartRunner departRankChartRunner)
  {
    parent = departRankChartRunner;
  }

  @Override
  public final void run()
  {
    parent.owner.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.demoGuide.animateHint("点击返回关闭图表", 1.0D, -6.0D, 6.0D, -9.0D, 1000);
    // The 1000 ms delay equals the 1000 passed to animateHint above.
    parent.owner.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.handler.postDelayed(new AfterCloseChartRunnable(this), 1000L);
  }
}
