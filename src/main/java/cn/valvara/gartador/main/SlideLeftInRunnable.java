/*
 * Runs 300 ms after a swipe to the left has started the out animation. It redraws the chart for
 * the page and row that SwipeTouchListener already set, then applies the push-left-in animation.
 */
package cn.valvara.gartador.main;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

import java.util.ArrayList;

final class SlideLeftInRunnable
  implements Runnable
{
  final SwipeTouchListener parent;

  SlideLeftInRunnable(SwipeTouchListener swipeTouchListener)
  {
    parent = swipeTouchListener;
  }

  @Override
  public final void run()
  {
    // With a row selected, that row's page is drawn under the month title, department, row name
    // and "业绩趋势(第n图)", where n = selectedIndex + 1. With selectedIndex -1, the plain page is drawn
    // with the stored chartTitle and chartUnit.
    if (parent.activity.selectedIndex != -1)
    {
      ArrayList pageList = parent.activity.getPage(parent.activity.currentPage, parent.activity.selectedIndex);
      String prefix = String.valueOf(upsaleActivity.currentMonthTitle());
      parent.activity.drawChart(pageList, prefix + parent.activity.departName + parent.activity.rowNames[parent.activity.selectedIndex] + "业绩趋势(第" + (1 + parent.activity.selectedIndex) + "图)", StringSlices.substringBefore(parent.activity.rowNames[parent.activity.selectedIndex], "("));
    }
    else
    {
      ArrayList pageList = parent.activity.getPage(parent.activity.currentPage);
      String chartTitle = parent.activity.chartTitle;
      String chartSubtitle = parent.activity.chartUnit;
      parent.activity.drawChart(pageList, chartTitle, chartSubtitle);
    }
    // The animation is set after drawChart, so the new content is what slides in.
    parent.activity.chartView.setAnimation(AnimationUtils.loadAnimation(parent.activity.getApplicationContext(), R.anim.push_left_in));
  }
}
