package cn.valvara.gartador.main;

import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

import java.util.ArrayList;

/**
 * Runs after the slide-out. It redraws pageIndex and slides the new page in from the right.
 */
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
    // saleType -1 shows the single list with the stored title. Otherwise the category chart is
    // numbered, e.g. saleType 0 gives "第1图".
    if (parent.activity.saleType != -1)
    {
      ArrayList pageList = upsaleActivity.access$700(parent.activity, parent.activity.pageIndex, parent.activity.saleType);
      String prefix = String.valueOf(upsaleActivity.titlePrefix());
      parent.activity.showChart(pageList, prefix + parent.activity.userCode + parent.activity.categoryNames[parent.activity.saleType] + "业绩趋势(第" + (1 + parent.activity.saleType) + "图)", StringSlices.substringBefore(parent.activity.categoryNames[parent.activity.saleType], "("));
    }
    else
    {
      ArrayList pageList = upsaleActivity.access$2300(parent.activity, parent.activity.pageIndex);
      String chartTitle = parent.activity.title;
      String chartSubtitle = parent.activity.subtitle;
      parent.activity.showChart(pageList, chartTitle, chartSubtitle);
    }
    parent.activity.contentView.setAnimation(AnimationUtils.loadAnimation(parent.activity.getApplicationContext(), R.anim.push_left_in));
  }
}
