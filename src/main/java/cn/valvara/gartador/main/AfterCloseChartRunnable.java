package cn.valvara.gartador.main;

import android.view.View;

/**
 * 业绩日志演示的最后一步：关闭图表，显示致谢提示，1.5 秒后隐藏演示浮层。
 * Posts itself once more for the hide, the way DemoThanksStep hands on to DemoFinishStep.
 */
final class AfterCloseChartRunnable
  implements Runnable
{
  final CloseChartRunnable parent;
  private boolean thanksShown;

  AfterCloseChartRunnable(CloseChartRunnable closeChartRunnable)
  {
    parent = closeChartRunnable;
  }

  @Override
  public final void run()
  {
    upsaleActivity activity = parent.parent.owner.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity;
    if (!thanksShown)
    {
      thanksShown = true;
      activity.imageLayout.setVisibility(View.GONE);
      activity.demoGuide.animateHint("谢谢观看演示", -6.0D, 0.0D, -9.0D, 1.0D, 1000);
      activity.handler.postDelayed(this, 1500L);
      return;
    }
    //隐藏界面
    activity.demoLayout.setVisibility(View.GONE);
  }
}
