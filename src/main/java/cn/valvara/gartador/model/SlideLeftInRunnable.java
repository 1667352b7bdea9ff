/*
 * Second half of a forward swipe: SwipeTouchListener has already moved the host ChartPager's
 * pageView or periodType and started the slide-out, then posts this 300 ms later. It loads the
 * rows for the new page, redraws the chart and slides the progress view in from the left.
 */
package cn.valvara.gartador.model;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

import java.util.ArrayList;

final class SlideLeftInRunnable implements Runnable {
    final SwipeTouchListener listener;

    SlideLeftInRunnable(SwipeTouchListener touchListener) {
        this.listener = touchListener;
    }

    public final void run() {
        // periodType -1 means person mode, titled by department and person. Otherwise the chart
        // shows the current period.
        if (this.listener.host.periodType != -1)
        {
            // loadGroupPage takes both the page and the period index, which also picks the label
            // from periods.
            ArrayList files = this.listener.host.loadGroupPage(this.listener.host.pageView, this.listener.host.periodType);
            String currentMonthLabel = String.valueOf(ChartPager.currentMonthLabel());
            // The chart number is periodType + 1, e.g. index 0 gives 第1图.
            String y = currentMonthLabel + this.listener.host.number
                    + this.listener.host.periods[(this.listener.host.periodType)]
                    + "业绩趋势(第" + (1 + this.listener.host.periodType)
                    + "图)";
            String x = StringSlices
                    .substringBefore(
                            this.listener.host.periods[this.listener.host.periodType],
                            "(");
            this.listener.host.drawChart(files,
                    y, x);
        }
        else
        {
            // Person mode loads by page alone and titles the chart with deparatname and
            // personName.
            ArrayList list = this.listener.host.loadPage(
                    this.listener.host.pageView);
            String title = this.listener.host.deparatname;
            this.listener.host.drawChart(list, title,
                    this.listener.host.personName);
        }
        // The slide-in replaces the slide-out animation set before the delay.
        Animation animation = AnimationUtils
                .loadAnimation(this.listener.host.context,
                        R.anim.push_left_in);
        this.listener.host.progress
                .setAnimation(animation);
    }


}
