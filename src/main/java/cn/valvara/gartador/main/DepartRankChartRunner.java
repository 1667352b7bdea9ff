/*
 * First step of a timed hint sequence. It shows the department performance ranking chart hint,
 * then posts CloseChartRunnable three seconds later to continue the sequence.
 */
package cn.valvara.gartador.main;

final class DepartRankChartRunner
  implements Runnable
{
  final LoadAchievementRunnable owner;

  DepartRankChartRunner(LoadAchievementRunnable loadAchievementRunnable)
  {
    owner = loadAchievementRunnable;
  }

  @Override
  public final void run()
  {
    // The activity is reached from the owning LoadAchievementRunnable through a chain of parent
    // links.
    owner.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.demoGuide.animateHint("部门业绩排名图表", 1.0D, 1.0D, 2.0D, 6.0D, 1000);
    owner.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.handler.postDelayed(new CloseChartRunnable(this), 3000L);
  }
}
