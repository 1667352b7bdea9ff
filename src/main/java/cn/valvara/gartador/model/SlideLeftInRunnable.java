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
        // periodIndex -1 means person mode, titled by department and person. Otherwise the chart
        // shows the current period.
        if (this.listener.host.periodIndex != -1)
        {
            ArrayList files = ChartPager.access$400(this.listener.host, this.listener.host.pageNumber, this.listener.host.periodIndex);
            String currentMonthLabel = String.valueOf(ChartPager.currentMonthLabel());
            // The chart number is periodIndex + 1, e.g. index 0 gives 第1图.
            String y = currentMonthLabel + this.listener.host.caption
                    + this.listener.host.periods[(this.listener.host.periodIndex)]
                    + "业绩趋势(第" + (1 + this.listener.host.periodIndex)
                    + "图)";
            // The period text is passed through substringBefore with "(".
            String x = StringSlices
                    .substringBefore(
                            this.listener.host.periods[this.listener.host.periodIndex],
                            "(");
            ChartPager.access$800(this.listener.host, files,
                    y, x);
        }
        else
        {
            ArrayList localArrayList = ChartPager.access$1700(this.listener.host,
                    this.listener.host.pageNumber);
            String str = this.listener.host.department;
            ChartPager.access$800(this.listener.host, localArrayList, str,
                    this.listener.host.personName);
        }
        // The in animation is set only after the new chart data is drawn.
        Animation localAnimation = AnimationUtils
                .loadAnimation(this.listener.host.context,
                        R.anim.push_left_in);
        this.listener.host.pageView
                .setAnimation(localAnimation);
    }


}
