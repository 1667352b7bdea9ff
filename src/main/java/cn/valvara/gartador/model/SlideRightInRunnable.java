/*
 * Second half of a backward swipe, posted 300 ms after SwipeTouchListener moves the host
 * ChartPager back a page or period: it reloads the rows, redraws the chart with the same titles
 * SlideLeftInRunnable builds, and slides the progress view in with push_right_in.
 */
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
        // periodType -1 is person mode, paged by pageView alone.
        if (this.listener.host.periodType != -1)
        {
            ArrayList files = this.listener.host.loadGroupPage(this.listener.host.pageView, this.listener.host.periodType);
            // The title numbers the chart as periodType + 1. The period label is cut with
            // substringBefore at "(".
            this.listener.host.drawChart(files,
                    String.valueOf(ChartPager.currentMonthLabel()) + this.listener.host.number
                            + this.listener.host.periods[this.listener.host.periodType]
                            + "业绩趋势(第" + (1 + this.listener.host.periodType)
                            + "图)",
                    StringSlices.substringBefore(
                            this.listener.host.periods[this.listener.host.periodType],
                            "("));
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
        // The slide-in replaces the push_right_out animation set before the delay.
        Animation animation = AnimationUtils
                .loadAnimation(this.listener.host.context,
                        R.anim.push_right_in);
        this.listener.host.progress
                .setAnimation(animation);
    }


}
