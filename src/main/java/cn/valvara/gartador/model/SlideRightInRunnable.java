package cn.valvara.gartador.model;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

import java.util.ArrayList;

final class SlideRightInRunnable implements Runnable {
    final SwipeTouchListener listener;

    SlideRightInRunnable(SwipeTouchListener touchListener) {
        this.listener = touchListener;
    }

    public final void run() {
        // Mirrors SlideLeftInRunnable, with the right-side in animation. -1 selects person mode.
        if (this.listener.host.periodIndex != -1)
        {
            ArrayList files = ChartPager.access$400(this.listener.host, this.listener.host.pageNumber, this.listener.host.periodIndex);
            // The title numbers the chart as periodIndex + 1. The period label is cut with
            // substringBefore at "(".
            ChartPager.access$800(this.listener.host, files,
                    String.valueOf(ChartPager.currentMonthLabel()) + this.listener.host.caption
                            + this.listener.host.periods[this.listener.host.periodIndex]
                            + "业绩趋势(第" + (1 + this.listener.host.periodIndex)
                            + "图)",
                    StringSlices.substringBefore(
                            this.listener.host.periods[this.listener.host.periodIndex],
                            "("));
        }
        else
        {
            ArrayList localArrayList = ChartPager.access$1700(this.listener.host,
                    this.listener.host.pageNumber);
            String str = this.listener.host.department;
            ChartPager.access$800(this.listener.host, localArrayList, str,
                    this.listener.host.personName);
        }
        Animation localAnimation = AnimationUtils
                .loadAnimation(this.listener.host.context,
                        R.anim.push_right_in);
        this.listener.host.pageView
                .setAnimation(localAnimation);
    }


}
